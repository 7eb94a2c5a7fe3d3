/*
 * A full-screen prompt dialog with a message, two text buttons and a cancel area. Every tap on
 * them goes to one listener, which tells them apart by view id. The texts come in through the
 * constructors and are applied in onCreate, and the header block is sized from the screen width
 * read when the object is built. The last constructor flag decides whether a touch outside cancels
 * the dialog, and it defaults to true.
 */
package com.calribex.pj.wyvc.android.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.application.BaseApplication;

public class System_Prompt_Dialog extends Dialog implements View.OnClickListener{
	private RelativeLayout ll_head,cancel_btn;
	private TextView go,finsh;
	private View mRelativeLayoutView;
	private LeaveMeetingEaseDialogListener listener;
	private TextView content;
	private String txt_content;
	private String le_text;
	private String re_text;
	private boolean isonback = true;
	/**
	 * The width is read once, from the application-wide window manager, when the dialog object is
	 * constructed, not when onCreate runs.
	 */
	WindowManager wm = (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
	public int screen_width = wm.getDefaultDisplay().getWidth();
	Context context;
	/**
	 * Leaves the listener and all three texts null. A dialog built this way shows no supplied
	 * text, and any tap just dismisses it.
	 */
	public System_Prompt_Dialog(Context context) {
		super(context);
		this.context=context;
	}

	/**
	 * isonback keeps its default of true here, so a touch outside the dialog cancels it.
	 */
	public System_Prompt_Dialog(Context context, int themeResId,
			LeaveMeetingEaseDialogListener listener,String txt_content,String le_text,String re_text) {
		super(context, themeResId);
		this.context=context;
		this.listener=listener;
		this.txt_content = txt_content;
		this.le_text = le_text;
		this.re_text = re_text;
	}

	public System_Prompt_Dialog(Context context, int themeResId,
								LeaveMeetingEaseDialogListener listener,String txt_content,String le_text,String re_text,boolean isonback) {
		super(context, themeResId);
		this.context=context;
		this.listener=listener;
		this.txt_content = txt_content;
		this.le_text = le_text;
		this.re_text = re_text;
		this.isonback = isonback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A transparent window background means only the inflated layout is drawn over the
		// full-screen window.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		Window mWindow = getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		// 设置宽高
		lp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		// 一定要重新设置, 才能生效
		mWindow.setAttributes(lp);

		mRelativeLayoutView = LayoutInflater.from(context).inflate(
				R.layout.dialog_version_update, null);
		setContentView(mRelativeLayoutView);
		// Applies only to touches outside the content; this call does not change what the back key
		// does.
		setCanceledOnTouchOutside(isonback);
		go = mRelativeLayoutView.findViewById(R.id.go);
		finsh = mRelativeLayoutView.findViewById(R.id.finsh);
		content = mRelativeLayoutView.findViewById(R.id.content);
		cancel_btn= mRelativeLayoutView.findViewById(R.id.cancel_btn);
		// The left button gets le_text and the right one gets re_text, matching the constructor's
		// argument order.
		finsh.setText(le_text);
		go.setText(re_text);
		content.setText(txt_content);
		go.setOnClickListener(this);
		finsh.setOnClickListener(this);
		cancel_btn.setOnClickListener(this);
		ll_head = mRelativeLayoutView.findViewById(R.id.ll_head);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_head.getLayoutParams();
		// The header is a third of the screen width high and two thirds wide. For a width of 1080
		// px that gives 360 by 720 px, and the integer division and cast drop any fraction.
		layoutParams.height = screen_width/3;
		layoutParams.width = (int) (screen_width/1.5);
		ll_head.setLayoutParams(layoutParams);
	}

	/**
	 * Passes the clicked view through, so the listener tells the buttons apart by id. Without a
	 * listener a tap closes the dialog.
	 */
	@Override
	public void onClick(View v) {
		if (listener == null) {
			dismiss();
			return;
		}
		listener.onClick(v);
	}

	/**
	 * Receives the tapped view itself, which is go, finsh or cancel_btn.
	 */
	public interface LeaveMeetingEaseDialogListener {
		void onClick(View view);
	}}

/*
 * A full-screen dialog with a heading, a progress bar and one tappable view. Its public view
 * fields let the caller change the heading and progress while it is shown. These fields are null
 * until onCreate runs, which happens when the dialog is first shown, so they must not be touched
 * before that. A touch outside never closes it.
 */
package com.calribex.pj.wyvc.android.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calribex.pj.wyvc.android.R;
import com.calribex.pj.wyvc.android.application.BaseApplication;

public class UpdataDialog extends Dialog implements View.OnClickListener{
	RelativeLayout mMainView;
	public TextView tv_head;
	public RelativeLayout rl_diss;
	public ProgressBar update_progress;
	/**
	 * screen_width is computed when the object is built, but no code in this class uses it.
	 */
	WindowManager wm = (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
	public int screen_width = wm.getDefaultDisplay().getWidth();
	private LeaveMeetingEaseDialogListener listener;
	Context context;
	/**
	 * Without a listener, a tap on rl_diss simply dismisses the dialog.
	 */
	public UpdataDialog(Context context) {
		super(context);
		this.context=context;
	}

	public UpdataDialog(Context context, int themeResId,
						LeaveMeetingEaseDialogListener listener) {
		super(context, themeResId);
		this.context=context;
		this.listener=listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		Window mWindow = getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		// 设置宽高
		lp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		// 一定要重新设置, 才能生效
		mWindow.setAttributes(lp);

		View mRelativeLayoutView = LayoutInflater.from(context).inflate(
				R.layout.dialog_updata_app, null);
		setContentView(mRelativeLayoutView);
		// A stray touch outside cannot close the dialog. This call leaves the back key unchanged.
		setCanceledOnTouchOutside(false);
		mMainView = mRelativeLayoutView.findViewById(R.id.mMainView);
		tv_head = mRelativeLayoutView.findViewById(R.id.tv_head);
		update_progress = mRelativeLayoutView.findViewById(R.id.update_progress);
		rl_diss = mRelativeLayoutView.findViewById(R.id.rl_diss);
		// rl_diss is the only view wired to this click handler, so the listener only ever receives
		// that view.
		rl_diss.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Without a listener a tap closes the dialog.
		if (listener == null) {
			dismiss();
			return;
		}
		listener.onClick(v);
	}

	public interface LeaveMeetingEaseDialogListener {
		void onClick(View view);
	}


}

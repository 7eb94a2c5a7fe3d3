/*
 * Full-screen dialog that shows a message in tvContent and routes taps on two views, rlbg and
 * rlBtn, to one onClick. The text can come from the constructor, which onCreate applies, or from
 * setContent once the views exist. A tap goes to the caller's listener when one was given;
 * otherwise it just closes the dialog.
 */
package com.calribex.pj.wyvc.android.mvp.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calribex.pj.wyvc.android.R;

public class BindSucessDialog extends Dialog implements View.OnClickListener{

    Context context;
    private BindSucessDialog.UploadingPhotoDialog listener;
    public TextView tvContent;
    /**
     * Read only once, in onCreate. Changing it afterwards has no effect, so use setContent
     * instead.
     */
    public String content;
    public BindSucessDialog(Context context) {
        super(context);
    }

    public BindSucessDialog(Context context, int theme) {
        super(context, theme);
    }

    protected BindSucessDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public BindSucessDialog(Context context, int theme, BindSucessDialog.UploadingPhotoDialog listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }
    public BindSucessDialog(Context context, int theme, BindSucessDialog.UploadingPhotoDialog listener,String content) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        this.content = content;
    }

    /**
     * Does nothing until onCreate has run, because tvContent is still null. Text set before the
     * first show() is therefore dropped; pass it to the constructor instead.
     */
    public void setContent(String message){
        if(tvContent!=null) {
            tvContent.setText(message);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_sucess);
        // Stretches the window to fill the screen instead of wrapping the layout's content.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.rlbg).setOnClickListener(this);
        findViewById(R.id.rlBtn).setOnClickListener(this);
        tvContent = findViewById(R.id.tvContent);
        // Null or empty content leaves the text that the layout defines.
        if(content != null && !"".equals(content)){
            tvContent.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        // Both views report here, so the listener tells them apart by view id. Without a listener a
        // tap closes the dialog.
        if (listener == null) {
            dismiss();
            return;
        }
        listener.onClick(v);
    }
    /**
     * Callback that receives the tapped view, so it can tell the views apart by id.
     */
    public interface UploadingPhotoDialog {
        void onClick(View v);
    }
}

/*
 * Full-screen dialog with a message view, tvContent, and two tappable views, rlbg and rlBtn, whose
 * taps are passed to the listener. No constructor takes text, so the message can only be set
 * through setContent after the views exist.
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

public class RegchargeDialog extends Dialog implements View.OnClickListener{

    Context context;
    private RegchargeDialog.UploadingPhotoDialog listener;
    public TextView tvContent;
    public RegchargeDialog(Context context) {
        super(context);
    }

    public RegchargeDialog(Context context, int theme) {
        super(context, theme);
    }

    protected RegchargeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public RegchargeDialog(Context context, int theme, RegchargeDialog.UploadingPhotoDialog listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Does nothing until onCreate has run, because tvContent is still null. Call it after show().
     */
    public void setContent(String message){
        if(tvContent!=null) {
            tvContent.setText(message);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_regcharge);
        // Stretches the window to fill the screen instead of wrapping the layout's content.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.rlbg).setOnClickListener(this);
        findViewById(R.id.rlBtn).setOnClickListener(this);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void onClick(View v) {
        // Expects a dialog built with the three-argument constructor. The other constructors leave
        // listener unset.
        listener.onClick(v);
    }
    public interface UploadingPhotoDialog {
        void onClick(View v);
    }
}

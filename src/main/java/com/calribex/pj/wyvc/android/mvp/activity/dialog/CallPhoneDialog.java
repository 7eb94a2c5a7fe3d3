/*
 * Full-screen dialog that shows a phone number and four tappable views: tvDeal, tvIntention,
 * tvUnsettled and fis. All four report to onClick, which passes the view on to the listener. The
 * number can come from the constructor, which onCreate applies, or from setContent once the views
 * exist.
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

public class CallPhoneDialog extends Dialog implements View.OnClickListener{

    Context context;
    private CallPhoneDialog.UploadingPhotoDialog listener;
    /**
     * Bound to the tvPhone view, so both the constructor content and setContent write the phone
     * number.
     */
    public TextView tvContent;
    public String content;
    public CallPhoneDialog(Context context) {
        super(context);
    }

    public CallPhoneDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CallPhoneDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public CallPhoneDialog(Context context, int theme, CallPhoneDialog.UploadingPhotoDialog listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }
    public CallPhoneDialog(Context context, int theme, CallPhoneDialog.UploadingPhotoDialog listener,String content) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        this.content = content;
    }

    /**
     * Does nothing until onCreate has run, because tvContent is still null. Text set before the
     * first show() is dropped.
     */
    public void setContent(String message){
        if(tvContent!=null) {
            tvContent.setText(message);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_phone);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.tvDeal).setOnClickListener(this);
        findViewById(R.id.tvIntention).setOnClickListener(this);
        findViewById(R.id.tvUnsettled).setOnClickListener(this);
        findViewById(R.id.fis).setOnClickListener(this);
        tvContent = findViewById(R.id.tvPhone);
        // Null or empty content leaves the text that the layout defines.
        if(content != null && !"".equals(content)){
            tvContent.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        // Expects a dialog built with one of the constructors that take a listener. The other
        // constructors leave listener unset.
        listener.onClick(v);
    }
    /**
     * Callback that receives the tapped view, so the caller can tell the four choices apart by id.
     */
    public interface UploadingPhotoDialog {
        void onClick(View v);
    }
}

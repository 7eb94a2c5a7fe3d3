/*
 * Modal waiting dialog in the load_dialog style. A touch outside does not close it, though the
 * back key still can, and setMessage changes its single line of text.
 */
package com.calribex.pj.wyvc.android.base.net.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.calribex.pj.wyvc.android.R;

/**
 * 请求进行中的等待框：转圈与一行提示文字
 */
public class DrProgressDialog extends Dialog {
    private final TextView mMessage;

    public DrProgressDialog(Context context) {
        super(context, R.style.load_dialog);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
        // Looked up after setContentView; before that call, the view would not be found and this
        // would be null.
        mMessage = findViewById(R.id.progress_message);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }
}

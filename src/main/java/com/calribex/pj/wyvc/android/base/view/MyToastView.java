/*
 * Shows a long toast centred on the screen. It must be called from a thread that has a Looper,
 * usually the main thread.
 */
package com.calribex.pj.wyvc.android.base.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 屏幕中间显示的长提示
 */
public class MyToastView {

    private MyToastView() {}

    public static void showText(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

/*
 * A callback interface with one method that takes a string tag.
 */
package com.calribex.pj.wyvc.android.base.webx5;

public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}

/*
 * Callback for two notifications: a connection flag and a string value.
 */
package com.calribex.pj.wyvc.android.base.listener;

public interface OnInstrumentListenter {

    public void OnConnect(boolean isConnect);

    public void OnSetSNNu(String sn);
}

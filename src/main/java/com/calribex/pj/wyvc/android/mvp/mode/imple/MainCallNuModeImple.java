/*
 * Callbacks for the dial screen: a blacklist check result and a completed call.
 */
package com.calribex.pj.wyvc.android.mvp.mode.imple;

import com.calribex.pj.wyvc.android.data.RemoteBlackMobileDatas;

/**
 * 拨号页的回调
 */
public interface MainCallNuModeImple {
    void onSucessIsRemoteBlackMobile(RemoteBlackMobileDatas datas);

    void onSucessCall();
}

/*
 * Callbacks for the call-log screen: a page of records with a refresh flag and a total count, a
 * load failure, a blacklist check result and a placed call.
 */
package com.calribex.pj.wyvc.android.mvp.mode.imple;

import com.calribex.pj.wyvc.android.data.CallLogData;
import com.calribex.pj.wyvc.android.data.RemoteBlackMobileDatas;

import java.util.List;

/**
 * 通话记录页的回调
 */
public interface MainCallLogModeImple {
    void onSucessCallLog(List<CallLogData> datas, boolean isRef, int totalSize);

    void onErrorCallLog();

    void onSucessIsRemoteBlackMobile(RemoteBlackMobileDatas data, String tpNumber);

    void onSucessCall();
}

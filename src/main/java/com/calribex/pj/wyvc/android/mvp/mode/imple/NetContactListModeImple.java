/*
 * Callbacks for the network address book: the loaded contact list or a load error, then a
 * blacklist check on a number together with its contact, and finally a placed call.
 */
package com.calribex.pj.wyvc.android.mvp.mode.imple;

import com.calribex.pj.wyvc.android.base.db.data.DBPhone;
import com.calribex.pj.wyvc.android.data.NetContactData;
import com.calribex.pj.wyvc.android.data.RemoteBlackMobileDatas;

import java.util.List;

/**
 * 网络通讯录页的回调
 */
public interface NetContactListModeImple {
    void onSucess(List<NetContactData> data);

    void onError();

    void onErrorIsRemoteBlackMobile();

    void onSucessIsRemoteBlackMobile(RemoteBlackMobileDatas datas, String calNu, DBPhone callPhone);

    void onSucessCall(DBPhone callPhone);
}

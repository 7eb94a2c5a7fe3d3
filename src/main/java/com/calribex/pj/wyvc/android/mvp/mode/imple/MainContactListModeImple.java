/*
 * Callbacks for the contact list: a blacklist check failure, or its result along with the number
 * and contact being called, and call success.
 */
package com.calribex.pj.wyvc.android.mvp.mode.imple;

import com.calribex.pj.wyvc.android.base.db.data.DBPhone;
import com.calribex.pj.wyvc.android.data.RemoteBlackMobileDatas;

/**
 * 联系人页的回调
 */
public interface MainContactListModeImple {
    void onErrorIsRemoteBlackMobile();

    void onSucessIsRemoteBlackMobile(RemoteBlackMobileDatas datas, String callNu, DBPhone callPhone);

    void onSucessCall(DBPhone phone);
}

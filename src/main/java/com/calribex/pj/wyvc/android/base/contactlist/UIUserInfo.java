/*
 * Wraps phone-table rows for the contact list. fromPhoneInfos turns a list of DBPhone into one
 * UIUserInfo per row, in the same order, and the adapter reads each row back through getPhoneInfo.
 */
package com.calribex.pj.wyvc.android.base.contactlist;

import com.calribex.pj.wyvc.android.base.db.data.DBPhone;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表中的一项，包装电话表的一行
 */
public class UIUserInfo {
    private final DBPhone phoneInfo;

    public UIUserInfo(DBPhone phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public static List<UIUserInfo> fromPhoneInfos(List<DBPhone> phones) {
        List<UIUserInfo> users = new ArrayList<>();
        // An empty list gives an empty result, and a null list throws NullPointerException.
        for (DBPhone phone : phones) {
            users.add(new UIUserInfo(phone));
        }
        return users;
    }

    public DBPhone getPhoneInfo() {
        return phoneInfo;
    }
}

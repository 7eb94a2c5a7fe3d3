/*
 * Holds the contact list exactly as the response delivers it.
 */
package com.calribex.pj.wyvc.android.data;

import java.util.List;

/**
 * 网络通讯录：items 为联系人列表。
 */
public class NetContactListData {
    private List<NetContactData> items;

    public List<NetContactData> getItems() {
        return items;
    }
}

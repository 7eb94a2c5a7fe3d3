/*
 * One contact entry with name, number and remarks, all held as strings.
 */
package com.calribex.pj.wyvc.android.data;

/**
 * 网络通讯录中的一个联系人。
 */
public class NetContactData {
    private String uname;
    private String unumber;
    private String remarks;

    public String getUname() {
        return uname;
    }

    public String getUnumber() {
        return unumber;
    }

    public String getRemarks() {
        return remarks;
    }
}

/*
 * Plain holder for one row of the phone table, read and written only through its getters and
 * setters.
 */
package com.calribex.pj.wyvc.android.base.db.data;

/**
 * 电话表 tb_basic_seting 的一行：callType 0 未拨打，1 已拨打；city 存放客户标记。
 */
public class DBPhone {
    private int id;
    private String name;
    private String phone;
    private String city;
    /**
     * Left unset, it is 0, which the contact list treats as not yet dialled and shows with the
     * green call icon.
     */
    private int callType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }
}

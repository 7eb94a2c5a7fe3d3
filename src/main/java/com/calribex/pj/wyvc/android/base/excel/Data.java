/*
 * Plain holder for one imported spreadsheet row with a name, phone and city, each null until set.
 */
package com.calribex.pj.wyvc.android.base.excel;

/**
 * Excel 表中的一行：姓名、电话、城市。
 */
public class Data {
    private String name;
    private String phone;
    private String city;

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
}

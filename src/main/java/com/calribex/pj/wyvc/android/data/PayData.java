/*
 * Holds one string, mwebUrl, with a getter and setter; it stays null until set.
 */
package com.calribex.pj.wyvc.android.data;

public class PayData {

    private String mwebUrl;

    public String getMwebUrl() {
        return mwebUrl;
    }

    public void setMwebUrl(String mwebUrl) {
        this.mwebUrl = mwebUrl;
    }
}

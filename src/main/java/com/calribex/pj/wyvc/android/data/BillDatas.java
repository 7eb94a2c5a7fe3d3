/*
 * Wraps one BillData in the field data, which stays null until setData runs.
 */
package com.calribex.pj.wyvc.android.data;

public class BillDatas {

    private BillData data;

    public BillData getData() {
        return data;
    }

    public void setData(BillData data) {
        this.data = data;
    }

}

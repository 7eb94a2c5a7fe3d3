/*
 * Wraps one CheckFaceData in the field datas, which stays null until setDatas runs.
 */
package com.calribex.pj.wyvc.android.data;

public class CheckFaceDatas {

    private CheckFaceData datas;

    public CheckFaceData getDatas() {
        return datas;
    }

    public void setDatas(CheckFaceData datas) {
        this.datas = datas;
    }

}

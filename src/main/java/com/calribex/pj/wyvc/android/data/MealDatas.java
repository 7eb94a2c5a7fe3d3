/*
 * Holds a List of MealData; getDatas returns the stored reference itself, and it is null until
 * setDatas runs.
 */
package com.calribex.pj.wyvc.android.data;

import java.util.List;

public class MealDatas {


    private List<MealData> datas;

    public List<MealData> getDatas() {
        return datas;
    }

    public void setDatas(List<MealData> datas) {
        this.datas = datas;
    }

}

/*
 * Package option shown in a selectable list.
 */
package com.calribex.pj.wyvc.android.data;

/**
 * 套餐：price 为分的整数串，duration 为每月分钟数。select 只在界面上用。
 */
public class MealData {
    private String id;
    private String name;
    private int duration;
    /**
     * A string, unlike duration: parse it before doing arithmetic, e.g. "1990" is 19.90 yuan.
     */
    private String price;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Only select has a setter; the list toggles it, and the other fields come from the response.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}

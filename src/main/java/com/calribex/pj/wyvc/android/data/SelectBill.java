/*
 * A billing month used as a selectable list item.
 */
package com.calribex.pj.wyvc.android.data;

/**
 * 账单月份：starT、endT 为当月首日与末日。
 */
public class SelectBill {
    /**
     * Every field has a setter, so callers build each entry themselves rather than parsing it.
     */
    private int id;
    private int year;
    private int month;
    /**
     * Kept as strings and not checked against year and month; whoever fills this object must keep
     * all four consistent.
     */
    private String starT;
    private String endT;
    /**
     * UI state that marks the chosen month.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getStarT() {
        return starT;
    }

    public void setStarT(String starT) {
        this.starT = starT;
    }

    public String getEndT() {
        return endT;
    }

    public void setEndT(String endT) {
        this.endT = endT;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * One selectable amount in the recharge grid.
 */
package com.calribex.pj.wyvc.android.data;

/**
 * 充值金额选项（元）。
 */
public class RechargeData {
    private int id;
    /**
     * money is a boxed Integer and may be null, so unboxing it without a check can throw; id is a
     * primitive and defaults to 0.
     */
    private Integer money;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * Mutable holder for two long values and two int values (pFee, cFee, twFee, twTime), each with a
 * plain getter and setter. An unset field reads as zero, so a real zero cannot be told apart from
 * a value that was never set.
 */
package com.calribex.pj.wyvc.android.data;

public class BillData {

    private long pFee;
    private long cFee;
    private int twFee;
    private int twTime;

    public long getpFee() {
        return pFee;
    }

    public void setpFee(long pFee) {
        this.pFee = pFee;
    }

    public long getcFee() {
        return cFee;
    }

    public void setcFee(long cFee) {
        this.cFee = cFee;
    }

    public int getTwFee() {
        return twFee;
    }

    public void setTwFee(int twFee) {
        this.twFee = twFee;
    }

    public int getTwTime() {
        return twTime;
    }

    public void setTwTime(int twTime) {
        this.twTime = twTime;
    }
}

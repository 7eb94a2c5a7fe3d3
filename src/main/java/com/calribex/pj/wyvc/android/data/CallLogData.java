/*
 * Serializable record of one call, so it can be put into an Intent as an extra.
 */
package com.calribex.pj.wyvc.android.data;

import java.io.Serializable;

/**
 * 一条通话记录：cType 1 呼入，sTime 开始时间，lTime 通话秒数。作为 Intent extra 传递。
 */
public class CallLogData implements Serializable {
    private String tpNumber;
    private int cType;
    /**
     * Start time kept as text; it is not parsed here.
     */
    private String sTime;
    /**
     * Duration in seconds as a long.
     */
    private long lTime;

    public String getTpNumber() {
        return tpNumber;
    }

    public int getcType() {
        return cType;
    }

    public String getsTime() {
        return sTime;
    }

    public long getlTime() {
        return lTime;
    }
}

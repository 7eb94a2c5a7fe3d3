/*
 * Result of a remote check on a phone number.
 */
package com.calribex.pj.wyvc.android.data;

/**
 * 号码检查结果：code 1 为检查成功，forbid 1 黑名单、2 超频。
 */
public class RemoteBlackMobileData {
    private int code;
    private int forbid;
    /**
     * Text from the response, separate from the numeric code and forbid.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public int getForbid() {
        return forbid;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Wraps one RemoteBlackMobileData in the field data, which stays null until setData runs.
 */
package com.calribex.pj.wyvc.android.data;

public class RemoteBlackMobileDatas {

    private RemoteBlackMobileData data;

    public RemoteBlackMobileData getData() {
        return data;
    }

    public void setData(RemoteBlackMobileData data) {
        this.data = data;
    }

}

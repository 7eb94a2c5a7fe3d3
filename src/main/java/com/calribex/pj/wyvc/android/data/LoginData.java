/*
 * User record returned by login and face checks; LoginMode stores it through SPF.saveUserData, and
 * MainActivity clears it through SPF.exitLogin when the session ends.
 */
package com.calribex.pj.wyvc.android.data;

/**
 * 登录用户信息（SPF 以 JSON 保存）。价格单位为分，时间为 yyyy-MM-dd HH:mm:ss。
 */
public class LoginData {
    private String id;
    private String name;
    private String vpNumber;
    private String rpNumber;
    private String iccid;
    private String iid;
    /**
     * Whole fen as a long, so 1250 means 12.50 yuan; divide by 100 only when displaying it.
     */
    private long price;
    private int cType;
    /**
     * cTime, lTime, effdate and sysTime are plain strings; any date arithmetic needs parsing
     * first.
     */
    private String cTime;
    private String lTime;
    private String effdate;
    private int status;
    private String remarks;
    private String vCode;
    private int dType;
    private int dId;
    private String sysTime;
    private String deviceId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVpNumber() {
        return vpNumber;
    }

    public String getRpNumber() {
        return rpNumber;
    }

    /**
     * setRpNumber is the only setter, so rpNumber is the only field these methods can change after
     * the object is built.
     */
    public void setRpNumber(String rpNumber) {
        this.rpNumber = rpNumber;
    }

    public String getIccid() {
        return iccid;
    }

    public String getIid() {
        return iid;
    }

    public long getPrice() {
        return price;
    }

    public int getcType() {
        return cType;
    }

    public String getcTime() {
        return cTime;
    }

    public String getlTime() {
        return lTime;
    }

    public String getEffdate() {
        return effdate;
    }

    public int getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getvCode() {
        return vCode;
    }

    public int getdType() {
        return dType;
    }

    public int getdId() {
        return dId;
    }

    public String getSysTime() {
        return sysTime;
    }

    public String getDeviceId() {
        return deviceId;
    }
}

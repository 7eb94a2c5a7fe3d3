/*
 * Update information read from Version.xml and used to compare with the installed app and to
 * download the new build.
 */
package com.calribex.pj.wyvc.android.data;

/**
 * Version.xml 中的版本信息。
 */
public class VersionData {
    private String versionName;
    /**
     * An int, so it can be compared numerically; versionName is display text only.
     */
    private int versionCode;
    private String url;
    private String information;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * information has a setter but no getter here, so nothing in this class reads it back.
     */
    public void setInformation(String information) {
        this.information = information;
    }
}

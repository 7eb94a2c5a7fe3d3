/*
 * Immutable description of one local image passed to LoginMode.upload.
 */
package com.calribex.pj.wyvc.android.data;

/**
 * 一张待上传的图片：本地路径、文件名与类型（face、ocrc_front、ocrc_back、ocrc_hand）。
 */
public class RegImg {
    private String url;
    /**
     * Used both as the uploaded file name and as the key for reading its file id back after the
     * upload.
     */
    private String name;
    /**
     * Added as a "type:" prefix only when LoginMode.join is called with withType.
     */
    private String type;

    public RegImg(String url, String name, String type) {
        this.url = url;
        this.name = name;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}

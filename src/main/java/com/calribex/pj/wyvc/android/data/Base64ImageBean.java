/*
 * Mutable holder for three strings (cmd, phone_number, base64_image), each read and replaced
 * through a plain getter and setter. Nothing is validated, converted or defaulted, so an unset
 * field reads as null.
 */
package com.calribex.pj.wyvc.android.data;

public class Base64ImageBean {
    private String cmd;
    private String phone_number;
    private String base64_image;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getBase64_image() {
        return base64_image;
    }

    public void setBase64_image(String base64_image) {
        this.base64_image = base64_image;
    }
}

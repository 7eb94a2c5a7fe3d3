/*
 * Gson mapping of the common response envelope. The converter reads cmd, result and reason to
 * detect API errors, the observers read code and message from 401 error bodies, and datas carries
 * the typed payload.
 */
package com.calribex.pj.wyvc.android.base.net;

import com.google.gson.annotations.SerializedName;

/**
 * 基础请求强制替代内容
 *
 * @param <E>
 */
public class BaseEntity<E> {
    @SerializedName("cmd")
    private String cmd;
    @SerializedName("result")
    private String result;
    @SerializedName("code")
    private String code;
    /**
     * BaseObserver passes this typed payload to onHandleSuccess; it is null when the body has no
     * datas field.
     */
    @SerializedName("datas")
    private E datas;
    @SerializedName("message")
    private String message;
    @SerializedName("msg")
    private String msg;
    @SerializedName("reason")
    private String reason;
    @SerializedName("token")
    private String token;

    @SerializedName("success")
    private String success;
    @SerializedName("updateToken")
    private String updateToken;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * The converter treats any non-null result other than exactly "OK" as an API error.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Gson maps this field by its annotation like the others; its position in the class does not
     * matter.
     */
    @SerializedName("uid")
    private String uid;


    /** 0 when the body has no code or a code that is not a number */
    public int getCode() {
        try {
            // Example: code "10007" parses to 10007, which is the value the observers check on a
            // 401 to open the login screen.
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getMessage() {
        return message;
    }

    /**
     * @return the datas
     */
    public E getDatas() {
        return datas;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUpdateToken() {
        return updateToken;
    }

    public void setUpdateToken(String updateToken) {
        this.updateToken = updateToken;
    }

    public String getMsg() {
        return msg;
    }

    public String getCmd() {
        return cmd;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}

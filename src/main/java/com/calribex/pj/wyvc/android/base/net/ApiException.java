/*
 * Unchecked exception for failed API calls. It is built either from an error code and message, or
 * from the cmd, result and reason of a response envelope.
 */
package com.calribex.pj.wyvc.android.base.net;

/**
 * 自定义Api异常
 */
public class ApiException extends RuntimeException {
    //服务器返回的错误代码
    private int mErrorCode;
    private String msg;
    private String cmd;
    private String result;
    private String reason;

    public ApiException(int errorCode, String exceptionMessage,String msg) {
        super(exceptionMessage);
        mErrorCode = errorCode;
        this.msg = msg;
    }
    /**
     * This form is thrown by the response converter. The reason also becomes the exception
     * message, and the numeric code stays 0.
     */
    public ApiException(String cmd,String result,String reason) {
        super(reason);
        this.cmd=cmd;
        this.result=result;
        this.reason=reason;
    }

    /**
     * Only a prefix match counts: reason "-205 xyz" gives true, while "err -205" or a null or
     * empty reason gives false.
     */
    public boolean isTokenExpried() {
        if (reason == null || "".equals(reason)){
            return false;
        }else if(reason.startsWith("-205")){
            return true;
        }
        return false;
    }

    public int getmErrorCode(){
        return mErrorCode;
    }

    public String getMsg(){
        return msg;
    }

    public String getCmd() {
        return cmd;
    }

    public String getResult() {
        return result;
    }

    public String getReason() {
        return reason;
    }
}

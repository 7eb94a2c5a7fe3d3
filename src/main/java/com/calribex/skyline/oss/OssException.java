/*
 * An Exception that keeps its numeric error code and takes its message from
 * ResponseUtil.convertNgMessage for that code.
 */
package com.calribex.skyline.oss;

import com.calribex.skyline.oss.util.ResponseUtil;

/**
 * 带错误码的异常，错误码与 ResponseUtil 一致
 */
public class OssException extends Exception {
    private static final long serialVersionUID = 6514316302406164393L;
    private int code;

    public OssException(int code) {
        super(ResponseUtil.convertNgMessage(code));
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

/*
 * Opens a connection for the URL and casts it to HttpsURLConnection, so an http URL throws
 * ClassCastException.
 */
package com.calribex.pj.wyvc.android.base.utils;

import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * https 连接，使用系统默认的证书校验
 */
public class HttpsUtil {

    private HttpsUtil() {}

    public static HttpsURLConnection getHttpsURLConnection(URL url) throws IOException {
        return (HttpsURLConnection) url.openConnection();
    }
}

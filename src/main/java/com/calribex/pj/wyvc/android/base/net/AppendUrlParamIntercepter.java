/*
 * OkHttp interceptor that rewrites each request URL to carry the saved device id as the deviceId
 * query parameter. Requests pass unchanged while the saved id is null or empty.
 */
package com.calribex.pj.wyvc.android.base.net;

import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.base.utils.StringUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 每个请求的地址都带上本机的设备号（参数 deviceId，启动页保存在 SPF 中）
 */
public class AppendUrlParamIntercepter implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String deviceId = SPF.getDeviceId();
        if (StringUtils.isNullOrEmpty(deviceId)) {
            return chain.proceed(chain.request());
        }
        // setQueryParameter replaces any deviceId already in the URL instead of adding a second
        // one.
        HttpUrl url = chain.request().url().newBuilder()
                .setQueryParameter("deviceId", deviceId)
                .build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}

/*
 * Receives a request-failure type code passed on by setAppRequestType.
 */
package com.calribex.pj.wyvc.android.base.AppRequesetype;

/**
 * @describe：网络请求方式Listener
 */

public interface AppRequestTypeCacacheListener {

    void onHttpRequestFailureType(int requestFailureType);
}

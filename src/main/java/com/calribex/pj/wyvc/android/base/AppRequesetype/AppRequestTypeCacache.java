/*
 * Passes integer codes to at most one listener of each kind. setAppRequestType forwards a
 * request-failure type and setPhone forwards a phone type, and each does nothing when its listener
 * is unset. A lazily created, double-checked singleton holds both listeners. releaseInstance drops
 * it, so the next getInstance builds a fresh instance with no listeners.
 */
package com.calribex.pj.wyvc.android.base.AppRequesetype;

/**
 * @describe：网络请求方式类
 */

public class AppRequestTypeCacache {

    private AppRequestTypeCacacheListener listener;
    private static volatile AppRequestTypeCacache instance;
    private PhoneReceiverListener phoneListener;

    public static AppRequestTypeCacache getInstance() {
        if (instance == null) {
            synchronized (AppRequestTypeCacache.class) {
                if (instance == null) {
                    instance = new AppRequestTypeCacache();
                }
            }
        }
        return instance;
    }

    public static synchronized void releaseInstance()
    {
        if (null!=instance)
        {
            instance=null;
        }
    }

    public void setPhoneListener(PhoneReceiverListener listener) {
        this.phoneListener = listener;
    }

    public void setListener(AppRequestTypeCacacheListener listener) {
        this.listener = listener;
    }

    /**
     * HttpRequestFailureType
     */
    public void setAppRequestType(int requestType) {
        if (null != listener)
            listener.onHttpRequestFailureType(requestType);
    }

    public void setPhone(int type) {
        if (null != phoneListener)
            phoneListener.onPhoneType(type);
    }
}

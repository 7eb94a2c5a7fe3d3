/*
 * Helper that wraps a request stream: work is subscribed on the io scheduler, results are
 * delivered on the Android main thread, and the given lifecycle transformer then ends the stream
 * together with the screen. The class cannot be instantiated; compose is used statically inside an
 * Observable's compose call.
 */
package com.calribex.pj.wyvc.android.base.net;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程执行、结果回到主线程，并随界面生命周期结束
 */
public class ObservableLifecycle {

    private ObservableLifecycle() {}

    /**
     * 生命周期只截断数据流，与元素类型无关，所以 bindToLifecycle() 的类型参数可以是请求的
     * 数据类型（如 LoginDatas），而数据流的元素是 BaseEntity&lt;LoginDatas&gt;。
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> compose(final LifecycleTransformer<?> lifecycle) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose((ObservableTransformer<T, T>) (ObservableTransformer<?, ?>) lifecycle);
    }
}

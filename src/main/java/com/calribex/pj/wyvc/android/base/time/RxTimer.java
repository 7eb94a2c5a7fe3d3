/*
 * Runs a one-shot delay or a repeating tick on RxJava and hands each tick to an RxAction on the
 * Android main thread. Both methods store their subscription in the shared mDisposable field, so
 * cancel() stops only the most recently started one.
 */
package com.calribex.pj.wyvc.android.base.time;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimer {
    /**
     * Each new timer or interval call overwrites this without disposing the previous subscription.
     */
    private Disposable mDisposable;

    public void timer(long millisecond, final RxAction rxAction) {

        Observable
                .timer(millisecond, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Kept so a finished timer can tell whether it is still the one in
                    // mDisposable.
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = own = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Observable.timer emits a single 0; a null action just ignores it.
                        if (rxAction != null) rxAction.action(value);
                    }

                    // a timer or interval started later holds mDisposable now; it keeps running
                    @Override
                    public void onError(Throwable e) {
                        if (mDisposable == own) cancel();
                    }

                    @Override
                    public void onComplete() {
                        if (mDisposable == own) cancel();
                    }
                });
    }

    /**
     * Emits 0, 1, 2, … with the first tick after startMillisecond and later ones every
     * millisecond. It never completes by itself, so only cancel() stops it, and only while it is
     * still the latest.
     */
    public void interval(long startMillisecond, long millisecond, final RxAction rxAction) {

        Observable
                .interval(startMillisecond, millisecond, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        if (rxAction != null) rxAction.action(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void cancel() {
        // Does nothing before the first subscription or when the subscription is already disposed.
        if (mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();
    }

    public interface RxAction {
        void action(long number);
    }
}

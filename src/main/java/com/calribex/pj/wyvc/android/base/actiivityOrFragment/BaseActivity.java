/*
 * Base for screens. onCreate sets the layout from getLayoutId, binds views with ButterKnife, then
 * calls initViews, initData and initEvent in that order, so overrides can rely on bound views.
 * Each lifecycle step is also pushed into a BehaviorSubject, which bindToLifecycle hands to
 * RxLifecycle so that streams end at the matching closing event.
 */
package com.calribex.pj.wyvc.android.base.actiivityOrFragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 界面基类：设置布局、绑定控件后依次调用 initViews、initData、initEvent；
 * bindToLifecycle 让请求在界面销毁时结束。
 */
public abstract class BaseActivity extends AppCompatActivity {
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A BehaviorSubject replays the latest event, so a stream bound later still sees the
        // current state.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        mContext = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views have to exist before they can be
        // found.
        mUnbinder = ButterKnife.bind(this);
        initViews();
        initData();
        initEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // For the closing steps the event is sent before super, so bound streams end while the
        // activity is still whole.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // Clears the bound view fields; doing this twice would throw, so it belongs only here.
        mUnbinder.unbind();
        super.onDestroy();
    }

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initEvent() {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Watches every activity for the soft keyboard and posts a KeyboardVisibleEvent on the default
 * EventBus when the keyboard appears or disappears. init must be called with the Application. From
 * then on, each newly created activity gets a layout listener on its decor view, which compares
 * the visible window frame with the root height after every layout pass. Activities created before
 * init are not watched.
 */
package com.calribex.pj.wyvc.android.base.keyborad;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听每个界面的软键盘显示/隐藏，通过 EventBus 发送 {@link KeyboardVisibleEvent}
 */
public class KeyboardVisibilityObserver {
    /** 可见区域比根布局矮出这个比例以上，视为软键盘弹出 */
    private static final float KEYBOARD_MIN_RATIO = 0.15f;
    private static KeyboardVisibilityObserver mInstance;

    /**
     * Lazy singleton; synchronized so two threads cannot each create an instance.
     */
    public static synchronized KeyboardVisibilityObserver getInstance() {
        if (mInstance == null) {
            mInstance = new KeyboardVisibilityObserver();
        }
        return mInstance;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                observe(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void observe(Activity activity) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Last reported state for this activity, null until the first layout with a non-zero
            // height.
            private Boolean mVisible;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int height = root.getRootView().getHeight();
                if (height == 0) {
                    return;
                }
                // Example: a root height of 2000 gives a threshold of 300 px. A visible frame
                // ending at 1200 leaves 800 px covered, so the keyboard counts as visible.
                boolean visible = height - frame.bottom > height * KEYBOARD_MIN_RATIO;
                if (mVisible == null || mVisible != visible) {
                    // The first state is posted only when it is visible, so opening a screen
                    // without the keyboard sends nothing. After that, every change is posted.
                    if (mVisible != null || visible) {
                        EventBus.getDefault().post(new KeyboardVisibleEvent(visible));
                    }
                    mVisible = visible;
                }
            }
        });
    }
}

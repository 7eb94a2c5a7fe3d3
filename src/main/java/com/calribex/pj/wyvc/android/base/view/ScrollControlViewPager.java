/*
 * One flag gates both touch handlers, so switching it off leaves the pages in place while touches
 * go elsewhere.
 */
package com.calribex.pj.wyvc.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以关闭左右滑动翻页的 ViewPager（setScroll(false)），仍可用 setCurrentItem 切换
 */
public class ScrollControlViewPager extends ViewPager {
    private boolean isScroll = true;

    public ScrollControlViewPager(Context context) {
        super(context);
    }

    public ScrollControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When off, returning false here lets child views receive every touch. onTouchEvent also
        // returns false, so swipes never page, while setCurrentItem still works.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }
}

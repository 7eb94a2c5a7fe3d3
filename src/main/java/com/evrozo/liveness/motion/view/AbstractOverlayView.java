/*
 * Base for views drawn over the camera preview that share one outline color. The color starts as
 * light gray from the resources, and setting a new one forces a redraw so subclasses can paint it
 * in onDraw.
 */
package com.evrozo.liveness.motion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evrozo.sample.common.motion.R;

/**
 * 盖在相机预览上的遮罩，取景框边线的颜色表示检测状态。
 */
public abstract class AbstractOverlayView extends View {
    protected int mMaskPathColor;

    public AbstractOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPathColor = getResources().getColor(R.color.common_interaction_light_gray);
    }

    public void setMaskPathColor(int color) {
        mMaskPathColor = color;
        invalidate();
    }
}

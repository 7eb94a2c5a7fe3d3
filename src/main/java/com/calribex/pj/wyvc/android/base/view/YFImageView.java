/*
 * An image view whose measured width comes from the parent's spec, with the height set so the
 * drawable keeps its aspect ratio. With no drawable, normal measuring applies.
 */
package com.calribex.pj.wyvc.android.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class YFImageView extends ImageView {

    public YFImageView(Context context) {
        super(context);
    }

    public YFImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Height is width times intrinsic height over intrinsic width, rounded up. A width of
            // 1080 with a 400 by 300 drawable gives 810. The spec mode is ignored, so an
            // unspecified spec of size 0 yields 0.
            int height = (int) Math.ceil((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

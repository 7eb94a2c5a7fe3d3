/*
 * Draws a translucent mask over the whole view with a circular hole in it, then strokes the hole's
 * edge in the inherited outline color. The geometry is recomputed from the current view size on
 * every draw.
 */
package com.evrozo.liveness.motion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.evrozo.sample.common.motion.R;

/**
 * 圆形取景框：框外是半透明遮罩，框线用 mMaskPathColor 绘制。
 */
public class CircleOverlayView extends AbstractOverlayView {
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();

    public CircleOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(getResources().getColor(R.color.common_overlay_mask));
        mPathPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is 6 density-independent pixels converted to pixels, for example 18 px
        // at density 3.
        mPathPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        // The circle is centred horizontally at 40% of the height, with a radius of 35% of the
        // shorter side; a 1080×1920 view gives centre (540, 768) and radius 378.
        float cy = getHeight() * 0.4f;
        float radius = Math.min(getWidth(), getHeight()) * 0.35f;
        mMaskPath.reset();
        // Even-odd filling leaves the area covered by both the rectangle and the circle unpainted,
        // which is what cuts the transparent hole.
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);
        mMaskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mMaskPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.drawPath(mMaskPath, mMaskPaint);
        mPathPaint.setColor(mMaskPathColor);
        canvas.drawCircle(cx, cy, radius, mPathPaint);
    }
}

/*
 * Draws an endlessly spinning arc as an indeterminate progress mark. Each frame works out the
 * arc's angle from the uptime clock and then schedules the next frame, so no animator object is
 * needed.
 */
package com.valmelor.globalsdk.plugin.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import com.valmelor.globalsdk.plugin.base.util.DensityUtils;

/**
 * 不确定进度的旋转圆弧
 */
public class ProgressWheel extends View {

    // one turn of the arc
    private static final int SPIN_CYCLE_MILLIS = 1000;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();

    public ProgressWheel(Context context) {
        super(context);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setStrokeWidth(DensityUtils.dip2px(3));
        mBarPaint.setColor(Color.WHITE);
    }

    public void setBarColor(int color) {
        mBarPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke width on every side, so the round-capped stroke,
        // which is centered on the oval's edge, isn't clipped at the view bounds.
        float inset = mBarPaint.getStrokeWidth() / 2;
        mBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // At uptime 12250 ms, 250 of the 1000 ms cycle gives 90 degrees; the 270-degree arc drawn
        // from there leaves a quarter gap.
        float startAngle = 360f * (SystemClock.uptimeMillis() % SPIN_CYCLE_MILLIS) / SPIN_CYCLE_MILLIS;
        canvas.drawArc(mBounds, startAngle, 270, false, mBarPaint);
        // keeps spinning while the wheel is drawn
        postInvalidateOnAnimation();
    }
}

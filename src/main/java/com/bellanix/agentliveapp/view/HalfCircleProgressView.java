/*
 * Draws an upper semicircle track with a white arc over it, whose sweep is proportional to
 * progress out of 10. setProgress stores the value and redraws.
 */
package com.bellanix.agentliveapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 半圆进度条，满值为每日一练的题数10
 */
public class HalfCircleProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRectF = new RectF();
    private final int mMaxProgress = 10;
    private int mProgress;

    public HalfCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is 8dp, recomputed on each draw.
        float stroke = getResources().getDisplayMetrics().density * 8;
        // The radius fits half the width and the full height, less half the stroke so the line is
        // not clipped; e.g. 300x200px at density 2 gives a stroke of 16 and a radius of 142.
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke / 2;
        float cx = getWidth() / 2f;
        mRectF.set(cx - radius, stroke / 2, cx + radius, stroke / 2 + radius * 2);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.parseColor("#33FFFFFF"));
        // Angles start at 180°, the left side, and sweep clockwise over the top to the right.
        canvas.drawArc(mRectF, 180, 180, false, mPaint);
        mPaint.setColor(Color.WHITE);
        // Progress above 10 is capped: a progress of 4 sweeps 72°, and 15 sweeps the full 180°.
        canvas.drawArc(mRectF, 180, 180f * Math.min(mProgress, mMaxProgress) / mMaxProgress, false, mPaint);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }
}

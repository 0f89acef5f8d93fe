/*
 * Ring progress indicator that draws a full light ring, then a blue arc on top covering
 * mProgress/mMaxProgress of it, clockwise from twelve o'clock. The progress and color setters
 * request a redraw; setMaxProgress does not, so its change shows at the next draw.
 */
package com.bellanix.agentliveapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final int mCircleLineStrokeWidth = 4;
    private final int mTxtStrokeWidth = 2;
    private final RectF mRectF;
    private final Paint mPaint;
    private int mMaxProgress = 100;
    private int mProgress = 20;
    String mStrokeColor = "#f8f8f8";

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRectF = new RectF();
        mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = this.getWidth();
        int height = this.getHeight();

        // Uses the smaller side so the ring stays circular, anchored at the top-left corner.
        if (width != height) {
            int min = Math.min(width, height);
            width = min;
            height = min;
        }

        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor(mStrokeColor));
        canvas.drawColor(Color.TRANSPARENT);
        mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // Inset by half the stroke width so the 4 px stroke is not clipped at the view edge.
        mRectF.left = mCircleLineStrokeWidth / 2; // 左上角x
        mRectF.top = mCircleLineStrokeWidth / 2; // 左上角y
        mRectF.right = width - mCircleLineStrokeWidth / 2; // 右下角x
        mRectF.bottom = height - mCircleLineStrokeWidth / 2; // 右下角y

        canvas.drawArc(mRectF, -90, 360f, false, mPaint);

        mPaint.setColor(Color.parseColor("#3296FA"));
        // Example: progress 20 of 100 sweeps 360 * 20 / 100 = 72 degrees; the float factor keeps
        // the division from truncating.
        canvas.drawArc(mRectF, -90, 360f * mProgress / mMaxProgress, false, mPaint);
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
    }

    /**
     * Takes a color string that Color.parseColor accepts and applies it to the background ring
     * only.
     */
    public void setProgressStrokeColorRes(String res) {
        mStrokeColor = res;
        invalidate();
    }

    public void setProgress(int mProgress) {
        this.mProgress = mProgress;
        invalidate();
    }

    /**
     * postInvalidate lets this be called from a worker thread.
     */
    public void setProgressNotInUiThread(int progress) {
        this.mProgress = progress;
        postInvalidate();
    }

}

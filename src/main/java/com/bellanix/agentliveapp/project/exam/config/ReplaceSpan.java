/*
 * Replaces the characters it covers with a blank of fixed width drawn as a single line. The width
 * is always that of six full-width spaces in the current paint, whatever text the span covers.
 */
package com.bellanix.agentliveapp.project.exam.config;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * 完形填空的空位：画成一段下划线；mBGLocation为空位在TextView父布局中的位置，布局完成前为null
 */
public class ReplaceSpan extends ReplacementSpan {
    public BGLocation mBGLocation;

    public static class BGLocation {
        public float left;
        public float top;
        public float right;
        public float bottom;

        BGLocation(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText("　　　　　　");
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawLine(x, y + 4, x + getSize(paint, text, start, end, null), y + 4, paint);
    }
}

/*
 * Image span that sizes its text line around the drawable and then draws the drawable vertically
 * centered in that line, raised by a fixed line-spacing offset. The metrics set in getSize decide
 * the top and bottom later passed to draw.
 */
package com.bellanix.agentliveapp.utils.ccliveemoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiSpan extends ImageSpan {
    /**
     * Pixels the drawable is lifted above its centered position in draw; it stays 0 when the
     * resource constructor is used.
     */
    private int lineSpace;

    public EmojiSpan(Drawable d, int lineSpace) {
        super(d);
        this.lineSpace = lineSpace;
    }

    public EmojiSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    //重写获取大小的方法，按表情高度调整行的字体度量
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();// 获取字符的尺寸 高度
            int fontHeight = fmPaint.bottom - fmPaint.top;//字体高度
            int drHeight = rect.bottom - rect.top;
            // Example: font height 40 and drawable height 60 give y 10, ascent -40 and descent 20,
            // so the drawable's middle lands 10 px above the baseline.
            int y = fontHeight / 4;

            int halfDrHeight = drHeight / 2;

            fm.ascent = -(halfDrHeight+y);
            fm.top = -(halfDrHeight+y);

            fm.bottom = halfDrHeight-y;
            fm.descent = halfDrHeight-y;

        }
        // The span's width is the bounds' right edge, so the bounds are expected to start at x 0.
        return rect.right;
    }

    //重写绘制表情方法，使表情居中
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Example: top 0, bottom 60, bounds bottom 48 and lineSpace 4 give transY (12 / 2) + 0 - 4
        // = 2.
        int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top-lineSpace;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}

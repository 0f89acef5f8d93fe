/*
 * A praise drawn from a bitmap: it rises from the bottom middle of the view to the top along a random
 * cubic curve in three seconds, fading out as it goes.
 */
package org.galnevio.hipraiseanimationlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

import org.galnevio.hipraiseanimationlib.base.IDrawable;
import org.galnevio.hipraiseanimationlib.base.IPraise;

public class HiPraise implements IPraise {
    private static final long DURATION = 3000;
    private static final Random RANDOM = new Random();
    private final Bitmap bitmap;
    OnDrawCallback callback;

    public HiPraise(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public IDrawable toDrawable() {
        return new PraiseDrawable();
    }

    /**
     * Positions are fractions of the free width and height: x starts at 0.5, y goes from 1 (bottom) to 0.
     */
    private class PraiseDrawable implements IDrawable {
        private final float c1x = RANDOM.nextFloat(), c2x = RANDOM.nextFloat(), endX = RANDOM.nextFloat();
        private final float c1y = 0.5f + RANDOM.nextFloat() * 0.5f, c2y = RANDOM.nextFloat() * 0.5f;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private long start = -1;
        private boolean finished;

        /**
         * @param progress 动画时钟（毫秒），第一次绘制时的值为起点
         */
        @Override
        public void draw(Canvas canvas, long progress) {
            if (start < 0) start = progress;
            float t = (progress - start) / (float) DURATION;
            if (t >= 1) {
                finished = true;
                if (callback != null) callback.onFinish();
                return;
            }
            float u = 1 - t;
            float fx = u * u * u * 0.5f + 3 * u * u * t * c1x + 3 * u * t * t * c2x + t * t * t * endX;
            float fy = u * u * u + 3 * u * u * t * c1y + 3 * u * t * t * c2y;
            paint.setAlpha((int) (255 * u));
            canvas.drawBitmap(bitmap, fx * (canvas.getWidth() - bitmap.getWidth()),
                    fy * (canvas.getHeight() - bitmap.getHeight()), paint);
        }

        @Override
        public boolean isFinished() {
            return finished;
        }
    }
}

/*
 * One animated item that draws itself at a given progress and reports when it has finished.
 */
package org.galnevio.hipraiseanimationlib.base;

import android.graphics.Canvas;

public interface IDrawable {
    /**
     * 绘制
     * @param canvas 画布
     * @param progress 进度
     */
    void draw(Canvas canvas,long progress);

    /**
     * 是否绘制结束
     */
    boolean isFinished();
}

/*
 * Contract for an animation task that can be started, stopped, fed drawables and drawn onto a
 * canvas.
 */
package org.galnevio.hipraiseanimationlib.base;

import android.graphics.Canvas;

public interface IDrawTask {
    void start();//开始播放动画
    void stop();//停止动画
    void addDrawable(IDrawable drawable);//添加需要执行绘画的Drawable
    void draw(Canvas canvas);//绘制
    void clearDrawable();//清除所有的Drawable
}

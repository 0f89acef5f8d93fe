/*
 * A praise effect that can turn itself into a drawable item.
 */
package org.galnevio.hipraiseanimationlib.base;

public interface IPraise {
    IDrawable toDrawable();//生成可绘制Drawable对象
}

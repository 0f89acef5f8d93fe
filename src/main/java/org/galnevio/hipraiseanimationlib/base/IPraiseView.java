/*
 * A view that accepts praise effects to display.
 */
package org.galnevio.hipraiseanimationlib.base;

public interface IPraiseView {
    void addPraise(IPraise praise);//添加点赞效果
}

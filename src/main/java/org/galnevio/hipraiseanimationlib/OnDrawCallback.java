/*
 * Told when a praise has finished its animation.
 */
package org.galnevio.hipraiseanimationlib;

public interface OnDrawCallback {
    void onFinish();
}

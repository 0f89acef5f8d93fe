/*
 * A praise that reports to its callback once its animation has finished.
 */
package org.galnevio.hipraiseanimationlib;

import android.graphics.Bitmap;

public class HiPraiseWithCallback extends HiPraise {

    public HiPraiseWithCallback(Bitmap bitmap, OnDrawCallback callback) {
        super(bitmap);
        this.callback = callback;
    }
}

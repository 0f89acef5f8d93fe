// Stand-in for U-Share's UMImage: a share thumbnail (a resource id or an image url); the text share does not carry it.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}

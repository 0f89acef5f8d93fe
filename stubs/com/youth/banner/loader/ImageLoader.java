// Stand-in for Banner 1.4's ImageLoader: callers load the page's image (path is an item of setImages) into imageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

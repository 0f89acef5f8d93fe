/*
 * Loads the given path into the ImageView with Glide, center-cropped to fill the view, for the
 * picker's image cells.
 */
package com.bellanix.agentliveapp.view.imageshowpicker;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用Glide加载本地或网络图片
 */
public class Loader {

    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}

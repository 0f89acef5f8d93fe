/*
 * Matisse filter that checks only GIF files, chosen by file extension. A returned string is the
 * rejection message, and null lets the file through.
 */
package com.bellanix.agentliveapp.view.imageshowpicker;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.filter.Filter;

import java.io.File;

/**
 * GIF图片的尺寸与大小限制
 */
public class GifSizeFilter extends Filter {
    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public String filter(Context context, String path) {
        if (!path.toLowerCase().endsWith(".gif")) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding only the bounds fills outWidth and outHeight without loading any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // If decoding fails, both sizes are -1, so the GIF fails the minimum-size check.
        if (options.outWidth < mMinWidth || options.outHeight < mMinHeight) {
            return "GIF图片尺寸不能小于" + mMinWidth + "x" + mMinHeight;
        }
        // The byte limit is checked only after the size check passes, so an image that fails both
        // gets the size message.
        if (new File(path).length() > mMaxSize) {
            return "GIF图片不能超过" + mMaxSize / Filter.K / Filter.K + "M";
        }
        return null;
    }
}

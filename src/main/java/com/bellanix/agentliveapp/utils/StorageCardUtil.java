/*
 * Returns the free space on primary external storage as a human-readable size string, formatted
 * for the context.
 */
package com.bellanix.agentliveapp.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

public class StorageCardUtil {

    /**
     * SD卡可用空间，已格式化
     */
    public static String getSDAvailableSize(Context context) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return Formatter.formatFileSize(context, stat.getAvailableBytes());
    }
}

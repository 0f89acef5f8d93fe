/*
 * Measures and empties the app's internal and external cache directories. getAllCacheSize sums
 * both trees recursively and formats the total. clearAppCache removes everything inside both
 * directories but not the directories themselves.
 */
package com.bellanix.agentliveapp.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部与外部cache目录）的大小统计与清理
 */
public class AllCacheManager {
    private final Context context;

    private AllCacheManager(Context context) {
        // Keeps the application context rather than the passed one, so the manager never holds an
        // activity.
        this.context = context.getApplicationContext();
    }

    public static AllCacheManager creatInstence(Context context) {
        return new AllCacheManager(context);
    }

    public String getAllCacheSize() {
        // getExternalCacheDir can return null; getSize counts null or a missing path as 0 bytes.
        return formatSize(getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir()));
    }

    public void clearAppCache() {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory's children are removed first because File.delete fails on a non-empty
            // directory.
            deleteChildren(child);
            child.delete();
        }
    }

    private static String formatSize(long size) {
        double kb = size / 1024d;
        // Any total under 1024 bytes is reported as 0KB.
        if (kb < 1) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB"};
        int i = 0;
        // Divides by 1024 until below 1024 or at GB. For example, 1,572,864 bytes is 1536 KB,
        // which becomes 1.5 and prints as 1.50MB.
        while (kb >= 1024 && i < units.length - 1) {
            kb /= 1024;
            i++;
        }
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}

/*
 * Reads screen size in pixels, a device ID derived from build fields, and the app's own version
 * code and name from the package manager.
 */
package com.bellanix.agentliveapp.utils;

import android.content.Context;
import android.os.Build;

import java.util.UUID;

public class DevicesUtils {

    public static int getScreenHight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 由设备硬件信息生成的伪唯一ID，无需权限
     */
    public static String getUniquePsuedoID() {
        // Concatenates build fields and hashes them into a name-based UUID, so devices with
        // identical build values get the same ID and no permission is needed.
        String info = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(info.getBytes()).toString();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}

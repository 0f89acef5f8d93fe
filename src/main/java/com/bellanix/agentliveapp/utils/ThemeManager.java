/*
 * Holds one app-wide theme mode in static state, notifies registered listeners when it changes,
 * and maps a resource id to its variant for the current mode. Views register, call
 * getCurrentThemeRes when they apply resources, and unregister when done.
 */
package com.bellanix.agentliveapp.utils;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题页的日间/夜间/护眼主题。夜间与护眼取同类型、名称加后缀"_night"/"_eyeshield"的资源，没有则用原资源
 */
public class ThemeManager {

    public enum ThemeMode {
        DAY, NIGHT, EYESHIELD
    }

    public interface OnThemeChangeListener {
        void onThemeChanged();
    }

    /**
     * Starts as DAY in every new process; the mode is not persisted here.
     */
    private static ThemeMode mThemeMode = ThemeMode.DAY;
    private static final List<OnThemeChangeListener> mListeners = new ArrayList<>();

    public static void setThemeMode(ThemeMode themeMode) {
        // Setting the same mode returns early, so listeners only hear about real changes.
        if (mThemeMode == themeMode) {
            return;
        }
        mThemeMode = themeMode;
        // Iterating over a copy lets a listener register or unregister during its callback without
        // breaking the loop.
        for (OnThemeChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onThemeChanged();
        }
    }

    public static ThemeMode getThemeMode() {
        return mThemeMode;
    }

    public static int getCurrentThemeRes(Context context, int resId) {
        if (mThemeMode == ThemeMode.DAY) {
            return resId;
        }
        Resources res = context.getResources();
        String suffix = mThemeMode == ThemeMode.NIGHT ? "_night" : "_eyeshield";
        // Example: in NIGHT mode, a color named bg_page looks up the color bg_page_night in the
        // same package; getIdentifier returns 0 when that resource is absent.
        int themeResId = res.getIdentifier(res.getResourceEntryName(resId) + suffix, res.getResourceTypeName(resId), res.getResourcePackageName(resId));
        return themeResId == 0 ? resId : themeResId;
    }

    public static void registerThemeChangeListener(OnThemeChangeListener listener) {
        // Duplicates are skipped, so each listener is called once per change.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public static void unregisterThemeChangeListener(OnThemeChangeListener listener) {
        mListeners.remove(listener);
    }
}

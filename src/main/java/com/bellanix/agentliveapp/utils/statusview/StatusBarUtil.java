/*
 * Makes the status bar transparent and lets content draw under it. Each public setter calls
 * transparentStatusBar first, then may fetch or create the single StatusbarView strip at the top
 * of the DecorView as the bar's background, then either pads the content root or leaves it. The
 * setters need setContentView to have run, because the padding goes to the first child of the
 * content view.
 */
package com.bellanix.agentliveapp.utils.statusview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：状态栏透明，内容延伸到状态栏下；需要时在DecorView顶部加一个StatusbarView作状态栏背景
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A lookup result of 0 means the dimension is absent; the height is then 0, and a strip of
        // that height shows nothing.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 状态栏背景设为drawable，内容留出状态栏高度
     */
    public static void setStatusBarBgDrawable(Activity activity, int drawableRes) {
        transparentStatusBar(activity);
        addStatusBarView(activity).setBackgroundResource(drawableRes);
        setRootFitsSystemWindows(activity, true);
    }

    /**
     * 半透明状态栏，内容留出状态栏高度
     */
    public static void setTranslucent(Activity activity) {
        transparentStatusBar(activity);
        // Alpha 112 of 255 gives a black overlay of about 44%.
        addStatusBarView(activity).setBackgroundColor(Color.argb(112, 0, 0, 0));
        setRootFitsSystemWindows(activity, true);
    }

    /**
     * 全透明状态栏，页面自行处理状态栏占位
     */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        transparentStatusBar(activity);
        // The root is not padded, so content starts at the very top, behind the transparent bar.
        setRootFitsSystemWindows(activity, false);
    }

    /**
     * 透明状态栏加alpha透明度的黑色遮罩，用于CoordinatorLayout页面
     */
    public static void setTranslucentForCoordinatorLayout(Activity activity, int statusBarAlpha) {
        transparentStatusBar(activity);
        // statusBarAlpha is an alpha from 0 to 255; an existing strip is reused, so calling again
        // only recolors it.
        addStatusBarView(activity).setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        setRootFitsSystemWindows(activity, false);
    }

    /**
     * 取得已加在DecorView上的状态栏背景View，没有时返回null
     */
    public static View getStatusBarShadowColor(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Only direct children of the DecorView are searched; addStatusBarView relies on this
        // lookup to keep a single strip.
        for (int i = 0; i < decorView.getChildCount(); i++) {
            if (decorView.getChildAt(i) instanceof StatusbarView) {
                return decorView.getChildAt(i);
            }
        }
        return null;
    }

    private static void transparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would make the system draw its own scrim instead of the color set
        // below, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag the window does not draw the bar background, and setStatusBarColor has
        // no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lays content out beneath the status bar, and LAYOUT_STABLE keeps the
        // insets the same as system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private static View addStatusBarView(Activity activity) {
        View statusBarView = getStatusBarShadowColor(activity);
        if (statusBarView == null) {
            // Full width and one status bar high; it is added after the content, so it draws above
            // it.
            statusBarView = new StatusbarView(activity);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        }
        return statusBarView;
    }

    private static void setRootFitsSystemWindows(Activity activity, boolean fits) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            // the strip is the status bar's height: the content starts below it whether or not the window hands
            // out insets (a root that fits system windows would take the insets as its padding instead)
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(false);
            if (fits) {
                // Only the top padding is replaced and the other sides keep their values; a false
                // argument leaves any top padding from an earlier call as it was.
                root.setPadding(root.getPaddingLeft(), getStatusBarHeight(activity), root.getPaddingRight(), root.getPaddingBottom());
            }
        }
    }
}

/*
 * Wraps InputMethodManager to show, hide or toggle the soft keyboard. Each method looks the
 * manager up again and quietly returns if it is unavailable. The Activity variants use the focused
 * view, falling back to a new detached View. The View variants and toggleSoftInput get the service
 * through the application instance, and hideKeyboard uses the window's decor view token.
 * showKeyboard and toggleSoftInput flip the current state rather than forcing one.
 */
package com.bellanix.agentliveapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bellanix.agentliveapp.AgentLiveApplication;

/**
 * 关于键盘操作的工具类
 */
public class KeyboardUtils {

    /**
     * Throwing here means even a reflective call cannot create an instance.
     */
    private KeyboardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 强制显示软键盘
     */
    public static void showSoftInput(Activity activity) {
        // With no focused view, a new View stands in so the calls below still receive a non-null
        // view.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, not just when the user
        // leaves the field.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 强制显示软键盘
     */
    public static void showSoftInput(View view) {
        // The view is made focusable and given focus first, because the input method attaches to
        // the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The application context is used, so this works even when the view's own context is not
        // an Activity.
        InputMethodManager imm = (InputMethodManager) AgentLiveApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 强制隐藏软键盘
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        /**
         * 0：不强制隐藏，依赖于当前用户的交互
         */
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 强制隐藏软键盘
     */
    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) AgentLiveApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Flag 0 hides the keyboard whether it was shown implicitly or forced, using this view's
        // window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 切换键盘的显示与隐藏
     */
    public static void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) AgentLiveApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Flips the current state: it shows the keyboard (forced) if hidden, and hides it if
        // shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private boolean isKeyboardShown(View rootView) {
        final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 100;

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // The keyboard counts as shown when the root's bottom exceeds the visible frame's bottom
        // by over 100dp. At density 3 the threshold is 300px, so an 800px gap returns true and a
        // 120px gap returns false.
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        /* heightDiff = rootView height - status bar height (r.top) - visible frame height (r.bottom - r.top) */
        int heightDiff = rootView.getBottom() - r.bottom;
        /* Threshold size: dp to pixels, multiply with display density */
        boolean isKeyboardShown = heightDiff > SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD * dm.density;

        return isKeyboardShown;
    }

    //开启键盘
    public static void showKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Despite the name, this toggles, so calling it while the keyboard is up hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //关闭键盘
    public static void hideKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The decor view's token covers the whole window, so this hides the keyboard whatever view
        // holds focus.
        imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
    }
}

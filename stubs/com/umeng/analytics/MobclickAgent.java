/*
 * Stand-in for Umeng analytics' MobclickAgent. The served SDK (umsdk analytics/common) cannot run under
 * Robolectric: its bytecode has no stack map frames and fails verification once instrumented. Page
 * statistics go to an analytics service that is not rebuilt here, so the calls only mark the page.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

/*
 * Shows a short or long Toast with the given text in the given context.
 */
package com.bellanix.agentliveapp.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void ToastShort(Context mContext, String str) {

        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }

    public static void ToastLong(Context mContext, String str) {

        Toast.makeText(mContext, str, Toast.LENGTH_LONG).show();
    }
}

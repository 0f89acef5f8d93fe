/*
 * The three Li overloads have empty bodies, so every logging call is a no-op.
 */
package com.bellanix.agentliveapp.utils;

public class L {
    private static final boolean isDebug = false;

    public static void Li(String msg) {
    }

    public static void Li(String classes, String msg) {
    }

    public static void Li(Class classes, String msg) {
    }
}

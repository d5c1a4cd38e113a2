package com.nordenor.android.sdk.util;

import android.util.Log;

/**
 * The SDK's log. It accepts null messages and throwables and never throws, so it is safe inside
 * catch blocks and fallbacks.
 */
public final class AdClientLog {

    private AdClientLog() {
    }

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        try {
            Log.d(tag, String.valueOf(msg), tr);
        } catch (Throwable ignored) {
            // Logging must never break the caller.
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        try {
            Log.w(tag, String.valueOf(msg), tr);
        } catch (Throwable ignored) {
            // Logging must never break the caller.
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        try {
            Log.e(tag, String.valueOf(msg), tr);
        } catch (Throwable ignored) {
            // Logging must never break the caller.
        }
    }
}

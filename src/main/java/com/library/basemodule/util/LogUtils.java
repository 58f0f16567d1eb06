/*
 * Writes debug-level log lines, under a default tag or under a tag the caller gives.
 */
package com.library.basemodule.util;

import android.util.Log;

/**
 * Debug logging through android.util.Log.
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(Object msg) {
        dTag(TAG, msg);
    }

    public static void dTag(String tag, Object msg) {
        // String.valueOf logs a null message as the text "null".
        Log.d(tag, String.valueOf(msg));
    }
}

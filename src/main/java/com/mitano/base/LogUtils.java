/*
 * Writes info-level log lines under one shared tag, only in debug builds.
 */
package com.mitano.base;

import android.util.Log;

public class LogUtils {
    static final String TAG = "mitano";

    public static void i(String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(TAG, msg);
        }
    }
}

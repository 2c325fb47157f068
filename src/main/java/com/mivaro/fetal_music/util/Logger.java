/*
 * Two static switches gate logcat output: logEnabled covers logDebug and logDebugWithTag, while
 * debugEnabled covers the error and info methods. With the defaults, debug messages print and
 * error and info messages are dropped, and a null tag falls back to "AppLog".
 */
package com.mivaro.fetal_music.util;

import android.util.Log;

public class Logger {

    static String TAG = "AppLog";

    /**
     * Control to show logs in Logcat
     * 
     */
    public static boolean debugEnabled = false;

    public static boolean logEnabled = true;

    public static void logDebug(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }

    public static void logError(String tag, String message) {
        if (debugEnabled) {
            if (tag == null) {
                tag = TAG;
            }
            Log.e(tag, message);
        }
    }

    public static void logInfo(String message) {
        if (debugEnabled) {
            Log.i(TAG, message);
        }
    }

    public static void logDebugWithTag(String tag, String message) {
        if (tag == null) {
            tag = TAG;
        }
        if (logEnabled) {
            Log.d(tag, message);
        }
    }

    public static void logInfoWithTag(String tag, String message) {
        if (debugEnabled) {
            if (tag == null) {
                tag = TAG;
            }
            Log.i(tag, message);
        }
    }
}

/*
 * Wraps android.util.Log so that each level writes only while the shared DEBUG switch is on. Every
 * level has one overload that uses this class's own tag and one that takes a tag from the caller.
 */
package com.dalvavio.support.utils;

import android.util.Log;

public class LogUtil {

    public static final String TAG = LogUtil.class.getSimpleName();
    /**
     * Starts false, so every method here does nothing until some code sets it to true.
     */
    public static boolean DEBUG = false;

    public static final void info(String log) {
        if (DEBUG) Log.i(TAG, log);
    }

    /**
     * The TAG parameter hides the static field, so the caller's tag is the one logged.
     */
    public static final void info(String TAG, String log) {
        if (DEBUG) Log.i(TAG, log);
    }

    public static final void verbose(String log) {
        if (DEBUG) Log.v(TAG, log);
    }

    public static final void verbose(String TAG, String log) {
        if (DEBUG) Log.v(TAG, log);
    }

    public static final void debug(String log) {
        if (DEBUG) Log.d(TAG, log);
    }

    public static final void debug(String TAG, String log) {
        if (DEBUG) Log.d(TAG, log);
    }

    public static final void warn(String log) {
        if (DEBUG) Log.w(TAG, log);
    }

    public static final void warn(String TAG, String log) {
        if (DEBUG) Log.w(TAG, log);
    }

    public static final void error(String log) {
        if (DEBUG) Log.e(TAG, log);
    }

    public static final void error(String TAG, String log) {
        if (DEBUG) Log.e(TAG, log);
    }
}

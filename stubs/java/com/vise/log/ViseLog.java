/*
 * Stand-in for ViseLog (com.vise.log), which no registry here serves: hands on to android.util.Log.
 * Only the members the app calls.
 */
package com.vise.log;

import android.util.Log;

public final class ViseLog {

    private static final String TAG = "ViseLog";

    private ViseLog() {
    }

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, args == null || args.length == 0 ? message : String.format(message, args));
    }

    public static void i(Object message) {
        Log.i(TAG, String.valueOf(message));
    }
}

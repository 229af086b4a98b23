/*
 * Stand-in for com.blankj.utilcode.util.ToastUtils (the served utilcode needs AndroidX): shows a short
 * Toast on the main thread from any thread, with the application as context. Only the members the app
 * calls.
 */
package com.blankj.utilcode.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
        }
    }

    public static void showShort(int resId) {
        showShort(app().getText(resId));
    }

    private static void show(CharSequence text) {
        Toast.makeText(app(), text == null ? "null" : text, Toast.LENGTH_SHORT).show();
    }

    /** the running Application (ActivityThread.currentApplication(), as the library finds it) */
    private static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }
}

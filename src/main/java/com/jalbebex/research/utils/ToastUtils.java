/*
 * Singleton that cancels the previous toast before showing the next, so quick messages replace
 * each other instead of queueing.
 */
package com.jalbebex.research.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司工具: 同一时间只显示一个
 */
public class ToastUtils {

    private static final ToastUtils instance = new ToastUtils();
    private Toast toast;

    public static ToastUtils getInstance() {
        return instance;
    }

    public void showTextToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}

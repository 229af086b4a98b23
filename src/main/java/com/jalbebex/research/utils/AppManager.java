/*
 * Static stack of activities that lets any screen close the most recently added one, a given one,
 * or all of one class. Only activities passed to addActivity can be found, and they leave the
 * stack only through the finish methods.
 */
package com.jalbebex.research.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    //添加Activity到栈
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    //结束当前Activity(栈中最后压入的)
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    //结束指定的Activity
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Skips finish when the activity is already finishing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    //结束指定类名的Activity
    public void finishActivity(Class<?> cls) {
        // Removing through the iterator allows entries to be dropped during the scan; the class
        // must match exactly, so subclasses stay open.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }
}

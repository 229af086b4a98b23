/*
 * Stand-in for com.blankj.utilcode.util.TimeUtils (the served utilcode needs AndroidX). Only the members
 * the app calls.
 */
package com.blankj.utilcode.util;

import java.util.Date;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static long date2Millis(Date date) {
        return date.getTime();
    }
}

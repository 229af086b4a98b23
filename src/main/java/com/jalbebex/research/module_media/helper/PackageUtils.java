/*
 * One static helper that wraps ContextCompat.checkSelfPermission.
 */
package com.jalbebex.research.module_media.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

@Deprecated
public class PackageUtils {

    /**
     * 是否已获得权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // True only for PERMISSION_GRANTED; a denied permission returns false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}

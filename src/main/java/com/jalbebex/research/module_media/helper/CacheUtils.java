/*
 * Builds file paths under a fixed folder in the device's public DCIM directory, creating that
 * folder and any named subfolder on demand. Every helper goes through getAppDir. It caches the
 * root path once the folder exists or has been created. When a folder can't be made it returns an
 * empty string, so the caller gets only the bare file name, plus any extension. getUniqueFilePath
 * builds the name from the current time and a random number.
 */
package com.jalbebex.research.module_media.helper;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

@Deprecated
public class CacheUtils {

    private static String cacheRoot = null;

    /**
     * 获取完整的文件路径
     *
     * @param subDirName
     * @param fileName
     * @param extention
     * @return
     */
    public static String getFilePath(String subDirName, String fileName, String extention) {
        // A null extension appends the name unchanged; otherwise a dot and the extension are
        // added, e.g. subDirName "img", fileName "a", extention "jpg" gives root + "img/a.jpg".
        if (extention == null) {
            return getAppDir(subDirName) + fileName;
        }
        return getAppDir(subDirName) + fileName + "." + extention;
    }

    /**
     * 获取完整的文件路径
     *
     * @param fileName
     * @param extention
     * @return
     */
    public static String getRootFilePath(String fileName, String extention) {
        if (extention == null) {
            return getRootDir() + fileName;
        }
        return getRootDir() + fileName + "." + extention;
    }

    /**
     * 获取子目录下的文件路径
     *
     * @param subDir
     * @param fileName
     * @return
     */
    public static String getSubFilePath(String subDir, String fileName) {
        return getAppDir(subDir) + fileName;
    }

    /**
     * 获取文件路径
     *
     * @param fileName
     * @return
     */
    public static String getFilePathByName(String fileName) {
        return getRootFilePath(fileName, null);
    }

    /**
     * 获取唯一命名的文件路径
     *
     * @param extention
     * @return
     */
    public static String getUniqueFilePath(String extention) {
        // The name is millis, a dash and an integer 0..9999, e.g. time 123456 and random 0.42 give
        // "123456-4200".
        return getRootFilePath(System.currentTimeMillis() + "-" + (int) (10000 * Math.random()), extention);
    }

    /**
     * 根据子目录获取完整的根路径
     *
     * @param subDirName
     * @return
     */
    public static String getAppDir(String subDirName) {
        // The root is cached only after it exists, so a failed mkdirs is tried again on the next
        // call.
        if (cacheRoot == null) {
            String rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Acagrid/";
            File root = new File(rootDir);
            if (!root.exists() && !root.mkdirs()) {
                return "";
            }
            cacheRoot = rootDir;
        }
        // A null or empty subDirName returns the root itself, which is how getRootDir works.
        if (TextUtils.isEmpty(subDirName)) {
            return cacheRoot;
        } else {
            String complexDir = cacheRoot + subDirName + "/";
            File complexRoot = new File(complexDir);
            // Subfolder paths are not cached, so their existence is checked on every call.
            if (!complexRoot.exists()) {
                boolean success = complexRoot.mkdirs();
                if (success) {
                    return complexDir;
                } else {
                    return "";
                }
            } else {
                return complexDir;
            }
        }
    }


    /**
     * 获取根路径
     *
     * @return
     */
    public static String getRootDir() {
        return getAppDir(null);
    }

}

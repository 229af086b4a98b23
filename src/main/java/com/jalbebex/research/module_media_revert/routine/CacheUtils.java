package com.jalbebex.research.module_media_revert.routine;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class CacheUtils {
    private static String rootDirectory = null;

    /**
     * 构建子目录下文件路径
     */
    public static String buildSubFilePath(String directory, String fileName, String extension) {
        return extension == null ? (getDirectory(directory) + fileName) :
                (getDirectory(directory) + fileName + "." + extension);
    }

    /**
     * constructs an file path which is in the top directory
     *
     * @param fileName  将要保存的文件名
     * @param extension 扩展名，可以为null
     * @return the absolute file path which can be used to save file
     */
    public static String buildRootFilePath(String fileName, String extension) {
        // The root path already ends in "/", so a name of "scan" with extension "png" gives
        // ".../Acagrid/scan.png".
        return extension == null ? (getRootDirectory() + fileName) : (getRootDirectory() + fileName + "." + extension);
    }

    /**
     * constructs path in sub directory
     *
     * @return the path
     */
    public static String buildSubPath(String directory, String name) {
        return getDirectory(directory) + name;
    }

    /**
     * constructs path in the top directory
     */
    public static String buildRootPath(String name) {
        return buildRootFilePath(name, null);
    }

    /**
     * get absolute file path in the top directory with a generated name
     *
     * @return the absolute file path which can be used to save file
     */
    public static String buildUniqueFilePath(String extension) {
        // The name has the form <millis>-<0..9999>. Two calls in the same millisecond clash one
        // time in 10000.
        int random = (int) (Math.random() * 10000);
        return buildRootFilePath(System.currentTimeMillis() + "-" + random, extension);
    }

    /**
     * 构建相对路径下子目录
     */
    public static String getDirectory(String directory) {
        // The root is cached only once the directory exists. If mkdirs fails, "" is returned and
        // the next call tries again, so callers then build bare relative names.
        if (rootDirectory == null) {
            String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                    + "/Acagrid/";
            File saveDirectory = new File(dir);
            if (!saveDirectory.exists()) {
                if (!saveDirectory.mkdirs()) {
                    // failing
                    return "";
                }
            }
            rootDirectory = dir;
        }
        String path;
        // A null or empty directory resolves to the root.
        if (TextUtils.isEmpty(directory)) {
            path = rootDirectory;
        } else {
            // Subdirectories are not cached, so they are checked or created on every call.
            path = rootDirectory + directory + "/";
            File saveDirectory = new File(path);
            if (!saveDirectory.exists()) {
                if (!saveDirectory.mkdirs()) {
                    // failing
                    return "";
                }
            }
        }
        return path;
    }

    /**
     * get root directory
     */
    public static String getRootDirectory() {
        return getDirectory(null);
    }
}

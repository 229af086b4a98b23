package com.jalbebex.research.module_media_revert.routine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 图片与图片目录工具
 */
public class BitmapUtils {

    //读取图片, 按 480x800 缩小采样
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= 480 && options.outHeight / (sample * 2) >= 800) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(srcPath, options);
    }

    //删除文件或目录(连同其中所有文件)
    public static void deleteFiletwo(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiletwo(child);
            }
        }
        file.delete();
    }

    //目录中文件的绝对路径, 按文件名排序; 目录不存在时为空
    public static ArrayList<String> getFileList(String dirPath) {
        ArrayList<String> list = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file.getAbsolutePath());
                }
            }
        }
        return list;
    }
}

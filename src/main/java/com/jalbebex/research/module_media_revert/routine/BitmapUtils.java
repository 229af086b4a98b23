/*
 * Static helpers for photo files. They decode a picture downsampled by powers of two, delete a
 * file or a directory tree, and list or count the plain files of one directory level. They also
 * save a bitmap as JPEG under external storage and copy a directory's plain files into another.
 * Failures come back as null, false, empty lists or zero rather than as exceptions.
 */
package com.jalbebex.research.module_media_revert.routine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 图片与图片目录工具
 */
public class BitmapUtils {

    //读取图片, 按 480x800 缩小采样
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the image size; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // Doubles while both halved sides still reach 480 and 800. A 3000x4000 image reaches 4 and
        // decodes to 750x1000, because 3000/8 = 375 falls below 480.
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
        // listFiles gives null for a plain file, which ends the recursion there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiletwo(child);
            }
        }
        // Runs after the children are removed, since a directory must be empty to delete; a failed
        // delete is not reported.
        file.delete();
    }

    //目录中文件的绝对路径, 按文件名排序; 目录不存在时为空
    public static ArrayList<String> getFileList(String dirPath) {
        ArrayList<String> list = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            // File order compares path names as text, so "10.jpg" sorts before "9.jpg".
            Arrays.sort(files);
            for (File file : files) {
                // Subdirectories are skipped, here and in the count below.
                if (file.isFile()) {
                    list.add(file.getAbsolutePath());
                }
            }
        }
        return list;
    }

    //目录中的文件数
    public static long getlist(File dir) {
        long count = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    count++;
                }
            }
        }
        return count;
    }

    //拍下的照片压成 JPEG 存入 yikeyan/paizhao 供裁剪, 失败时为 null
    public static File compressImages(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/yikeyan/paizhao");
        // The name is the current time in milliseconds.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            out = new FileOutputStream(file);
            // JPEG quality 90; a false from compress gives null.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file : null;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every return path, including the early ones.
            FileUtils.closeQuietly(out);
        }
    }

    //把目录中的文件复制到另一目录(覆盖同名文件), 全部成功时为 true
    public static boolean copyDir(String fromDir, String toDir) {
        File[] files = new File(fromDir).listFiles();
        File target = new File(toDir);
        // A missing source returns false before the target directory is created.
        if (files == null || (!target.isDirectory() && !target.mkdirs())) {
            return false;
        }
        byte[] buffer = new byte[8192];
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            FileInputStream in = null;
            FileOutputStream out = null;
            try {
                in = new FileInputStream(file);
                out = new FileOutputStream(new File(target, file.getName()));
                int n;
                // Streams in 8 KB chunks reusing one buffer.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // Stops at the first failure; files already copied stay, and finally still closes
                // both streams.
                return false;
            } finally {
                FileUtils.closeQuietly(in);
                FileUtils.closeQuietly(out);
            }
        }
        return true;
    }
}

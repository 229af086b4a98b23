/*
 * Static helpers for saving bitmaps as PNG files, shrinking bitmaps to a maximum side length,
 * converting between bytes or bitmaps and Base64 text, reading asset text, and closing streams
 * without errors. Failures are reported as false, null or an empty string rather than as thrown
 * exceptions, except for Base64 decoding.
 */
package com.jalbebex.research.module_media_revert.routine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    /**
     * 保存图片文件
     *
     * @param absoluteFilePath the file will be created/replaced, if exists replace
     */
    public static boolean saveBitmapAsPng(Bitmap image, String absoluteFilePath) {
        FileOutputStream fos = null;
        try {
            // A null image returns false without touching the file.
            if (image != null) {
                File file = new File(absoluteFilePath);
                // An existing file that cannot be deleted makes the save fail instead of being
                // overwritten.
                if (file.exists()) {
                    boolean delete = file.delete();
                    if (!delete) {
                        return false;
                    }
                }
                fos = new FileOutputStream(absoluteFilePath);
                image.compress(Bitmap.CompressFormat.PNG, 100, fos);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        } finally {
            FileUtils.closeQuietly(fos);
        }
    }

    /**
     * 收缩图片至最大长度。
     *
     * @param maxLength     最大边长
     * @param recycleBitmap whether recycle souce bitmap
     */
    public static Bitmap scaleBitmapRecycle(Bitmap bitmap, int maxLength,
                                            boolean recycleBitmap) {
        // Scales only when a side exceeds maxLength, by the ratio that brings the longer side down
        // to it; e.g. 4000x3000 with 2000 gives scale 0.5 and a 2000x1500 result. Square bitmaps
        // take the height branch, which gives the same scale.
        if (bitmap.getWidth() > maxLength
                || bitmap.getHeight() > maxLength) {
            float scale;
            if (bitmap.getWidth() > bitmap.getHeight()) {
                scale = (float) maxLength / bitmap.getWidth();
            } else {
                scale = (float) maxLength / bitmap.getHeight();
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap new_bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            // The source is recycled only when a new bitmap was made; otherwise the same object is
            // returned untouched.
            if (recycleBitmap) {
                bitmap.recycle();
            }
            return new_bitmap;
        }
        return bitmap;
    }

    /**
     * 收缩图片至最大长度。
     *
     * @param maxLength 最大边长
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxLength) {
        // Always recycles a scaled source, so callers must not use the passed bitmap afterwards if
        // it was larger than maxLength.
        return scaleBitmapRecycle(bitmap, maxLength, true);
    }

    /**
     * 保存PNG图片并返回其base64编码
     *
     * @return base64 encoded string, null if failed
     */
    public static String saveBitmapAsBase64(Bitmap image,
                                            String absoluteFilePath) {
        String base64String = null;
        if (image != null) {
            ByteArrayOutputStream bytes = null;
            FileOutputStream fos = null;
            try {
                bytes = new ByteArrayOutputStream();
                // The PNG is compressed once; the same bytes are written to the file and
                // Base64-encoded. A null image, or any exception before encoding, including a
                // failed file write, yields null.
                image.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                byte[] data = bytes.toByteArray();
                fos = new FileOutputStream(absoluteFilePath);
                fos.write(data);
                base64String = Base64.encodeToString(data, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtils.closeQuietly(fos);
                FileUtils.closeQuietly(bytes);
            }
        }
        return base64String;
    }

    /**
     * Base64 encode
     */
    public static String encodeBase64(byte[] bytes) {
        // DEFAULT flags insert line breaks into long output.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Decode base64 string to bitmap
     *
     * @return bitmap
     */
    public static Bitmap decodeBase64ToBitmap(String base64) {
        byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
        // Base64.decode throws on malformed text, and BitmapFactory returns null when the bytes
        // are not a decodable image.
        return BitmapFactory.decodeByteArray(decodedString, 0,
                decodedString.length);
    }

    public static String readAssetText(Context context, String assetFileName) {
        StringBuilder strbuild = new StringBuilder();

        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = context.getAssets().open(assetFileName);
            String line = "";
            reader = new BufferedReader(new InputStreamReader(inputStream));
            while ((line = reader.readLine()) != null) {
                // All spaces are stripped and lines are joined without separators. A read failure
                // returns whatever was collected, possibly an empty string.
                line = line.replaceAll(" ", "");
                strbuild.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(reader);
            FileUtils.closeQuietly(inputStream);
        }
        return strbuild.toString();
    }

    /**
     * A null argument is ignored and any exception from close() is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }

    }
}

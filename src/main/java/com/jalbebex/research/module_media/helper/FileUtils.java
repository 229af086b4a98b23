/*
 * Static helpers for saving bitmaps as PNG files, shrinking bitmaps to a maximum side, converting
 * between Base64 and bitmaps, and reading asset text. The stream-based helpers close their streams
 * through `close`, which swallows errors. `saveBitmap`, `saveBitmapAsBase64` and `readAssetText`
 * catch exceptions internally and return a default or partial result.
 */
package com.jalbebex.research.module_media.helper;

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

@Deprecated
public class FileUtils {

    /**
     * Returns false for a null bitmap or when an exception occurs. PNG is lossless, so the quality
     * value 100 has no effect.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) throws Throwable {
        boolean result = false;
        if (bitmap != null) {
            FileOutputStream out = null;
            try {
                File file = new File(path);
                // an existing file that cannot be deleted is left untouched
                if (!file.exists() || file.delete()) {
                    out = new FileOutputStream(path);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                result = true;
            } catch (Exception e) {

            } finally {
                close(out);
            }
        }
        return result;
    }

    public static Bitmap createBitmap(Bitmap bitmap, int maxSize) {
        return createBitmap(bitmap, maxSize, true);
    }

    /**
     * Scales the longer side down to maxSize, keeping the aspect ratio. Example: 4000x3000 with
     * maxSize 1000 gives scale 0.25 and a 1000x750 result. Square images take the height branch,
     * with the same result.
     */
    public static Bitmap createBitmap(Bitmap bitmap, int maxSize, boolean recycle) {
        Bitmap newBitmap = bitmap;
        if (bitmap.getWidth() > maxSize || bitmap.getHeight() > maxSize) {
            float scale;
            if (bitmap.getWidth() > bitmap.getHeight()) {
                scale = maxSize / (float) bitmap.getWidth();
            } else {
                scale = maxSize / (float) bitmap.getHeight();
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            // The input is recycled only when a new bitmap was made. A bitmap already within
            // bounds is returned as the same instance and is never recycled.
            if (recycle) {
                bitmap.recycle();
            }
        }
        return newBitmap;
    }

    /**
     * Writes the PNG bytes to path and returns the same bytes as Base64. Android's DEFAULT flag
     * inserts line breaks. Returns null for a null bitmap or on any exception.
     */
    public static String saveBitmapAsBase64(String path, Bitmap bitmap) throws Throwable {
        String result = null;
        if (bitmap != null) {
            FileOutputStream fileOutputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] bitmapBytes = byteArrayOutputStream.toByteArray();
                fileOutputStream = new FileOutputStream(path);
                fileOutputStream.write(bitmapBytes);
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                close(fileOutputStream);
                close(byteArrayOutputStream);
            }
        }
        return result;
    }


    public static String encodeBase64(byte[] byteArray) {
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    public static Bitmap decodeBase64ToBitmap(String base64) {
        byte[] decode = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    /**
     * Line breaks are dropped and every space is removed, but tabs are kept. On a read error the
     * text gathered so far is returned.
     */
    public static String readAssetText(Context context, String fileName) throws Throwable {
        StringBuilder stringBuilder = new StringBuilder();
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = context.getAssets().open(fileName);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line.replaceAll(" ", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.close(bufferedReader);
            FileUtils.close(inputStream);
        }
        return stringBuilder.toString();
    }

    public static void close(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (Exception e) {
        }
    }

}

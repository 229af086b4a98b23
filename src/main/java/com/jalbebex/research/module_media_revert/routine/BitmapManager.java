/*
 * Keeps one process-wide bitmap and a map of strings by key. RectifyImageTipView reads the bitmap
 * on each draw, and clear() empties both stores.
 */
package com.jalbebex.research.module_media_revert.routine;

import android.graphics.Bitmap;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * In-memory holder for a shared bitmap and cached strings
 */
public class BitmapManager {
    private static BitmapManager bitmapManager = null;

    public static BitmapManager getInstance() {
        if (bitmapManager == null) {
            bitmapManager = new BitmapManager();
        }
        return bitmapManager;
    }

    /**
     * Use hashmap to map keys to cached strings
     */
    private Map<String, String> stringCache = new HashMap<String, String>();

    /**
     * Removes the entry as it reads it, so a second call with the same key returns null.
     */
    public String takeString(String key) {
        return stringCache.remove(key);
    }

    public void putString(String key, String string) {
        stringCache.put(key, string);
    }

    /**
     * load a file into cache as base64, keyed by its path
     */
    public void loadFileIntoCache(String filePath) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            // The buffer is sized from available(). On any exception the trace is printed and
            // nothing is cached for the path.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            stringCache.put(filePath, FileUtils.encodeBase64(buffer));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(fis);
        }
    }

    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void clear() {
        stringCache.clear();
        bitmap = null;
    }
}

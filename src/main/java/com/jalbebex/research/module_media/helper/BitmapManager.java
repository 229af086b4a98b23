/*
 * Keeps one shared instance, created on the first getInstance call, that holds a map of strings
 * and a single Bitmap reference. loadFileIntoCache reads a whole file and stores its Base64 text
 * under the file's path. remove returns that text and deletes the entry at the same time, so each
 * entry can be read only once. clear empties the map and drops the bitmap.
 */
package com.jalbebex.research.module_media.helper;

import android.graphics.Bitmap;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 保存待缓存的bitmap
 */
@Deprecated
public class BitmapManager {

    private static BitmapManager instance;
    private Map<String, String> cache = new HashMap();
    private Bitmap bitmap;

    /**
     * 获取实例
     *
     * @return
     */
    public static BitmapManager getInstance() {
        if (instance == null) {
            instance = new BitmapManager();
        }
        return instance;
    }

    /**
     * 获取缓存中的内容
     *
     * @param key
     * @return
     */
    public String remove(String key) {
        // Returns null when nothing is stored under key; otherwise it returns the value and
        // removes the entry.
        return cache.remove(key);
    }

    /**
     * 添加到缓存
     *
     * @param key
     * @param value
     */
    public void putCache(String key, String value) {
        cache.put(key, value);
    }

    /**
     * file中的数据载入缓存
     *
     * @param path
     */
    public void loadFileIntoCache(String path) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            // The buffer is sized from available() and filled by a single read, and the result is
            // stored under the path itself.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            cache.put(path, FileUtils.encodeBase64(buffer));
        } catch (Exception e) {
            // Any exception, such as a missing file, is printed and leaves the map unchanged, and
            // the finally block closes the stream in every case.
            e.printStackTrace();
        } finally {
            FileUtils.close(in);
        }
    }

    /**
     * 获取保存图片的bitmap
     *
     * @return
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 保存引用
     *
     * @param bitmap
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * 清除缓存
     */
    public void clear() {
        cache.clear();
        bitmap = null;
    }
}

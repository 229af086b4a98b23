/*
 * Saves a bitmap on a background thread and hands the resulting path back to the rectify activity.
 * The first bitmap is passed to FileUtils with a freshly built path, and the returned string is
 * stored in the BitmapManager singleton under that path. onPostExecute then passes the path to
 * finishWithImage.
 */
package com.jalbebex.research.module_media_revert.rectify;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.jalbebex.research.module_media_revert.routine.BitmapManager;
import com.jalbebex.research.module_media_revert.routine.CacheUtils;
import com.jalbebex.research.module_media_revert.routine.FileUtils;

import java.lang.ref.WeakReference;

public class ImageSaveTask extends AsyncTask<Bitmap, Void, String> {


    /**
     * Held weakly so the task never keeps a closed activity alive; if it has been collected, the
     * result is dropped.
     */
    private WeakReference<RectifyImageActivity> activityRef;

    public ImageSaveTask(RectifyImageActivity enhanceImageActivity) {
        this.activityRef = new WeakReference<>(enhanceImageActivity);
    }

    protected String saveBitmap(Bitmap... bitmaps) {
        // 确定保存文件路径
        String fileName = CacheUtils.buildUniqueFilePath("png");
        // Only bitmaps[0] is used; any further bitmaps passed to execute are ignored.
        BitmapManager.getInstance().putString(fileName, FileUtils.saveBitmapAsBase64(bitmaps[0], fileName));

        return fileName;
    }

    protected void deliverResult(String path) {

        RectifyImageActivity enhanceImageActivity = this.activityRef.get();
        if (enhanceImageActivity != null) {
            enhanceImageActivity.finishWithImage(path);
        }

    }

    @Override
    protected String doInBackground(Bitmap... bitmaps) {
        return this.saveBitmap(bitmaps);
    }

    @Override
    protected void onPostExecute(String path) {
        this.deliverResult(path);
    }
}

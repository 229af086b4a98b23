/*
 * Runs one enhancement on an AsyncTask: doInBackground copies the source bitmap and applies the
 * mode picked by brightness, and onPostExecute sends the result to onSuccess or the caught error
 * to onFailure on the main thread. A task instance runs only once, so each enhancement needs a new
 * ProcessUtils.
 */
package com.jalbebex.research.module_media.helper;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.intsig.scanner.ScannerEngine;

/**
 * 补光处理：在后台对原图的副本做增强，结果在主线程交给 ProcessCallback。
 * brightness 0 原图，10 补光，20 彩色，30 黑白（与预览缩略图的增强方式一致）。
 */
@Deprecated
public class ProcessUtils extends AsyncTask<ProcessUtils.ProcessConfig, Void, Bitmap> {

    private ProcessCallback callback;
    /**
     * Written on the worker thread and read in onPostExecute; AsyncTask orders the two, so the
     * main thread sees the stored value.
     */
    private Throwable error;

    public ProcessUtils(ProcessCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(ProcessConfig... configs) {
        // Only configs[0] is used; any further configs are ignored.
        try {
            ProcessConfig config = configs[0];
            // copy with mutable true gives a separate ARGB_8888 bitmap, so the engine writes into
            // the copy and the caller's bitmap is not changed.
            Bitmap bitmap = config.bitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (config.brightness == 10) {
                ScannerEngine.enhanceBitmap(1, bitmap, 15);
            } else if (config.brightness == 20) {
                ScannerEngine.enhanceBitmap(1, bitmap, 1);
            } else if (config.brightness == 30) {
                ScannerEngine.enhanceBitmap(1, bitmap, 16);
            }
            // Any other brightness, 0 included, returns the plain copy.
            return bitmap;
        } catch (Throwable e) {
            // Any Throwable, including an OutOfMemoryError from the copy, becomes a null result
            // with the error kept for onFailure.
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null bitmap always means failure; if copy returned null without throwing, onFailure
        // receives a null error.
        if (bitmap != null) {
            callback.onSuccess(bitmap);
        } else {
            callback.onFailure(error);
        }
    }

    public static class ProcessConfig {
        public Bitmap bitmap;
        /**
         * Public field with no setter, assigned directly by the caller.
         */
        public int brightness;

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    public interface ProcessCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure(Throwable error);
    }
}

/*
 * Decodes captured JPEG bytes into a bitmap on a background thread, rotating landscape-shaped
 * results by the angle passed to execute, then hands the outcome back on the main thread. The
 * fragment is held weakly, so the task does not keep it alive and a fragment gone by then gets no
 * callback.
 */
package com.jalbebex.research.module_media_revert.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 *   AsyncTask 用于解码并且旋转图像
 */
public class CameraFroyoFragmentTask extends AsyncTask<Integer, Exception, Bitmap> {
        private WeakReference<CameraFroyoFragment> fragmentRef;
        private byte[] jpegData;

        CameraFroyoFragmentTask(byte[] data, CameraFroyoFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.jpegData = data;
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            return decodeAndRotate(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            deliverResult(result);
        }

        protected Bitmap decodeAndRotate(Integer... params) {
            Bitmap result = null;
            try {
                //解码图片
                result = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);

                // Only images at least as wide as tall are rotated; a portrait-shaped decode is
                // kept as is. With orientation 90, a 1920x1080 decode becomes 1080x1920.
                if (result.getWidth() >= result.getHeight()) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(params[0]);

                    //旋转适当的角度
                    result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, false);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a null decode reaching getWidth, ends as a null result
                // that deliverResult reports through onCaptureFailed.
                result = null;
            }

            return result;
        }

        //处理实际图像
        protected void deliverResult(Bitmap result) {
            CameraFroyoFragment fragment = fragmentRef.get();

            if (fragment != null && result != null) {
                fragment.onBitmapReady(result);
            } else if (fragment != null) {
                fragment.onCaptureFailed();
            }
        }
}

/*
 * Runs the perspective crop off the UI thread. It converts the bitmap to an OpenCV Mat, warps the
 * four-point area with OpencvUtils.warpToRectangle and converts the result back into a new
 * ARGB_8888 bitmap. Back on the UI thread, a null result finishes the activity with no image.
 * Otherwise the cropped bitmap goes into BitmapManager and ImageSaveTask is started. The activity
 * is held weakly, so a closed screen is skipped.
 */
package com.jalbebex.research.module_media_revert.rectify;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.jalbebex.research.module_media_revert.routine.BitmapManager;
import com.jalbebex.research.module_media_revert.routine.OpencvUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Point;

/**
 * Warps the area inside the four corners (top-left, top-right, bottom-right, bottom-left) of the
 * given bitmap into an upright rectangle, then saves it with ImageSaveTask.
 */
public class RectifyImageEdgeCropTask extends AsyncTask<Bitmap, Void, Bitmap> {
    private WeakReference<RectifyImageActivity> activityRef;
    private List<Point> points;

    public RectifyImageEdgeCropTask(RectifyImageActivity activity, List<Rectify> rectifies) {
        this.activityRef = new WeakReference<>(activity);
        // Rectify extends Point, so the corners fit the Point list that the warp takes without
        // conversion.
        this.points = new ArrayList<Point>(rectifies);
    }

    @Override
    protected Bitmap doInBackground(Bitmap... bitmaps) {
        // A missing bitmap or fewer than four corners yields null, which ends the activity with no
        // image.
        if (bitmaps[0] == null || points.size() < 4) {
            return null;
        }
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmaps[0], mat);
        Mat dst = OpencvUtils.warpToRectangle(mat, points);
        Bitmap bitmap = Bitmap.createBitmap(dst.width(), dst.height(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(dst, bitmap);
        // Mats hold native memory that the Java collector does not track, so both are released
        // once the pixels are copied out.
        mat.release();
        dst.release();
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        RectifyImageActivity activity = activityRef.get();
        // The activity was collected, so there is nothing to update.
        if (activity == null) {
            return;
        }
        if (bitmap == null) {
            activity.finishWithImage(null);
        } else {
            BitmapManager.getInstance().setBitmap(bitmap);
            new ImageSaveTask(activity).execute(bitmap);
        }
    }
}

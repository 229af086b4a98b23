/*
 * Prepares the rectify screen in the background. It decodes the picture, downsizes anything over
 * 4096 px a side and stores the result in BitmapManager. It builds the fit helper from the view
 * size less padding and publishes it to the activity at once. It then finds the corners, which
 * reach the activity through showRectifyPoints together with that same helper. When no picture can
 * be loaded, the activity's img_null is called instead.
 */
package com.jalbebex.research.module_media_revert.rectify;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.jalbebex.research.module_media_revert.routine.BitmapManager;
import com.jalbebex.research.module_media_revert.routine.FileUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Point;

/**
 * Loads the picture to rectify (from params.mPath, else the one BitmapManager holds, at most 4096 px
 * a side) and finds its page corners: from the live-edge quad when there is one, else by the engine's
 * border detection on the file. Runs with (view width, view height, padding).
 */
public class RectifyImageEdgeTask extends AsyncTask<Integer, RectifyImageHelper, List<Point>> {
    private WeakReference<RectifyImageActivity> activityRef;
    private RectifyParams params;
    private RectifyImageHelper helper;

    public RectifyImageEdgeTask(RectifyImageActivity activity, RectifyParams params) {
        this.activityRef = new WeakReference<>(activity);
        // A null params object is replaced by a default one, so params is never null below.
        this.params = params != null ? params : new RectifyParams();
    }

    @Override
    protected List<Point> doInBackground(Integer... sizes) {
        String path = params.mPath;
        // With no path, the bitmap already held by BitmapManager is used.
        Bitmap bitmap = TextUtils.isEmpty(path) ? BitmapManager.getInstance().getBitmap() : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        // r: 缩小比例，检测到的点是原图像素
        float r = 1f;
        if (bitmap.getWidth() > 4096 || bitmap.getHeight() > 4096) {
            float width = bitmap.getWidth();
            bitmap = FileUtils.scaleBitmapRecycle(bitmap, 4096, false);
            // r is the new width over the old one. If 8192 px comes back as 4096, r is 0.5,
            // letting detection on the full-size file map its points onto the smaller bitmap.
            r = bitmap.getWidth() / width;
        }
        // Replaces whatever BitmapManager held with the possibly scaled bitmap.
        BitmapManager.getInstance().setBitmap(bitmap);
        // The sizes are view width, view height and padding, with padding taken off both sides. A
        // 1080 px width with 45 px padding leaves 990.
        helper = RectifyImageHelper.getRectifyImageHelper(bitmap, sizes[0] - sizes[2] * 2, sizes[1] - sizes[2] * 2);
        // The helper reaches the activity before corner detection finishes.
        publishProgress(helper);

        // A live-edge quad takes precedence; file detection runs only when there is a path.
        if (params.mQuad != null) {
            return ScannerCompat.mapQuadToBitmap(params.mQuad, bitmap);
        } else if (!TextUtils.isEmpty(path)) {
            return ScannerCompat.detectDocumentCorners(path, bitmap, r);
        }
        // A bitmap taken from BitmapManager with no quad falls back to its full outline.
        List<Point> corners = new ArrayList<>();
        corners.add(new Point(0, 0));
        corners.add(new Point(bitmap.getWidth(), 0));
        corners.add(new Point(bitmap.getWidth(), bitmap.getHeight()));
        corners.add(new Point(0, bitmap.getHeight()));
        return corners;
    }

    @Override
    protected void onProgressUpdate(RectifyImageHelper... values) {
        RectifyImageActivity activity = activityRef.get();
        if (activity != null) {
            activity.setRectifyHelper(values[0]);
        }
    }

    @Override
    protected void onPostExecute(List<Point> points) {
        RectifyImageActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (points == null) {
            activity.img_null();
        } else {
            // helper was set in doInBackground; AsyncTask makes that write visible here.
            activity.showRectifyPoints(helper, points);
        }
    }
}

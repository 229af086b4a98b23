/*
 * Shows a photo with four draggable corner points, warps the marked quadrilateral into a
 * rectangle, saves the result as a PNG and returns its path. Once the drag view reports its size,
 * LiveEdgeTask prepares the shared BitmapManager bitmap and finds corners. It takes them from a
 * JSON quad in the intent or detects them in the image. It publishes an early helper for display
 * and then hands the final helper to the display and drag views. Touches go through a
 * GestureDetector that moves a corner or an edge while a zoom view magnifies the dragged point.
 * The right button runs Point2BitmapTask, optionally places the result on a white border, then
 * saves it and finishes.
 */
package com.jalbebex.research.module_media.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.intsig.scanner.ScannerEngine;
import com.microsoft.office.officelens.photoprocess.LiveEdgeQuad;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.module_media.base.BaseCaptureActivity;
import com.jalbebex.research.module_media.helper.BitmapManager;
import com.jalbebex.research.module_media.helper.CacheUtils;
import com.jalbebex.research.module_media.helper.FileUtils;
import com.jalbebex.research.module_media_revert.routine.OpencvUtils;
import com.jalbebex.research.module_media_revert.rectify.RectifyImageHelper;
import com.jalbebex.research.module_media_revert.rectify.ScannerCompat;
import com.jalbebex.research.module_media.interf.SizeChangeListener;
import com.jalbebex.research.module_media.view.RectifyImageDisplayView;
import com.jalbebex.research.module_media.view.RectifyImageDragView;
import com.jalbebex.research.module_media.view.RectifyImageZoomView;
import com.jalbebex.research.utils.GsonUtil;

import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Point;

@Deprecated
public class RectifyImageActivity extends BaseCaptureActivity implements GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener, SizeChangeListener {
    private RectifyImageDragView rectifyImageDragView;
    private RectifyImageDisplayView imageDisplayView;
    private RectifyImageZoomView imageZoomView;
    private GestureDetector gestureDetector;
    private ImageView centerImageView;
    /**
     * The index returned by eventDown on the last down event. onScroll treats negative values as
     * nothing hit, 0 to 4 as a point to drag and values above 4 as an edge.
     */
    private int touchedCorner;
    /**
     * Scanner engine thread context, created in onCreate and released in onDestroy.
     */
    private int threadContext = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectify_image);
        findViewById(R.id.base_cancel).setOnClickListener(this);
        findViewById(R.id.base_right).setOnClickListener(this);
        findViewById(R.id.base_left).setOnClickListener(this);
        centerImageView = (ImageView) findViewById(R.id.base_center);
        centerImageView.setOnClickListener(this);
        threadContext = ScannerCompat.initThreadContext();
        imageDisplayView = (RectifyImageDisplayView) findViewById(R.id.base_display);
        gestureDetector = new GestureDetector(this, this);
        rectifyImageDragView = (RectifyImageDragView) findViewById(R.id.base_pager);
        rectifyImageDragView.setSizeChangeListener(this);
        rectifyImageDragView.setOnTouchListener(this);
        // This 15 px inset is also subtracted twice from each dimension in LiveEdgeTask to get the
        // area the image is fitted to.
        rectifyImageDragView.setRectifyPadding(15);
        imageZoomView = (RectifyImageZoomView) findViewById(R.id.base_tip);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for request 120 passes the child's data straight through to this activity's
        // caller; any other result just redraws the display.
        if (120 == requestCode && Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
           imageDisplayView.invalidate();
        }
    }

    @Override
    protected void onDestroy() {
        ScannerEngine.destroyThreadContext(threadContext);
        super.onDestroy();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void sizeChanged(int width, int height, int oldWidth, int oldHeight) {
        ViseLog.d("sizeChanged_execute");
        String live = getIntent().getStringExtra("extra.quickwis.Academe.Document.EDGE");
        String path = getIntent().getStringExtra("extra.quickwis.Academe.PATH");
        liveEdgeTask = new LiveEdgeTask(live, path) {
            @Override
            protected void onPostExecute(RectifyImageHelper helper) {
                showResult(helper);
            }

            @Override
            protected void onProgressUpdate(RectifyImageHelper... values) {
                updateProgress(values);
            }

            void updateProgress(RectifyImageHelper... values) {
                // The progress helper is a quick preview shown before the corners are ready.
                if (values[0] != null)
                    imageDisplayView.setRectifyMatrix(values[0], rectifyImageDragView.getRectifyPadding());
            }

            // Shows the finished helper, gives it to the drag view, then removes the base_content
            // image from its parent. The null checks make a later call harmless once that view is
            // gone.
            void showResult(RectifyImageHelper helper) {
                imageDisplayView.setRectifyMatrix(helper, rectifyImageDragView.getRectifyPadding());
                rectifyImageDragView.setRectifyHelper(helper);
                ImageView imageView = (ImageView) findViewById(R.id.base_content);
                ViewGroup parent = null;
                if (imageView != null)
                    parent = ((ViewGroup) imageView.getParent());
                if (parent != null)
                    parent.removeView(imageView);
            }
        };


        liveEdgeTask.execute(width, height, rectifyImageDragView.getRectifyPadding());
    }
    private LiveEdgeTask liveEdgeTask;
    /**
     * Takes width, height and padding, and returns a RectifyImageHelper with corner points set. On
     * the paths that decode or detect, it publishes an earlier helper through onProgressUpdate.
     */
    private static class LiveEdgeTask extends AsyncTask<Integer, RectifyImageHelper, RectifyImageHelper> {
        private LiveEdgeQuad liveEdgeQuad;
        private String path;

        LiveEdgeTask(String live, String path) {
            // A null or empty quad string leaves liveEdgeQuad null, which rules out the first
            // branch of detectEdges.
            if (!TextUtils.isEmpty(live)) {
                liveEdgeQuad = JSON.parseObject(live, LiveEdgeQuad.class);
            }
            if (!TextUtils.isEmpty(path)) {
                this.path = path;
            }
        }

        @Override
        protected RectifyImageHelper doInBackground(Integer... params) {
            return detectEdges(params);
        }

        RectifyImageHelper detectEdges(Integer... params) {
            Bitmap bitmap = BitmapManager.getInstance().getBitmap();
            // Either side over 4096 px triggers a downscale, and the shared singleton is switched
            // to the smaller copy.
            if (bitmap != null && (bitmap.getWidth() > 4096 || bitmap.getHeight() > 4096)) {
                bitmap = FileUtils.createBitmap(bitmap, 4096);
                BitmapManager.getInstance().setBitmap(bitmap);
            }

            RectifyImageHelper helper = null;
            float r = 1.0f;
            // Fit area is the view minus padding on both sides, e.g. a 1080x1920 view with padding
            // 15 gives 1050x1890.
            int mHeight = params[1] - params[2] * 2;
            int mWidth = params[0] - params[2] * 2;
            // A quad from the intent is only mapped into bitmap coordinates; no detection runs.
            if (bitmap != null && liveEdgeQuad != null) {
                ViseLog.d("LiveEdgeTask bitmap != null && liveEdgeQuad != null ");
                ViseLog.d("LiveEdge: " + GsonUtil.GsonString(liveEdgeQuad));
                helper = RectifyImageHelper.getRectifyImageHelper(bitmap, mWidth, mHeight);
                helper.setPoints(ScannerCompat.mapQuadToBitmap(liveEdgeQuad, bitmap));
            } else if (bitmap == null && path != null) {
                ViseLog.d("LiveEdgeTask bitmap == null && path != null ");
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inJustDecodeBounds = false;
                options.inScaled = true;
                options.inTargetDensity = 320;
                options.inDensity = options.outWidth;
                BitmapManager.getInstance().setBitmap(BitmapFactory.decodeFile(path, options));
                helper = RectifyImageHelper.getRectifyImageHelper(BitmapManager.getInstance().getBitmap(), mWidth, mHeight);
                publishProgress(helper);

                // Full-size decode for detection. If it is capped, r holds new width over old
                // width, e.g. 6000 px scaled to 4096 gives about 0.683. This lets corners found in
                // the file at path be matched to bm.
                Bitmap bm = BitmapFactory.decodeFile(path);
                if (bm.getWidth() > 4096 || bm.getHeight() > 4096) {
                    float w = bm.getWidth();
                    bm = FileUtils.createBitmap(bm, 4096);
                    r = bm.getWidth() / w;
                }
                helper = RectifyImageHelper.getRectifyImageHelper(bm, mWidth, mHeight);
                helper.setPoints(ScannerCompat.detectDocumentCorners(path, bm, r));
                // The full-size image replaces the preview in the singleton.
                BitmapManager.getInstance().setBitmap(bm);
            } else if (bitmap == null) {
                // nothing to detect without a bitmap or a path
            } else {
                ViseLog.d("LiveEdgeTask bitmap != null ");
                // The bitmap here is already within 4096 from the first step. The helper and
                // detection keep using this local reference while the singleton gets the
                // createBitmap copy.
                BitmapManager.getInstance().setBitmap(FileUtils.createBitmap(bitmap, 4096));
                helper = RectifyImageHelper.getRectifyImageHelper(bitmap, mWidth, mHeight);
                publishProgress(helper);
                // Detection works on a file, so the bitmap is written to a fixed cache name first.
                // A failed write is only logged, and detection still gets the path.
                String path = CacheUtils.getFilePathByName("document_capture_temporary");
                try {
                    FileUtils.saveBitmap(bitmap, path);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // r stays 1.0 because the saved file and bitmap have the same size.
                helper.setPoints(ScannerCompat.detectDocumentCorners(path, bitmap, r));
                ViseLog.d("List<Point>: " + GsonUtil.GsonString(helper.getPoints()));
            }

            return helper;
        }
    }

    @Override
    public void onClick(View view) {
        int click = view.getId();
        if (R.id.base_right == click) {
            // point2BitmapTask goes back to null when its result arrives, so taps during a running
            // warp are ignored.
            if (point2BitmapTask == null || point2BitmapTask.isCancelled())
                startDocumentActivity();
        } else if (R.id.base_center == click) {
            // The drag view picks the icon for the toggle from the current shared bitmap.
            centerImageView.setImageResource(rectifyImageDragView.changeImageResource(BitmapManager.getInstance().getBitmap()));
        } else {
            finish();
        }
    }
    private Point2BitmapTask point2BitmapTask;
    @SuppressLint("StaticFieldLeak")
    private void startDocumentActivity() {
        // The corner list is taken from the drag view when the task is created, so later drags do
        // not affect this run.
        point2BitmapTask = new Point2BitmapTask(rectifyImageDragView.getRectifies()) {
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                saveRectifiedBitmap(bitmap);
            }

            void saveRectifiedBitmap(Bitmap bitmap) {
                point2BitmapTask = null;
                BitmapManager.getInstance().setBitmap(bitmap);

                // MODE 1, the default, saves the warped image as is; any other mode first shrinks
                // it onto a white border with createBitmap.
                int mode = getIntent().getIntExtra("extra.quickwis.Academe.Document.MODE", 1);
                if (1 == mode) {
                    saveBitmap(bitmap);
                } else {
                    saveBitmap(createBitmap(bitmap));
                }
            }


        };
        point2BitmapTask.execute(BitmapManager.getInstance().getBitmap());
    }
    /**
     * Returns an image the same size as overlap with overlap scaled by SCALE and centred on white.
     * A missing or zero SCALE means 0.8. For example, 1000x800 at 0.8 draws an 800x640 image at
     * offset (100, 80), leaving a 100 px and 80 px white margin.
     */
    private Bitmap createBitmap(Bitmap overlap) {
        float scaleSize = getIntent().getFloatExtra("extra.quickwis.Academe.Document.SCALE", 0.8F);
        if (0F == scaleSize) scaleSize = 0.8F;
        Bitmap newBmp = Bitmap.createBitmap(overlap.getWidth(), overlap.getHeight(), Bitmap.Config.ARGB_8888);
        newBmp.eraseColor(Color.parseColor("#ffffff"));
        Bitmap chirldBmp = Bitmap.createBitmap(overlap.getWidth(), overlap.getHeight(), overlap.getConfig());
        Canvas cv = new Canvas(chirldBmp);
        Matrix txMatrix = new Matrix();
        txMatrix.postScale(scaleSize, scaleSize);
        float dx = (overlap.getWidth() - overlap.getWidth() * scaleSize) / 2;
        float dy = (overlap.getHeight() - overlap.getHeight() * scaleSize) / 2;
        txMatrix.postTranslate(dx, dy);
        // The all-white bitmap is drawn first as the background; the scaled image goes on top.
        cv.drawBitmap(newBmp, 0, 0, null);
        cv.drawBitmap(overlap, txMatrix, null);
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();
        return chirldBmp;
    }
    @SuppressLint("StaticFieldLeak")
    private void saveBitmap(Bitmap bitmap) {
        // The output path is fixed before the task runs. In the background the shared singleton is
        // cleared and the bitmap is written there.
        final String filePath = CacheUtils.getUniqueFilePath("png");
        new AsyncTask<Bitmap, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Bitmap... bitmaps) {
                return clearBitmap(bitmaps);
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                finishWithResult(aBoolean);
            }

            Boolean clearBitmap(Bitmap... bitmaps) {
                BitmapManager.getInstance().clear();
                try {
                    return FileUtils.saveBitmap(bitmaps[0], filePath);
                } catch (Throwable e) {
                    // Any Throwable becomes FALSE so the activity still closes, without a result.
                    return Boolean.FALSE;
                }
            }

            void finishWithResult(Boolean aBoolean) {
                if (aBoolean) {
                    Intent data = new Intent();
                    // Makes the media scanner index the new file.
                    RectifyImageActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                    data.putExtra("extra.quickwis.Academe.PATH", filePath);
                    ViseLog.d("保存图片: " + Uri.parse("file://" + filePath));
                    setResult(Activity.RESULT_OK, data);
                }
                RectifyImageActivity.this.finish();
            }
        }.execute(bitmap);
    }

    /**
     * Perspective-warps the given bitmap to the corner points captured at construction.
     */
    private static class Point2BitmapTask extends AsyncTask<Bitmap, Void, Bitmap> {
        private List<Point> points;

        Point2BitmapTask(List<Point> points) {
            this.points = points;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            return rectifyBitmap(bitmaps);
        }

        Bitmap rectifyBitmap(Bitmap... bitmaps) {
            // The input is stored in the singleton before warping, so it stays there whether or
            // not the warp runs.
            BitmapManager.getInstance().setBitmap(bitmaps[0]);
            Bitmap bitmap;
            if (points != null) {
                // Warps only when there are points and they are not exactly the full image frame;
                // otherwise the input is returned unchanged. The output has the size of the warped
                // Mat, is copied into an RGB_565 bitmap, and both Mats are released after the
                // copy.
                if (!points.isEmpty() && !hasFullFrameCorners(bitmaps[0])) {
                    Mat mat = new Mat();
                    Utils.bitmapToMat(bitmaps[0], mat);
                    Mat dst = OpencvUtils.warpToRectangle(mat, points);
                    bitmap = Bitmap.createBitmap(dst.width(), dst.height(), Bitmap.Config.RGB_565);
                    Utils.matToBitmap(dst, bitmap);
                    mat.release();
                    dst.release();
                } else
                    bitmap = bitmaps[0];
            } else
                bitmap = bitmaps[0];

            return bitmap;
        }

        /**
         * Expects at least four points in the order top-left, top-right, bottom-right,
         * bottom-left, with exact matches. For a 1000x800 bitmap that is (0,0), (1000,0),
         * (1000,800), (0,800).
         */
        private boolean hasFullFrameCorners(Bitmap bitmap) {
            return points.get(0).x == 0 && points.get(0).y == 0 &&
                    points.get(1).x == bitmap.getWidth() && points.get(1).y == 0 &&
                    points.get(2).x == bitmap.getWidth() && points.get(2).y == bitmap.getHeight() &&
                    points.get(3).x == 0 && points.get(3).y == bitmap.getHeight();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result;
        // All events except UP go to the detector. UP ends a drag by clearing the anchor and
        // hiding the zoom, and it is reported as not consumed.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            result = gestureDetector.onTouchEvent(event);
        } else {
            rectifyImageDragView.clearAnchor();
            imageZoomView.hideZoom();
            result = false;
        }
        return result;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        touchedCorner = rectifyImageDragView.eventDown(e.getX(), e.getY());
        ViseLog.d("onDown: " + touchedCorner);
        // Returns true only when the down event hit a corner or edge; a touch elsewhere is
        // reported as unhandled.
        return touchedCorner >= 0;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean canScroll;
        // distanceX and distanceY are the offsets since the last scroll event. They feed dragEdge,
        // while dragPoint uses the absolute position of e2.
        if (touchedCorner > 4) {
            rectifyImageDragView.dragEdge(touchedCorner, distanceX, distanceY);
            canScroll = true;
        } else if (touchedCorner < 0) {
            canScroll = false;
        } else {
            Point p = rectifyImageDragView.dragPoint(e2, touchedCorner);
            if (null != p) {
                // The zoom view shows magnified around the dragged point, using the drag view's
                // scale between image and screen.
                imageZoomView.setVisibility(View.VISIBLE);
                imageZoomView.zoomTo(p, rectifyImageDragView.getRectifyScale());
            }
            canScroll = true;
        }

        return canScroll;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onSizeChangedAnimated(int width, int height, int oldWidth, int oldHeight) {

    }
}

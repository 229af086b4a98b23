/*
 * Drives the legacy android.hardware.Camera for a portrait preview with periodic autofocus.
 * openPreview opens camera 0 and attaches the surface. On the first open it also picks the largest
 * picture size and a preview size with the same aspect ratio, and rotates the display.
 * startPreview starts frames and begins an autofocus loop in which each completion posts a retry 3
 * s later on a Handler. takePicture stops the preview, so startPreview must run again after it.
 * touchFocus cancels the loop and focuses once at the touched area, and release frees the camera
 * and resets the flags.
 */
package com.jalbebex.research.module_media.helper;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.jalbebex.research.module_media.interf.CameraFroyoCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Deprecated
public class CameraFroyoHelper {

    private Camera camera;
    /**
     * True once sizes and rotation have been applied to the current camera; release clears it so
     * they are applied again after reopening.
     */
    private boolean orientationSet = false;
    private boolean previewStarted = false;
    private int screenWidth;
    private int screenHeight;
    /**
     * Set by setupAutoFocus from the current focus mode; when false, tryAutoFocus never calls
     * autoFocus.
     */
    private boolean autoFocusSupported = false;
    private Handler handler;
    /**
     * True while an autoFocus request is outstanding, so that tryAutoFocus doesn't issue a second
     * one.
     */
    private boolean focusing = false;
    /**
     * True means the periodic retry loop is stopped; setupAutoFocus clears it and tryAutoFocus
     * sets it when the camera is gone.
     */
    private boolean focusIdle = true;
    private Camera.AutoFocusCallback focusCallback;
    private Runnable retryFocusTask;

    public CameraFroyoHelper(Context context) {
        super();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        // Screen size is read once here; findPreviewSize matches preview sizes against the width,
        // and calculateFocusArea scales touch points by both values.
        screenWidth = metrics.widthPixels;
        // The Handler is bound to the looper of the thread that builds the helper, and the focus
        // retries run there.
        handler = new Handler();
    }

    /**
     * 判断是否已打开
     *
     * @return
     */
    public boolean isOpened() {
        return camera != null;
    }

    /**
     * 拍照
     *
     * @param photoCallback 拍照接口
     * @param ex            异常
     * @return 是否拍照失败
     */
    public boolean takePicture(Camera.PictureCallback photoCallback, final CameraFroyoCallback ex) {
        // Starts as true, so a missing camera or an exception counts as failure; false means the
        // capture started.
        boolean isFailed = true;
        if (camera != null) {
            try {
                // Frame delivery stops before capture; startPreview sets a callback again.
                camera.setPreviewCallback(null);
                camera.takePicture(null, null, photoCallback);
                // Capture stops the preview, so startPreview must start it again.
                previewStarted = false;
                isFailed = false;
            } catch (Exception e) {
                if (ex != null) {
                    ex.onCameraError(e);
                }
            }
        }
        return isFailed;
    }

    /**
     * 打开预览
     *
     * @param surface 用于预览的surface
     * @throws IOException
     */
    public void openPreview(SurfaceHolder surface) throws IOException {
        if (camera == null) {
            // An already open camera is reused; otherwise camera id 0 is opened.
            camera = open(0);
        }
        if (camera == null) {
            throw new IllegalStateException("can't open camera,check permission or device");
        }
        camera.setPreviewDisplay(surface);
        // Sizes and rotation are applied once per opened camera, not on each surface change.
        if (!orientationSet) {
            setDisplayOrientation(camera);
            orientationSet = true;
        }
    }

    /**
     * 开启预览
     *
     * @param previewCallback 预览时回调
     */
    public void startPreview(Camera.PreviewCallback previewCallback) {
        // Starting is skipped when the preview is already running, but autofocus setup below runs
        // on every call and restarts the retry loop.
        if (camera != null && !previewStarted) {

            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            previewStarted = true;
        }

        try {
            setupAutoFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放资源.<br />
     * <ul>
     * <li>释放camera.</li>
     * </ul>
     */
    public void release() {
        if (camera != null) {
            // Pending focus retries are not removed here; a retry that runs later finds camera
            // null, sets focusIdle and removes itself.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        // The flags are reset so the next openPreview/startPreview reconfigures and restarts.
        orientationSet = false;
        previewStarted = false;
        focusing = false;
    }

    /**
     * 获取Camera的参数.<br />
     * <ul>
     * <li>如果没有打开Camera则返回null.</li>
     * </ul>
     * @return
     *        Camera的参数或null.
     */
    public Camera.Parameters getParameters() {
        return camera != null ? camera.getParameters() : null;
    }

    /**
     * 打开相机
     *
     * @param which
     * @return
     */
    private Camera open(int which) {
        int numberOfCameras = Camera.getNumberOfCameras();
        // Returns null when the device reports no cameras; openPreview turns that into an
        // IllegalStateException.
        if (numberOfCameras == 0) {
            return null;
        } else {
            return Camera.open(which);
        }
    }

    /**
     * 设置orientation
     *
     * @param camera
     */
    private void setDisplayOrientation(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters != null) {
            Point picSize = findPictureSize(parameters);
            parameters.setPictureSize(picSize.x, picSize.y);

            Point previewSize = findPreviewSize(parameters, picSize);
            parameters.setPreviewSize(previewSize.x, previewSize.y);

            try {
                // A rejected parameter set is printed and ignored, and the rotation below is still
                // applied.
                camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The 90-degree rotation is fixed, whatever the device or sensor orientation.
            camera.setDisplayOrientation(90);
        }
    }


    /**
     * 获取预览的大小,宽长高短
     *
     * @param parameters
     * @return
     */
    private Point findPreviewSize(Camera.Parameters parameters, Point picSize) {
        //支持的预览尺寸列表
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        //支持的图片尺寸列表
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        // With no preview sizes listed, the picture size is used for the preview too.
        if (supportedPreviewSizes == null || supportedPreviewSizes.isEmpty()) {
            return new Point(picSize.x, picSize.y);
        }

        //对尺寸进行由大到小的排序
        Collections.sort(supportedPreviewSizes, new PreviewSizeComparator(this));
        Point retPoint = null;
        // Example: a 4000x3000 picture gives 0.75. It and each candidate below are measured as short side
        // over long side, e.g. 1920x1080 gives 0.5625. Comparisons use exact float equality.
        float ratio = picSize.x > picSize.y ? (float) picSize.y / picSize.x : (float) picSize.x / picSize.y;

        //倾向于匹配比例和长短最合适的
        Point tempPoint = null;
        for (int i = 0; i < supportedPreviewSizes.size(); i++) {
            Camera.Size size = supportedPreviewSizes.get(i);
            // max holds the shorter side of the size, which is compared with the screen width.
            int max = size.width < size.height ? size.width : size.height;
            float tempRatio = size.width > size.height ? (float) size.height / size.width : (float) size.width / size.height;
            // Example on a 1080x1920 screen with a 4000x3000 picture: 1440x1080 has ratio 0.75 and
            // short side 1080, so it wins this pass.
            if (tempRatio == ratio && max == this.screenWidth) {
                tempPoint = new Point(size.width, size.height);
                break;
            }
        }

        //匹配比例最合适的
        if (tempPoint == null) {
            // Second pass: the largest size with the same ratio, whatever its length.
            for (int i = 0; i < supportedPreviewSizes.size(); i++) {
                Camera.Size size = supportedPreviewSizes.get(i);
                float tempRatio = size.width > size.height ? (float) size.height / size.width : (float) size.width / size.height;
                if (tempRatio == ratio) {
                    tempPoint = new Point(size.width, size.height);
                    break;
                }
            }
        }

        //没有匹配的比例时取最大的尺寸
        if (tempPoint != null) {
            retPoint = tempPoint;
        } else {
            // With no ratio match, the largest preview size is used even though it may distort.
            Camera.Size size = supportedPreviewSizes.get(0);
            retPoint = new Point(size.width, size.height);
        }
        return retPoint;
    }

    /**
     * 获取最大的图片大小,不支持时使用屏幕宽高
     *
     * @param parameters
     * @return
     */
    private Point findPictureSize(Camera.Parameters parameters) {
        //支持的图片尺寸列表
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        parameters.getSupportedPictureSizes();
        // With no picture sizes listed, the screen size is used as the picture size.
        if (supportedPictureSizes == null || supportedPictureSizes.isEmpty()) {
            return new Point(screenWidth, screenHeight);
        }

        //对尺寸进行由大到小的排序
        Collections.sort(supportedPictureSizes, new PictureSizeComparator(this));

        //取最大的尺寸
        Camera.Size size = supportedPictureSizes.get(0);
        Point retPoint = new Point(size.width, size.height);
        return retPoint;
    }

    /**
     * 尺寸由大到小比对器
     */
    class PictureSizeComparator implements Comparator<Camera.Size> {

        private final CameraFroyoHelper owner;

        PictureSizeComparator(CameraFroyoHelper owner) {
            this.owner = owner;
        }

        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            return compareArea(lhs, rhs);
        }

        /**
         * Orders sizes by pixel area, larger first; equal areas such as 1600x900 and 1200x1200
         * (both 1,440,000) return 0 and keep their list order because Collections.sort is stable.
         */
        int compareArea(Camera.Size lhs, Camera.Size rhs) {
            if (lhs.width * lhs.height > rhs.width * rhs.height) {
                return -1;
            } else if (lhs.width * lhs.height < rhs.width * rhs.height) {
                return 1;
            } else {
                return 0;
            }
        }

    }

    /**
     * 尺寸由大到小比对器
     */
    class PreviewSizeComparator implements Comparator<Camera.Size> {

        private final CameraFroyoHelper owner;

        PreviewSizeComparator(CameraFroyoHelper owner) {
            this.owner = owner;
        }

        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            return compareArea(lhs, rhs);
        }

        /**
         * Same largest-area-first order as PictureSizeComparator.
         */
        int compareArea(Camera.Size lhs, Camera.Size rhs) {
            if (lhs.width * lhs.height > rhs.width * rhs.height) {
                return -1;
            } else if (lhs.width * lhs.height < rhs.width * rhs.height) {
                return 1;
            } else {
                return 0;
            }
        }

    }

    /**
     * 手动触摸聚焦.
     *
     * @param event
     *            系统提供的触摸事件对象.
     */
    public synchronized void touchFocus(final MotionEvent event) {
        // Focuses once with no completion callback, which also stops the periodic loop (see
        // cancelAndFocus).
        focusAt(event, null);
    }

    /**
     * 聚焦屏幕的一个点, 这个点使用event获得.
     *
     * @param event
     *            系统提供的触摸事件对象.
     */
    private synchronized void focusAt(final MotionEvent event, final Camera.AutoFocusCallback autoFocusCallback) {
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                Rect focusRect = calculateFocusArea(event.getX(), event.getY());
                List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                // The same single rectangle is used for both focus and metering, with weight 1000,
                // the top of Camera.Area's 1..1000 range.
                meteringAreas.add(new Camera.Area(focusRect, 1000));
                // AUTO mode is forced so that the autoFocus call in cancelAndFocus acts on the new
                // areas.
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                parameters.setFocusAreas(meteringAreas);
                parameters.setMeteringAreas(meteringAreas);
                camera.setParameters(parameters);
                cancelAndFocus(autoFocusCallback);
            } catch (Exception e) {
                // Any failure from the parameters or focusing is printed and the touch is ignored.
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理自动聚焦完成事件.
     */
    class FocusCompleteCallback implements Camera.AutoFocusCallback {

        private final CameraFroyoHelper owner;

        FocusCompleteCallback(CameraFroyoHelper owner) {
            this.owner = owner;
        }

        /**
         * 这个方法在聚焦结束后会被调用, 并安排下一次自动聚焦.
         */
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // focusing is cleared before scheduling so the retry's tryAutoFocus can issue a new
            // request; no retry is posted while focusIdle is true.
            focusing = false;
            scheduleFocusRetry();
        }
    }

    /**
     * 自动聚焦回调任务.
     */
    class FocusRetryTask implements Runnable {

        private final CameraFroyoHelper owner;

        FocusRetryTask(CameraFroyoHelper owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // Runs on the handler's thread 3 s after the last completion.
            tryAutoFocus();
        }
    }

    /**
     * 计算聚焦区域.
     *
     * @param x
     *            触摸点的X坐标.
     * @param y
     *            触摸点的Y坐标.
     * @return 区域大小（Rect中方法的参数）.
     */
    private Rect calculateFocusArea(float x, float y) {
        int bufferi = Float.valueOf(450).intValue();
        // Rotates the touch 90 degrees into sensor space and maps it to -1000..1000. The touch is in
        // the full-screen preview's pixels, so it is scaled by the screen size. Example: on a
        // 1080x1920 screen, y=960 gives x1 0, and x=0 gives y1 1000.
        int y1 = (int) (1000 - x / screenWidth * 2000);
        int x1 = (int) (y / screenHeight * 2000 - 1000);
        // The box is 450 units wide and centred on the point, e.g. x1 0 gives left -225, right
        // 225. Near the top edge it shrinks rather than shifts: x1 900 gives left 675 and right
        // 1125, which is clamped to 1000.
        int left = clampFocus(x1 - bufferi / 2, -1000);
        int right = clampFocus(left + bufferi, -1000);
        int top = clampFocus(y1 - bufferi / 2, -1000);
        int bottom = clampFocus(top + bufferi, -1000);
        return new Rect(left, top, right, bottom);
    }

    /**
     * 限制聚焦范围，防止超过预览尺寸.
     *
     * @param x
     *            长度.
     * @param min
     *            最小值.
     * @return 聚焦范围.
     */
    private int clampFocus(int x, int min) {
        // The upper bound is always 1000; only the lower bound comes from the argument.
        if (x > 1000) {
            return 1000;
        } else if (x < min) {
            return min;
        }
        return x;
    }


    /**
     * 自动聚焦初始化.<br />
     * <ul>
     * <li>根据当前聚焦模式判断是否支持自动聚焦,设置聚焦回调{@link #focusCallback}并尝试聚焦.</li>
     * </ul>
     */
    private void setupAutoFocus() throws Exception {
        if (camera != null) {
            try {
                // Only AUTO and MACRO count as supported; other modes such as continuous or fixed
                // leave autoFocusSupported false, so no loop runs.
                String focusMode = camera.getParameters().getFocusMode();
                autoFocusSupported = Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode) || Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode);
                focusCallback = new FocusCompleteCallback(this);
                // Clearing focusIdle turns the retry loop on before the first request is made.
                focusIdle = false;
                tryAutoFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理自动聚焦暂时没有完成的事件.
     */
    private void scheduleFocusRetry() {
        // Posts the same task 3000 ms later, creating it first if cancelAndFocus has cleared it;
        // nothing is posted while the loop is idle.
        if (!focusIdle) {
            if (retryFocusTask == null) {
                retryFocusTask = new FocusRetryTask(this);
            }
            handler.postDelayed(retryFocusTask, 3000L);
        }
    }

    /**
     * 尝试自动聚焦.
     */
    private void tryAutoFocus() {
        // With no camera, the loop is stopped and any pending retry is removed; focusIdle is now
        // true, so the block below makes no call.
        if (camera == null) {
            focusIdle = true;
            if (retryFocusTask != null) {
                handler.removeCallbacks(retryFocusTask);
            }
        }
        if (autoFocusSupported) {
            // A request is sent only while the loop is active and no other request is in flight;
            // if autoFocus throws, a retry is scheduled.
            if (!focusIdle && !focusing) {
                try {
                    focusing = true;
                    camera.autoFocus(focusCallback);
                } catch (RuntimeException re) {
                    scheduleFocusRetry();
                }
            }
        }
    }

    /**
     * 聚焦.<br />
     * <ul>
     * <li>聚焦前首先取消上一次的聚焦,然后重置任务.</li>
     * </ul>
     *
     * @param lastCallback
     *            聚焦完成后的回调.
     */
    private void cancelAndFocus(final Camera.AutoFocusCallback lastCallback) {
        // focusing is set first so that a retry running meanwhile skips while the manual request
        // is active.
        focusing = true;
        if (retryFocusTask != null) {
            // Removing and nulling the retry task ends the pending retry; the one-shot callback
            // below clears focusing and forwards to lastCallback without scheduling any retry.
            handler.removeCallbacks(retryFocusTask);
            retryFocusTask = null;
        }
        try {
            // Any running focus is cancelled before the new request is made.
            camera.cancelAutoFocus();
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    focusing = false;
                    try {
                        if (lastCallback != null) {
                            lastCallback.onAutoFocus(success, camera);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // On failure focusing is cleared so that later tryAutoFocus calls are not blocked.
            focusing = false;
            e.printStackTrace();
        }
    }
}

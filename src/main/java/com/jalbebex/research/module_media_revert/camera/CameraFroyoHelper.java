/*
 * Wraps the legacy android.hardware.Camera API for the rear camera: openCamera attaches it to a
 * SurfaceHolder and configures it once per open, startPreview starts frames and autofocus,
 * callbackEvent takes a picture, and releaseCamera frees it and resets the flags so the next open
 * configures it again. Autofocus runs as a loop on a Handler bound to the constructing thread:
 * retryAutoFocus calls autoFocus, FocusCallback clears the focusing flag and posts FocusRetryTask
 * three seconds later, and that task calls retryAutoFocus again. A touch focus sets focus and
 * metering areas, cancels the pending retry and runs one autofocus that reports to the caller's
 * callback.
 */
package com.jalbebex.research.module_media_revert.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraFroyoHelper {

    /**
     * Screen size in pixels, read once at construction; it is the fallback preview size and scales
     * touch points in calculateFocusRect.
     */
    private int screenHeight;
    private int screenWidth;
    private Camera camera;
    /**
     * Keeps a camera that is already open from being configured again when openCamera is called
     * with a new surface; releaseCamera clears it.
     */
    private boolean parametersConfigured = false;
    private boolean previewStarted = false;
    /**
     * True only when the focus mode read in startAutoFocus is auto or macro; while it is false the
     * loop never calls autoFocus.
     */
    private boolean autoFocusSupported = false;
    /**
     * True while an autoFocus call is outstanding, so retryAutoFocus does not start a second one;
     * the focus callbacks clear it.
     */
    private boolean focusing =  false;
    /**
     * While true, scheduleFocusRetry posts nothing and retryAutoFocus does nothing, which ends the
     * loop; startAutoFocus clears it.
     */
    private boolean focusStopped = true;
    private Handler handler;

    private Camera.AutoFocusCallback autoFocusCallback;
    private Runnable focusRetryTask;

    public CameraFroyoHelper(Context context) {
        DisplayMetrics Metrics = context.getResources().getDisplayMetrics();
        screenHeight = Metrics.heightPixels;
        screenWidth = Metrics.widthPixels;
        handler = new Handler();
    }

    /**
     * 判断当前相机是否已打开
     */
    boolean isCameraOpen() {
        return camera != null;
    }

    /**
     * The preview callback is removed before capture so preview frames stop reaching it. An
     * exception from takePicture goes to camListener, or is dropped when that is null; with no
     * camera open nothing happens.
     */
    public void callbackEvent(Camera.PictureCallback pictureCallback, CameraFroyoListener camListener) {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.takePicture(null, null, pictureCallback);
            } catch (Exception e) {
                if (camListener != null)
                    camListener.onError(e);
            }
        }
    }

    /**
     * The rear camera is opened only on the first call after a release, attached to the surface on
     * every call, and configured once per open. Throws IllegalStateException when the device
     * reports no cameras, and IOException when the surface can't be set.
     */
    public void openCamera(SurfaceHolder surfaceHolder) throws IOException {
        if (camera == null) {
            camera = openCameraById(Camera.CameraInfo.CAMERA_FACING_BACK);
            if (camera == null) {
                throw new IllegalStateException("can't open camera,check permission or device");
            }
        }
        camera.setPreviewDisplay(surfaceHolder);

        if (!parametersConfigured) {
            configureCamera(camera);
            parametersConfigured = true;
        }
    }

    /**
     * The preview starts only once per open, but every call restarts the autofocus loop; with no
     * camera open, startAutoFocus does nothing.
     */
    public void startPreview(Camera.PreviewCallback previewCallback) {
        if (camera != null && !previewStarted) {
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            previewStarted = true;
        }
        try {
            startAutoFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both flags are reset even when no camera is open, so the next openCamera and startPreview
     * configure and start from scratch. The focus loop isn't stopped here; its next retryAutoFocus
     * sees the null camera and stops itself.
     */
    public void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        parametersConfigured = false;
        previewStarted = false;
    }

    public Camera.Parameters getParameters() {
        return camera != null ? camera.getParameters() : null;
    }


    /**
     * 设备有摄像头时打开指定摄像头,否则返回 null
     * @param facing
     * @return
     */
    private Camera openCameraById(int facing) {
        // When cameras exist, Camera.open throws a RuntimeException if the camera can't be opened,
        // and that propagates out of openCamera.
        return Camera.getNumberOfCameras() == 0 ? null : Camera.open(facing);
    }

    private void configureCamera(Camera camera) {
        Camera.Parameters cameraParams = camera.getParameters();
        if (cameraParams != null) {
            // Picture size is set to the same dimensions as the chosen preview size when the
            // camera supports them.
            Point size = findBestPreviewSize(cameraParams);
            cameraParams.setPreviewSize(size.x, size.y);
            if (isPictureSizeSupported(cameraParams, size)) {
                cameraParams.setPictureSize(size.x, size.y);
            }
            // A rejected parameter set is only logged, so the camera keeps its earlier sizes but
            // still gets the 90-degree orientation below.
            try {
                camera.setParameters(cameraParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            camera.setDisplayOrientation(90);
        }
    }

    private boolean isPictureSizeSupported(Camera.Parameters cameraParams, Point size) {
        List<Camera.Size> sizes = cameraParams.getSupportedPictureSizes();
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                if (s.width == size.x && s.height == size.y) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Picks the largest supported preview size by area: a list holding 1280x720 and 1920x1080
     * sorts 1920x1080 first, and that size is returned. A null or empty list falls back to the
     * screen size in pixels.
     */
    private Point findBestPreviewSize(Camera.Parameters cameraParams) {
        List<Camera.Size> sizes = cameraParams.getSupportedPreviewSizes();
        Point previewSize = null;
        if (sizes != null && !sizes.isEmpty()) {
            Collections.sort(sizes,new PreviewSizeComparator());
            Camera.Size bestSize = sizes.get(0);
            previewSize = new Point(bestSize.width, bestSize.height);
        } else {
            previewSize = new Point(screenWidth, screenHeight);
        }
        return previewSize;
    }

    /**
     * Equal areas compare as equal, so 1600x1200 and 1920x1000 (both 1,920,000 pixels) keep no
     * defined order between them.
     */
    class PreviewSizeComparator implements Comparator<Camera.Size> {
        int compareSizesByArea (Camera.Size size1, Camera.Size size2) {
            if (size1.width * size1.height > size2.width * size2.height)
                return -1; // reverse natural order:larger sizes first
            if (size1.width * size1.height < size2.width * size2.height)
                return 1;
            return 0;
        }

        @Override
        public int compare(Camera.Size o1, Camera.Size o2) {
            return compareSizesByArea(o1, o2);
        }
    }

    /**
     * Builds one square area 450 units wide (300 times the 1.5 coefficient) around the touch
     * point, gives it the maximum weight of 1000 for both focus and metering, switches to auto
     * focus mode and runs a single focus through cancelAndAutoFocus. Any exception, such as
     * setParameters rejecting the areas, is logged and no focus runs.
     */
    public synchronized void focusOnTouchWithCallback(MotionEvent event, Camera.AutoFocusCallback autoFocusCallback){
        if (camera != null) {
            try {
                Camera.Parameters params = camera.getParameters();
                Rect focusRect = calculateFocusRect(event.getX(),event.getY(),1.5f);
                List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                meteringAreas.add(new Camera.Area(focusRect, 1000));
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                params.setFocusAreas(meteringAreas);
                params.setMeteringAreas(meteringAreas);
                camera.setParameters(params);
                cancelAndAutoFocus(autoFocusCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void focusOnTouch(MotionEvent event){
        focusOnTouchWithCallback(event,null);
    }

    //根据触摸点计算聚焦区域
    private Rect calculateFocusRect(float x, float y, float coefficient){
        // The result is a square in the camera's -1000..1000 area space, with every edge clamped
        // into that range.
        int length = Float.valueOf(300f * coefficient).intValue();
        // Touch points are rotated 90 degrees into sensor space and divided by the screen size,
        // which the preview fills. E.g. y=960 on a 1920 high screen maps to 0, giving left -225
        // and right 225.
        int top = (int) (1000 - (x / screenWidth) * 2000);
        int left = clamp((int) ((y / screenHeight) * 2000 - 1000) - length / 2, -1000, 1000);
        int right = clamp(left + length, -1000, 1000);
        int bottom = clamp(top - length / 2, -1000, 1000);
        // Continuing the example with x=540 on a 1080 wide screen: top is 0, bottom -225 and this
        // edge 225, giving Rect(-225, -225, 225, 225), so the value named bottom becomes the
        // rectangle's top edge. Near a screen edge clamping shrinks the square: x=0 gives top
        // 1000, bottom 775 and this edge clamped to 1000, a height of 225.
        int result = clamp(length + bottom, -1000, 1000);
        return new Rect(left, bottom, right,result);
    }

    private int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    /**
     * 开始持续自动聚焦
     * @throws Exception
     */
    private void startAutoFocus() throws Exception {
        if (camera != null) {
            try {
                Camera.Parameters params = camera.getParameters();
                String focusMode = params.getFocusMode(); // 当前相机聚焦的模式

                // The current mode is only read, never changed, so a camera left in any other mode
                // never runs the loop.
                autoFocusSupported = Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)
                        || Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode);
                autoFocusCallback = new FocusCallback();
                // The stop flag must be cleared before the first retryAutoFocus, or that call
                // would do nothing.
                focusStopped = false;
                retryAutoFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始自动聚焦的 handle 任务
     */
    private void scheduleFocusRetry() {
        if (!focusStopped) {
            if(focusRetryTask == null) {
                focusRetryTask = new FocusRetryTask();
            }
            // Posts the shared task after 3000 ms. cancelAndAutoFocus discards the task, so the
            // next call here creates a new one.
            handler.postDelayed(focusRetryTask, 3000l);
        }
    }

    class FocusRetryTask implements Runnable {
        @Override
        public void run() {
            retryAutoFocus();
        }
    }

    /**
     * 相机为空时停止自动聚焦，聚焦抛出异常时稍后重试
     */
    private void retryAutoFocus() {
        // Stopping the loop first when the camera is gone makes the condition below false, so
        // autoFocus is never called on a null camera.
        if (camera == null) {
            focusStopped = true;
            if (focusRetryTask != null) {
                handler.removeCallbacks(focusRetryTask);
            }
        }
        if (autoFocusSupported && !focusStopped && !focusing) {
            try {
                focusing = true;
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException re) {
                // A RuntimeException from autoFocus schedules another attempt three seconds later.
                scheduleFocusRetry();
            }
        }
    }

    class FocusCallback implements Camera.AutoFocusCallback {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Runs on every loop focus result, success or not, and clears the flag before
            // scheduling so the next attempt can call autoFocus.
            focusing = false;
            scheduleFocusRetry();
        }
    }

    /**
     * Marks a focus as running before cancelling, so a loop retry that fires in the meantime
     * skips. It removes and forgets the pending retry task and then runs one autofocus. Its
     * callback clears the flag, passes the result on, and logs anything the caller's callback
     * throws. Nothing here posts a new retry task.
     */
    private void cancelAndAutoFocus(final Camera.AutoFocusCallback autoFocusCallback) {
        focusing = true;
        if (focusRetryTask != null) {
            handler.removeCallbacks(focusRetryTask);
            focusRetryTask = null;
        }
        try {
            camera.cancelAutoFocus();
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    focusing = false;
                    try {
                        if(autoFocusCallback != null) {
                            autoFocusCallback.onAutoFocus(success, camera);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

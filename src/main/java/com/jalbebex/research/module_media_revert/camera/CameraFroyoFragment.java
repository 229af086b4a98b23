/*
 * Fragment whose whole view is a SurfaceView showing a camera preview. The preview starts once the
 * surface exists: directly in onResume if it is already there, otherwise from surfaceCreated after
 * this fragment registers as the holder callback; onPause releases the camera through the helper.
 * When a picture is taken, the JPEG bytes go to CameraFroyoFragmentTask, which decodes and rotates
 * them off the main thread and calls back onBitmapReady or onCaptureFailed. The surfaceReady flag
 * ties the surface callbacks to resume and pause.
 */
package com.jalbebex.research.module_media_revert.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jalbebex.research.R;
import com.jalbebex.research.module_media_revert.basic.BasicFragment;

/**
 * 扩展BasicFragment 添加surfaceView显示SurfaceView
 */
public class CameraFroyoFragment extends BasicFragment implements Camera.PictureCallback, Camera.PreviewCallback,
        SurfaceHolder.Callback, CameraFroyoListener {
    private SurfaceView surfaceView;
    private CameraFroyoHelper helper;
    /**
     * True between surfaceCreated and surfaceDestroyed; decides whether onResume starts the
     * preview at once or waits for the callback.
     */
    private boolean surfaceReady = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //将创建好的basic_single_surface 记录到surfaceView中
        surfaceView = (SurfaceView) inflater.inflate(R.layout.basic_single_surface, container, false);
        return surfaceView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (surfaceView == null) {
            throw new IllegalStateException("should call CameraSurfaceFragment onCreateView");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Keeps the screen on while the preview is visible; onPause clears the keep-screen-on
        // flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        if (surfaceReady) {
            startPreview(surfaceView.getHolder());
        } else {
            surfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_BLUR_BEHIND | WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        if (helper != null) {
            try {
                helper.releaseCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // While the surface is ready the callback stays registered, so surfaceDestroyed still
        // clears the flag; it is removed only when no surface was created.
        if (!surfaceReady) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    /**
     * 相机预览
     *
     * @param holder 通过SurfaceView获取SurfaceHolder对象
     */
    private void startPreview(SurfaceHolder holder) {
        if (holder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        // A new helper is made on every start, replacing any earlier one; onPause releases only
        // the current one.
        helper = new CameraFroyoHelper(getActivity());

        try {
            if (helper.isCameraOpen()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //打开相机并开始预览
        try {
            helper.openCamera(holder);
            helper.startPreview(this);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed open or preview start goes to onError, which dismisses this fragment's
            // dialog, and the resize is skipped.
            onError(e);
            return;
        }

        // Runs only after the camera opened. Missing parameters or preview size leave the surface size
        // unchanged.
        Camera.Parameters params = helper.getParameters();
        //判断预览图大小 调整其尺寸
        if (params != null && params.getPreviewSize() != null) {
            Camera.Size size = params.getPreviewSize();
            adjustSurfaceSize(size);
        }
    }


    /**
     * 调整surfaceView预览高度
     *
     * @param size 相机预览尺寸
     */
    private void adjustSurfaceSize(Camera.Size size) {
        float rate;
        if (size.width < size.height) {
            // rate is the short side over the long side whatever the camera's orientation, e.g.
            // 1920x1080 gives 1080/1920 = 0.5625.
            rate = (float) size.width / size.height;
        } else {
            rate = (float) size.height / size.width;
        }
        //预览比例与surfaceView比例不一致时调整
        float surfaceRatio = (float) surfaceView.getWidth() / surfaceView.getHeight();
        if (rate != surfaceRatio) {
            //反向计算相机显示高度
            ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
            // Keeps the view's width and sets height = width / rate, e.g. a 1080-pixel-wide view
            // with rate 0.5625 becomes 1920 tall, matching a portrait preview.
            float height = surfaceView.getWidth() / rate;
            params.width = surfaceView.getWidth();
            params.height = (int) height;
            surfaceView.requestLayout();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Prevents a second start if the surface is reported created again before it is destroyed.
        if (!surfaceReady) {
            surfaceReady = true;
            startPreview(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceReady = false;
    }

    @Override
    public void onError(Exception e) {
        dismissDialog();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

    }

    //实现了Camera.PictureCallback 这里实现拍照完成的回调
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Reads the orientation of camera id 0, so the rotation assumes the first camera took the
        // picture.
        Camera.getCameraInfo(0, info);

        CameraFroyoFragmentTask task = new CameraFroyoFragmentTask(data, this);
        task.execute(info.orientation);
    }

    public void onBitmapReady(Bitmap bitmap) {
        dismissDialog();
    }

    public void onCaptureFailed() {
        dismissDialog();
    }

    public CameraFroyoHelper getCameraFroyoHelper() {
        return helper;
    }
}

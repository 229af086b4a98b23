/*
 * Full-screen camera preview on the legacy Camera API, driven through a helper. The camera opens
 * only once the preview surface exists: onResume either starts it directly when the surface is
 * already up or waits for surfaceCreated, and onPause releases it. After opening, the surface is
 * resized to the preview's aspect ratio. Captured picture bytes are decoded, scaled and rotated on
 * a background task, then passed to the overridable onBitmapReady, with failures sent to
 * onCameraError.
 */
package com.jalbebex.research.module_media.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jalbebex.research.R;
import com.jalbebex.research.module_media.helper.CameraFroyoHelper;
import com.jalbebex.research.module_media.interf.CameraFroyoCallback;

@Deprecated
public class CameraFroyoFragment extends BaseCaptureFragment implements SurfaceHolder.Callback, CameraFroyoCallback {

    private SurfaceView surfaceView;
    private boolean surfaceReady = false;
    private CameraFroyoHelper cameraFroyoHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets keep-screen-on on the whole activity window, not just this view.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout root must itself be a SurfaceView; onViewCreated rejects a null one.
        surfaceView = (SurfaceView) inflater.inflate(R.layout.view_single_surface, container, false);
        return surfaceView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (surfaceView == null) {
            throw new IllegalStateException("should call CameraSurfaceFragment onCreateView");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // surfaceReady stays true while the surface survives a pause, and the callback added
        // earlier is still registered, so the camera is reopened here directly.
        if (surfaceReady) {
            initCamera(surfaceView.getHolder());
        } else {
            surfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // do nothing
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Stops a second surfaceCreated before surfaceDestroyed from opening the camera twice.
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera(holder);
        }
    }

    public void initCamera(SurfaceHolder surfaceHolder) {

        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        cameraFroyoHelper = new CameraFroyoHelper(getActivity());
        try {
            if (cameraFroyoHelper.isOpened()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // A failure in either open or start goes to onCameraError, and the method still goes
            // on to read the parameters for layout.
            cameraFroyoHelper.openPreview(surfaceHolder);
            cameraFroyoHelper.startPreview(this);
        } catch (Exception e) {
            onCameraError(e);
        }

        Camera.Parameters params = cameraFroyoHelper.getParameters();
        if (params != null && params.getPreviewSize() != null) {
            Camera.Size size = params.getPreviewSize();
            float ratio;
            // The ratio is always short side over long side; a 1920x1080 preview gives 1080/1920 =
            // 0.5625 either way.
            if (size.width < size.height) {
                ratio = (float) size.width / size.height;
            } else {
                ratio = (float) size.height / size.width;
            }
            float surface_ratio = (float)surfaceView.getWidth() / (float)surfaceView.getHeight();
            if (ratio != surface_ratio) {
                ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
                layoutParams.width = surfaceView.getWidth();
                // Width is kept and height derived, so a surface 1080 px wide with ratio 0.5625
                // becomes 1080/0.5625 = 1920 px tall, a portrait frame that matches the preview.
                layoutParams.height = (int)((float)layoutParams.width / ratio);
                surfaceView.requestLayout();
            }
        }
    }

    @Override
    public void onPause() {
        if (cameraFroyoHelper != null) {
            try {
                cameraFroyoHelper.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The callback is removed only if the surface never came up; otherwise it stays registered
        // so surfaceDestroyed can clear the flag later.
        if (!surfaceReady) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void onPictureTaken(byte[] paramArrayOfByte, Camera paramCamera) {


        // The sensor orientation is always read from camera id 0.
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = 0;
        Camera.getCameraInfo(cameraId, info);

        // Decoding runs on a background thread, while onPostExecute runs on the main thread, so
        // onBitmapReady and onCameraError are called there.
        new BitmapTask(paramArrayOfByte, info.orientation) {

            @Override
            protected void onPostExecute(Exception e) {
                handleResult(e);
            }

            void handleResult(Exception e) {
                if (e == null) {
                    onBitmapReady(getBitmap());
                } else {
                    onCameraError(e);
                }
            }

        }.execute();


    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

    }

    /**
     * Empty hook that subclasses override to receive the decoded, scaled and rotated picture.
     */
    public void onBitmapReady(Bitmap bitmap) {

    }

    @Override
    public void onCameraError(Exception e) {
        dialogDismiss();
    }

    public CameraFroyoHelper getCameraFroyoHelper() {
        return cameraFroyoHelper;
    }

    private static class BitmapTask extends AsyncTask<Void, Void, Exception> {

        private Bitmap bitmap;
        private int orientation;
        private byte[] bytes;

        BitmapTask(byte[] data, int orientation) {
            this.orientation = orientation;
            bytes = data;
        }

        @Override
        protected Exception doInBackground(Void... paramVarArgs) {
            return processImage(paramVarArgs);
        }

        /**
         * Returns null on success, with the result left in bitmap, or returns the caught
         * exception; decodeByteArray returns null for bytes it cannot decode, so the getWidth call
         * after it throws and that case also ends as a returned exception.
         */
        Exception processImage(Void... paramVarArgs) {
            Exception e = null;
            try {
                // Decode image data to Bitmap
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // Scale images larger than 4096 px down and rotate landscape images.
                Matrix transform = null;
                if (bitmap.getWidth() > 4096 || bitmap.getHeight() > 4096) {
                    float maxtrixSize;
                    transform = new Matrix();
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        // The longer side is scaled to 4096; for example, 6000x4000 gets a factor
                        // of 4096/6000 ≈ 0.683 and becomes about 4096x2731.
                        maxtrixSize = 4096.0F / bitmap.getWidth();
                    } else {
                        maxtrixSize = 4096.0F / bitmap.getHeight();
                    }
                    transform.postScale(maxtrixSize, maxtrixSize);
                }


                // Checked on the decoded dimensions; only landscape images are rotated by the
                // sensor orientation, after any scaling, so 90 degrees turns 4000x3000 into
                // 3000x4000.
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    if (transform == null) {
                        transform = new Matrix();
                    }
                    transform.postRotate(orientation);
                }

                // One createBitmap call applies scale and rotation together; images that need
                // neither keep the decoded bitmap.
                if (transform != null) {
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), transform, false);
                }

            } catch (Exception e2) {
                e = e2;
                e.printStackTrace();
            }
            return e;
        }

        Bitmap getBitmap() {
            return bitmap;
        }
    }
}

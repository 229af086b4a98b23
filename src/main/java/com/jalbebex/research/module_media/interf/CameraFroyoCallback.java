/*
 * Single callback type for camera capture and preview frames, with an added error hook.
 */
package com.jalbebex.research.module_media.interf;

import android.hardware.Camera;

/**
 * description:相机拍照与预览回调接口
 */
@Deprecated
public interface CameraFroyoCallback extends Camera.PictureCallback, Camera.PreviewCallback{
    void onCameraError(Exception e);
}

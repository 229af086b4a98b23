/*
 * Receives the exception thrown while CameraFroyoHelper.callbackEvent takes a picture.
 */
package com.jalbebex.research.module_media_revert.camera;

public interface CameraFroyoListener {
    void onError(Exception e);
}

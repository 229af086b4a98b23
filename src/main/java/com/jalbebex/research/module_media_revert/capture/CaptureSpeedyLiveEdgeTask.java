/*
 * Runs live edge detection on one preview frame off the UI thread. The constructor keeps the frame
 * bytes and the preview size, doInBackground asks the first PhotoProcessor passed to execute for
 * the quad, and onPostExecute hands the quad and size back to the fragment if the weak reference
 * still reaches it.
 */
package com.jalbebex.research.module_media_revert.capture;

import android.hardware.Camera;
import android.os.AsyncTask;

import com.microsoft.office.officelens.photoprocess.LiveEdgeQuad;
import com.microsoft.office.officelens.photoprocess.PhotoProcessor;

import java.lang.ref.WeakReference;

public class CaptureSpeedyLiveEdgeTask extends AsyncTask<PhotoProcessor, Void, LiveEdgeQuad> {
    private byte[] bytes;
    private Camera.Size size;
    private WeakReference<CaptureSpeedyFragment> reference;

    CaptureSpeedyLiveEdgeTask(byte[] bytes, Camera camera, CaptureSpeedyFragment fragment) {
        reference = new WeakReference<>(fragment);
        // The preview size is read once here, and this same size is used for detection and
        // reported back with the quad.
        size = camera.getParameters().getPreviewSize();
        this.bytes = bytes;
    }

    @Override
    protected LiveEdgeQuad doInBackground(PhotoProcessor... photoProcessor) {
        return detectLiveEdge(photoProcessor);
    }

    @Override
    protected void onPostExecute(LiveEdgeQuad quad) {
        liveEdg(quad);
    }

    private LiveEdgeQuad detectLiveEdge(PhotoProcessor... photoProcessor) {
        return photoProcessor[0].getLiveEdgeQuad(bytes, size.width, size.height);
    }

    private void liveEdg(LiveEdgeQuad liveEdgeQuad) {
        CaptureSpeedyFragment fragment = reference.get();
        if (fragment != null) {
            fragment.liveEdg(liveEdgeQuad, size);
        }
    }
}

/*
 * Stand-in for the live-edge detector com.microsoft.office.officelens.photoprocess.PhotoProcessor,
 * which no registry here serves. Only the members the app calls; the work is handed on to OpenCV
 * from org.openpnp:opencv.
 */
package com.microsoft.office.officelens.photoprocess;

import com.intsig.scanner.QuadFinder;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class PhotoProcessor {

    /**
     * The page's quad in a camera preview frame (NV21 or another YUV format with the luma plane
     * first) of width x height, or null when no page is found.
     */
    public LiveEdgeQuad getLiveEdgeQuad(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        QuadFinder.load();
        Mat gray = new Mat(height, width, CvType.CV_8UC1);
        gray.put(0, 0, data, 0, width * height);
        double[] corners = QuadFinder.find(gray);
        gray.release();
        if (corners == null) {
            return null;
        }
        LiveEdgeQuad liveEdgeQuad = new LiveEdgeQuad();
        liveEdgeQuad.quad = new CroppingQuad(corners);
        liveEdgeQuad.setPreviewSize(width, height);
        return liveEdgeQuad;
    }
}

/*
 * Stand-in for the document-scanner engine com.intsig.scanner.ScannerEngine, which no registry here
 * serves. Only the static members the app calls; the work is handed on to OpenCV from
 * org.openpnp:opencv (its natives are loaded from that jar).
 */
package com.intsig.scanner;

import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

import java.util.HashSet;
import java.util.Set;

public final class ScannerEngine {

    private static final Set<Integer> contexts = new HashSet<>();
    private static int lastContext;

    private ScannerEngine() {
    }

    /** Opens an engine context and returns its handle (> 0). */
    public static synchronized int initThreadContext() {
        QuadFinder.load();
        lastContext++;
        contexts.add(lastContext);
        return lastContext;
    }

    /** Releases a handle from initThreadContext; 0 when it was open, -1 otherwise. */
    public static synchronized int destroyThreadContext(int context) {
        return contexts.remove(context) ? 0 : -1;
    }

    /**
     * Finds the page's border in the image file: fills border with its four corners
     * (x0,y0,...,x3,y3, in the file's full-size pixels, in no set order) and returns 0; returns -1
     * when the file cannot be read or no page is found.
     */
    public static int detectBorder(int context, String imagePath, int[] border, int flag) {
        QuadFinder.load();
        Mat gray = Imgcodecs.imread(imagePath, Imgcodecs.IMREAD_GRAYSCALE);
        if (gray.empty() || border == null || border.length < 8) {
            return -1;
        }
        double[] quad = QuadFinder.find(gray);
        gray.release();
        if (quad == null) {
            return -1;
        }
        for (int i = 0; i < 8; i++) {
            border[i] = (int) Math.round(quad[i]);
        }
        return 0;
    }

    /**
     * Enhances a mutable bitmap in place: 15 brightens, 1 strengthens colour and contrast, 16 makes
     * it black and white; any other mode leaves it as it is. Returns 0, or -1 for a bitmap that
     * cannot be written.
     */
    public static int enhanceBitmap(int context, Bitmap bitmap, int mode) {
        if (bitmap == null || !bitmap.isMutable()) {
            return -1;
        }
        Mat rgba = new Mat();
        Utils.bitmapToMat(bitmap, rgba);
        if (mode == 15) {
            rgba.convertTo(rgba, -1, 1.1, 35);
        } else if (mode == 1) {
            rgba.convertTo(rgba, -1, 1.4, -30);
        } else if (mode == 16) {
            Mat gray = new Mat();
            Imgproc.cvtColor(rgba, gray, Imgproc.COLOR_RGBA2GRAY);
            Imgproc.adaptiveThreshold(gray, gray, 255, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C,
                    Imgproc.THRESH_BINARY, 25, 12);
            Imgproc.cvtColor(gray, rgba, Imgproc.COLOR_GRAY2RGBA);
            gray.release();
        } else {
            rgba.release();
            return 0;
        }
        Utils.matToBitmap(rgba, bitmap);
        rgba.release();
        return 0;
    }
}

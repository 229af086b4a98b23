/*
 * Helper of the document-scanner stand-ins (com.intsig.scanner.ScannerEngine and
 * com.microsoft.office.officelens.photoprocess.PhotoProcessor, which no registry here serves):
 * finds a page's four corners in a grey image with OpenCV from org.openpnp:opencv.
 */
package com.intsig.scanner;

import org.opencv.core.Mat;
import org.opencv.core.MatOfInt;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import java.util.ArrayList;
import java.util.List;

public final class QuadFinder {

    private static boolean loaded;

    private QuadFinder() {
    }

    /** Loads OpenCV's natives from the org.openpnp:opencv jar (once). */
    public static synchronized void load() {
        if (!loaded) {
            nu.pattern.OpenCV.loadLocally();
            loaded = true;
        }
    }

    /**
     * The largest convex four-cornered outline in a CV_8UC1 image that covers at least a tenth of
     * it, as x0,y0,...,x3,y3 in the image's pixels; null when there is none.
     */
    public static double[] find(Mat gray) {
        load();
        // work on at most 600 px, then scale the corners back
        double scale = Math.min(1.0, 600.0 / Math.max(gray.cols(), gray.rows()));
        Mat small = new Mat();
        Imgproc.resize(gray, small, new Size(Math.max(1, gray.cols() * scale), Math.max(1, gray.rows() * scale)));
        Imgproc.GaussianBlur(small, small, new Size(5, 5), 0);
        Mat edges = new Mat();
        Imgproc.Canny(small, edges, 40, 120);
        Imgproc.dilate(edges, edges, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3)));
        List<MatOfPoint> contours = new ArrayList<>();
        Imgproc.findContours(edges, contours, new Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);
        double minArea = small.cols() * small.rows() / 10.0;
        double[] best = null;
        double bestArea = 0;
        for (MatOfPoint contour : contours) {
            MatOfInt hullIdx = new MatOfInt();
            Imgproc.convexHull(contour, hullIdx);
            Point[] all = contour.toArray();
            int[] idx = hullIdx.toArray();
            Point[] hull = new Point[idx.length];
            for (int i = 0; i < idx.length; i++) {
                hull[i] = all[idx[i]];
            }
            MatOfPoint2f hull2f = new MatOfPoint2f(hull);
            MatOfPoint2f approx = new MatOfPoint2f();
            Imgproc.approxPolyDP(hull2f, approx, 0.02 * Imgproc.arcLength(hull2f, true), true);
            double area = Math.abs(Imgproc.contourArea(approx));
            if (approx.rows() == 4 && area >= minArea && area > bestArea) {
                Point[] p = approx.toArray();
                best = new double[8];
                for (int i = 0; i < 4; i++) {
                    best[2 * i] = p[i].x / scale;
                    best[2 * i + 1] = p[i].y / scale;
                }
                bestArea = area;
            }
        }
        small.release();
        edges.release();
        return best;
    }
}

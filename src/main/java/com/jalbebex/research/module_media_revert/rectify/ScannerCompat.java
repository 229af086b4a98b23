/*
 * Finds the four corners of a document in an image and returns them as points in bitmap
 * coordinates. The corners come either from ScannerEngine's border detection on a file or from a
 * LiveEdgeQuad mapped onto the bitmap. Each corner is clamped to the bitmap, the one with the
 * smallest x+y is taken as top-left, and the remaining three are ordered around it. When detection
 * yields nothing usable, the full bitmap rectangle is returned instead.
 */
package com.jalbebex.research.module_media_revert.rectify;

import android.graphics.Bitmap;

import com.intsig.scanner.ScannerEngine;
import com.microsoft.office.officelens.photoprocess.LiveEdgeQuad;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Point;

public class ScannerCompat {
    /**
     * Loads the OpenCV and decode native libraries before asking the engine to set up a thread
     * context; loadDecoderAndInit below does the same without loading OpenCV.
     */
    public static int initThreadContext() {
        System.loadLibrary("opencv_java3");
        System.loadLibrary("decode");
        return ScannerEngine.initThreadContext();
    }

    public static int loadDecoderAndInit() {
        System.loadLibrary("decode");
        return ScannerEngine.initThreadContext();
    }

    /**
     * The engine fills eight ints, four x,y pairs; a negative return code is reported as null
     * rather than as a partly filled array.
     */
    public static int[] detectBorderCorners(int threads, String filePath) {
        int[] resultArray = new int[8];
        int result = ScannerEngine.detectBorder(threads, filePath, resultArray, 1);
        return result < 0 ? null : resultArray;
    }

    public static List<Point> detectDocumentCorners(String bitmapPath, Bitmap bitmap, float scale) {
        long startTime = System.currentTimeMillis();
        int[] result = detectBorderCorners(1, bitmapPath);
        List<Point> corners = new ArrayList<>();
        // On failure the fallback is the whole bitmap in top-left, top-right, bottom-right,
        // bottom-left order, so callers get four points either way.
        if (result == null || result.length != 8) {
            corners.add(new Point(0, 0));
            corners.add(new Point(bitmap.getWidth(), 0));
            corners.add(new Point(bitmap.getWidth(), bitmap.getHeight()));
            corners.add(new Point(0, bitmap.getHeight()));
            return corners;
        } else {
            List<Point> cornerPoints = new ArrayList<>();
            // Detected coordinates are multiplied by scale to convert them into this bitmap's
            // pixel space before clamping.
            cornerPoints.add(clampToBounds(result[0] * scale, bitmap.getWidth(), result[1] * scale, bitmap.getHeight()));
            cornerPoints.add(clampToBounds(result[2] * scale, bitmap.getWidth(), result[3] * scale, bitmap.getHeight()));
            cornerPoints.add(clampToBounds(result[4] * scale, bitmap.getWidth(), result[5] * scale, bitmap.getHeight()));
            cornerPoints.add(clampToBounds(result[6] * scale, bitmap.getWidth(), result[7] * scale, bitmap.getHeight()));

            // This call removes the top-left point from cornerPoints, leaving the three that
            // sortCornersAroundPoint expects.
            Point ele = removeTopLeftCorner(cornerPoints);
            List<Point> orderedCorners = sortCornersAroundPoint(cornerPoints, ele);
            orderedCorners.add(0, ele);
            //耗时
            long currentTime = System.currentTimeMillis();
            long total = currentTime - startTime;
            ViseLog.d(String.format("方法使用时间 %d ms", total));
            return orderedCorners;
        }
    }

    /**
     * x is clamped into [0, width] and y into [0, height]; note the x, width, y, height argument
     * order. E.g. (-5, 1000, 900, 800) gives Point(0, 800).
     */
    private static Point clampToBounds(float x, int width, float y, int height) {
        if (y < 0) {
            y = 0;
        } else if (y > height) {
            y = height;
        }
        if (x < 0) {
            x = 0;
        } else if (x > width) {
            x = width;
        }
        return new Point(x, y);
    }

    /**
     * Picks the point with the smallest x+y, with ties going to the earlier index, then removes it
     * from the list and returns it. E.g. (10,10), (500,20), (490,700), (5,690) have sums 20, 520,
     * 1190 and 695, so index 0 is taken.
     */
    private static Point removeTopLeftCorner(List<Point> corners) {
        int index = corners.get(1).x + corners.get(1).y <
                corners.get(0).x + corners.get(0).y ? 1 : 0;
        if (corners.get(2).x + corners.get(2).y <
                corners.get(index).x + corners.get(index).y) {
            index = 2;
        }
        if (corners.get(3).x + corners.get(3).y <
                corners.get(index).x + corners.get(index).y) {
            index = 3;
        }
        return corners.remove(index);
    }

    private static List<Point> sortCornersAroundPoint(List<Point> corners, Point cornerA) {
        List<Point> sortedCorners = new ArrayList<>();
        Point cornerB = corners.get(0);
        sortedCorners.add(cornerB);
        Point cornerC = corners.get(1);
        // The test is the sign of the cross product (B−A)×(C−A), expanded; negative means C comes
        // before B going clockwise on screen (y down). E.g. A=(0,0) with B=(0,10), C=(10,0),
        // D=(10,10) yields [C, D, B], which is top-right, bottom-right, bottom-left.
        if ((cornerB.x - cornerA.x) * cornerC.y + (cornerA.y - cornerB.y) * cornerC.x <
                cornerB.x * cornerA.y - cornerA.x * cornerB.y) {
            sortedCorners.add(0, cornerC);
            Point cornerD = corners.get(2);
            if ((cornerC.x - cornerA.x) * cornerD.y + (cornerA.y - cornerC.y) * cornerD.x <
                    cornerC.x * cornerA.y - cornerA.x * cornerC.y) {
                sortedCorners.add(0, cornerD);
            } else if ((cornerB.x - cornerA.x) * cornerD.y + (cornerA.y - cornerB.y) * cornerD.x <
                    cornerB.x * cornerA.y - cornerB.y * cornerA.x) {
                sortedCorners.add(1, cornerD);
            } else {
                sortedCorners.add(cornerD);
            }
        } else {
            sortedCorners.add(cornerC);
            Point cornerE = corners.get(2);
            if ((cornerC.x - cornerA.x) * cornerE.y + (cornerA.y - cornerC.y) * cornerE.x >
                    cornerC.x * cornerA.y - cornerA.x * cornerC.y) {
                sortedCorners.add(cornerE);
            } else if ((cornerB.x - cornerA.x) * cornerE.y + (cornerA.y - cornerB.y) * cornerE.x >
                    cornerB.x * cornerA.y - cornerB.y * cornerA.x) {
                sortedCorners.add(1, cornerE);
            } else {
                sortedCorners.add(0, cornerE);
            }
        }
        return sortedCorners;
    }

    public static List<Point> mapQuadToBitmap(LiveEdgeQuad transform, Bitmap bitmap) {
        // The longer side of the quad's frame is treated as height and the shorter as width, and
        // the quad is transformed with direction 90 into that portrait frame.
        int maxSize = transform.width < transform.height ? transform.height : transform.width;
        int minSize = transform.width < transform.height ? transform.width : transform.height;
        int direction = 90;
        float[] quad = transform.quad.transform(transform.width, transform.height, minSize, maxSize, direction);
        // The smaller of the two ratios fits the frame inside the bitmap, and the gaps centre it.
        // E.g. a 1920x1080 frame on a 1080x2160 bitmap gives scale 1, gapX 0 and gapY 120.
        float imageScale = (float) bitmap.getHeight() / maxSize;
        float imageScale2 = (float) bitmap.getWidth() / minSize;
        if (imageScale2 < imageScale) {
            imageScale = imageScale2;
        }
        float gapY = (bitmap.getHeight() - imageScale * maxSize) / 2;
        float gapX = (bitmap.getWidth() - imageScale * minSize) / 2;
        List<Point> corners = new ArrayList<>();
        if (quad == null || quad.length != 8) {
            corners.add(new Point(0, 0));
            corners.add(new Point(bitmap.getWidth(), 0));
            corners.add(new Point(bitmap.getWidth(), bitmap.getHeight()));
            corners.add(new Point(0, bitmap.getHeight()));
        } else {
            List<Point> cornerPoints = new ArrayList<>();
            cornerPoints.add(clampToBounds(quad[0] * imageScale + gapX, bitmap.getWidth(), quad[1] * imageScale + gapY, bitmap.getHeight()));
            cornerPoints.add(clampToBounds(quad[2] * imageScale + gapX, bitmap.getWidth(), quad[3] * imageScale + gapY, bitmap.getHeight()));
            cornerPoints.add(clampToBounds(quad[4] * imageScale + gapX, bitmap.getWidth(), quad[5] * imageScale + gapY, bitmap.getHeight()));
            cornerPoints.add(clampToBounds(quad[6] * imageScale + gapX, bitmap.getWidth(), quad[7] * imageScale + gapY, bitmap.getHeight()));

            Point ele = removeTopLeftCorner(cornerPoints);
            List<Point> orderedCorners = sortCornersAroundPoint(cornerPoints, ele);
            orderedCorners.add(0, ele);
            corners = orderedCorners;
        }
        return corners;
    }
}

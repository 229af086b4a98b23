/*
 * Flattens a quadrilateral region of an OpenCV image into an upright rectangle with a perspective
 * warp. The corners must be in top-left, top-right, bottom-right, bottom-left order, as
 * ScannerCompat returns them.
 */
package com.jalbebex.research.module_media_revert.routine;

import java.util.List;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.imgproc.Imgproc;

public class OpencvUtils {
    public static Mat warpToRectangle(Mat image, List<Point> corners) {
        Point topLeft = corners.get(0);
        Point topRight = corners.get(1);
        Point bottomRight = corners.get(2);
        Point bottomLeft = corners.get(3);

        //计算宽度最大值四边形边长
        double bottomWidth = Math.sqrt(Math.pow((bottomRight.x - bottomLeft.x), 2) + Math.pow((bottomRight.y - bottomLeft.y), 2));
        double topWidth = Math.sqrt(Math.pow((topRight.x - topLeft.x), 2) + Math.pow((topRight.y - topLeft.y), 2));
        double maxWidth = Math.max(bottomWidth, topWidth);

        //计算比例
        double ratio;
        // The output width is the longer horizontal edge, and ratio is longer over shorter of
        // those edges; the taller vertical edge is then multiplied by sqrt(ratio). E.g. top 400,
        // bottom 500 and sides 600 and 620 give width 500, ratio 1.25 and height about 693.
        if (maxWidth == bottomWidth)
            ratio = maxWidth / topWidth;
        else
            ratio = maxWidth / bottomWidth;

        //计算高度最大值四边形边长
        double rightWidth = Math.sqrt(Math.pow((topRight.x - bottomRight.x), 2) + Math.pow((topRight.y - bottomRight.y), 2));
        double leftWidth = Math.sqrt(Math.pow((topLeft.x - bottomLeft.x), 2) + Math.pow((topLeft.y - bottomLeft.y), 2));
        double maxHeight = Math.max(rightWidth, leftWidth);
        maxHeight *= Math.sqrt(ratio);
        // The sizes are truncated to ints, and the result is a four-channel 8-bit Mat that the
        // caller owns.
        Mat result = new Mat(Double.valueOf(maxHeight).intValue(), Double.valueOf(maxWidth).intValue(), CvType.CV_8UC4);

        //计算转换矩阵
        Mat src_mat = new Mat(4, 1, CvType.CV_32FC2);
        Mat dst_mat = new Mat(4, 1, CvType.CV_32FC2);
        src_mat.put(0, 0, topLeft.x, topLeft.y, topRight.x, topRight.y, bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y);
        dst_mat.put(0, 0, 0, 0, maxWidth, 0, maxWidth, maxHeight, 0, maxHeight);
        // The transform maps each corner to the matching rectangle corner in the same order.
        Mat matrix = Imgproc.getPerspectiveTransform(src_mat, dst_mat);

        //透视变换
        Imgproc.warpPerspective(image, result, matrix, result.size());

        //释放图片资源
        src_mat.release();
        dst_mat.release();
        matrix.release();
        return result;
    }
}

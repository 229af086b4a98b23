package com.jalbebex.research.module_media_revert.routine;

import java.util.List;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.imgproc.Imgproc;

public class OpencvUtils {
    /**
     * The corners must be ordered top-left, top-right, bottom-right, bottom-left. The width is the
     * longer horizontal edge. The height is the longer vertical edge times the square root of the
     * longer-to-shorter horizontal ratio. For example, with a top of 300, a bottom of 400 and
     * sides of 500, the result is 400 wide and about 577 tall.
     */
    public static Mat warpToRectangle(Mat image, List<Point> corners) {
        Point topLeft = corners.get(0);
        Point topRight = corners.get(1);
        Point bottomRight = corners.get(2);
        Point bottomLeft = corners.get(3);

        //计算宽度最大值四边形边长
        double bottomWidth = Math.sqrt(Math.pow((bottomRight.pointX - bottomLeft.pointX), 2) + Math.pow((bottomRight.pointY - bottomLeft.pointY), 2));
        double topWidth = Math.sqrt(Math.pow((topRight.pointX - topLeft.pointX), 2) + Math.pow((topRight.pointY - topLeft.pointY), 2));
        double maxWidth = Math.max(bottomWidth, topWidth);

        //计算比例
        double ratio;
        if (maxWidth == bottomWidth)
            ratio = maxWidth / topWidth;
        else
            ratio = maxWidth / bottomWidth;

        //计算高度最大值四边形边长
        double rightWidth = Math.sqrt(Math.pow((topRight.pointX - bottomRight.pointX), 2) + Math.pow((topRight.pointY - bottomRight.pointY), 2));
        double leftWidth = Math.sqrt(Math.pow((topLeft.pointX - bottomLeft.pointX), 2) + Math.pow((topLeft.pointY - bottomLeft.pointY), 2));
        double maxHeight = Math.max(rightWidth, leftWidth);
        // The ratio is never below 1, so this step can only increase the height.
        maxHeight *= Math.sqrt(ratio);
        Mat result = new Mat(Double.valueOf(maxHeight).intValue(), Double.valueOf(maxWidth).intValue(), CvType.CV_8UC4);

        //计算转换矩阵
        Mat src_mat = new Mat(4, 1, CvType.CV_32FC2);
        Mat dst_mat = new Mat(4, 1, CvType.CV_32FC2);
        src_mat.put(0, 0, topLeft.pointX, topLeft.pointY, topRight.pointX, topRight.pointY, bottomRight.pointX, bottomRight.pointY, bottomLeft.pointX, bottomLeft.pointY);
        dst_mat.put(0, 0, 0, 0, maxWidth, 0, maxWidth, bottomWidth, 0, bottomWidth);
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

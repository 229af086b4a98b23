/*
 * Gives each crop corner its own Point subtype, which the drag view moves in place.
 */
package com.jalbebex.research.module_media_revert.rectify;

import org.opencv.core.Point;

/**
 * 裁剪角点，位图像素坐标
 */
public class Rectify extends Point {

    public Rectify(double x, double y) {
        super(x, y);
    }
}

package com.jalbebex.research.module_media_revert.rectify;

import android.graphics.Bitmap;

import org.opencv.core.Point;

import java.util.List;

/**
 * Fits a bitmap into the drag area (the view less its padding on each side): the scale, the
 * centring offsets inside that area and the sizes on both sides; it may carry the corners found
 * on the bitmap (bitmap pixels) to the drag view.
 */
public class RectifyImageHelper {
    private float scale;
    private float offsetX;
    private float offsetY;
    private int bitmapWidth;
    private int bitmapHeight;
    private List<Point> points;

    public static RectifyImageHelper getRectifyImageHelper(Bitmap bitmap, int maxWidth, int maxHeight) {
        RectifyImageHelper helper = new RectifyImageHelper();
        helper.bitmapWidth = bitmap.getWidth();
        helper.bitmapHeight = bitmap.getHeight();
        helper.scale = Math.min((float) maxWidth / helper.bitmapWidth, (float) maxHeight / helper.bitmapHeight);
        helper.offsetX = (maxWidth - helper.getDisplayWidth()) / 2f;
        helper.offsetY = (maxHeight - helper.getDisplayHeight()) / 2f;
        return helper;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }

    public List<Point> getPoints() {
        return points;
    }

    public float getScale() {
        return scale;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getDisplayWidth() {
        return bitmapWidth * scale;
    }

    public float getDisplayHeight() {
        return bitmapHeight * scale;
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }
}

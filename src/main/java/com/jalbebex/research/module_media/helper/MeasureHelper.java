/*
 * Computes how to fit an image into a box without distortion: one scale factor, the resulting
 * size, and the offset that centres it along the axis with spare room.
 */
package com.jalbebex.research.module_media.helper;

@Deprecated
public class MeasureHelper {

    public int offsetX;
    public int offsetY;
    public int scaledWidth;
    public int scaledHeight;
    public float scale;
    /**
     * Not set by `fit`, so it stays 1 unless a caller changes it.
     */
    public float zoom = 1f;

    public static MeasureHelper fit(int inputWidth, int inputHeight, int maxWidth, int maxHeight) {
        MeasureHelper measure = new MeasureHelper();
        float widthRatio = maxWidth / (float) inputWidth;
        float heightRatio = maxHeight / (float) inputHeight;
        // The smaller ratio wins, and ties take the width ratio. Example: 200x100 into 400x400
        // gives ratios 2 and 4, so scale 2, size 400x200, offsetY 100 and offsetX 0.
        if (widthRatio > heightRatio) {
            float scaledWidth = inputWidth * heightRatio;
            measure.scale = heightRatio;
            measure.offsetX = (maxWidth - (int) scaledWidth) / 2;
            measure.offsetY = 0;
        } else {
            float scaledHeight = inputHeight * widthRatio;
            measure.scale = widthRatio;
            measure.offsetY = (maxHeight - (int) scaledHeight) / 2;
            measure.offsetX = 0;
        }
        measure.scaledWidth = (int) (inputWidth * measure.scale);
        measure.scaledHeight = (int) (inputHeight * measure.scale);
        return measure;
    }
}

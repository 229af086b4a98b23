/*
 * Contract for an object holding an original bitmap and a cropped bitmap, plus the cropped
 * bitmap's scale and matrix, with a reset.
 */
package com.jalbebex.research.module_media.interf;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * description:doc回调接口
 */
@Deprecated
public interface DocumentCallback {
    /**
     *  oriBitmap
     */
    Bitmap getBitmap();

    /**
     *  croppedBitmap
     */
    Bitmap getCroppedBitmap();

    void reset();
    /**
     *  oriBitmap
     */
    void setBitmap2(Bitmap bitmap);
    /**
     *  croppedBitmap
     */
    void setBitmapAndScale(Bitmap bitmap,float scale);
    /**
     *  croppedMatrix
     */
    Matrix getDocumentMatrix();
}

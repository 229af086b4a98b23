/*
 * Shows a source bitmap fitted into the view at 70% of its fitted size and centred, and lets two
 * slider values stretch it on each axis around its centre. The same axis factors are applied to a
 * separately held pending bitmap when a scaled copy is requested. Layout runs from onSizeChanged
 * or setBitmap2, whichever comes once both a width and a bitmap exist, and each layout rebuilds
 * the draw matrix through reset(). The matrix is exposed by getDocumentMatrix, and
 * getCroppedBitmap also hands its result to the BitmapManager singleton.
 */
package com.jalbebex.research.module_media.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.jalbebex.research.module_media.helper.BitmapManager;
import com.jalbebex.research.module_media.helper.MeasureHelper;
import com.jalbebex.research.module_media.interf.DocumentCallback;

/**
 * 压缩View。
 */
@Deprecated
public class DocumentScaleView extends View implements DocumentCallback {
    private MeasureHelper measure;
    /**
     * pendingBitmap is written only by setBitmapAndScale and read only by getCroppedBitmap;
     * sourceBitmap is the one drawn, laid out and returned by getBitmap.
     */
    private Bitmap pendingBitmap, sourceBitmap;
    /**
     * Per-axis stretch factors set by the sliders; when both are 1.0, scaleBitmap returns its
     * input instead of making a copy.
     */
    private float scaleX = 1.0f, scaleY = 1.0f;
    // 变换矩阵
    private Matrix drawMatrix = new Matrix();

    public DocumentScaleView(Context context) {
        super(context);
    }

    public DocumentScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DocumentScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A bitmap given before the view was measured is laid out here; w > 0 avoids fitting into
        // a zero-size view.
        if (w > 0 && sourceBitmap != null) {
            layoutBitmap(sourceBitmap, w, h);
        }
    }

    /**
     * 缩放源图片并且偏移到View中心,调整图片大小以适配View
     *
     * @param sourceBitmap 源图片
     */
    private void layoutBitmap(Bitmap sourceBitmap, int viewWidth, int viewHeight) {
        measure = MeasureHelper.fit(sourceBitmap.getWidth(), sourceBitmap.getHeight(), viewWidth, viewHeight);
        // Shrinks to 70% of the fitted size and moves each offset by 15% of the pre-shrink size,
        // so the smaller image stays centred. Example: fitted width 1000 at offsetX 0 becomes
        // width 700 at offsetX 150, leaving 150 on each side. The offsets read scaledWidth and
        // scaledHeight before the next two lines shrink them, so this order must stay.
        measure.scale *= 0.70f;
        measure.offsetY += (int) (measure.scaledHeight * 0.15f);
        measure.offsetX += (int) (measure.scaledWidth * 0.15f);
        measure.scaledHeight = measure.scaledHeight * 7 / 10;
        measure.scaledWidth = measure.scaledWidth * 7 / 10;
        reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap != null) {
            canvas.drawBitmap(sourceBitmap, drawMatrix, null);
        }
    }

    @Override
    public void setBitmapAndScale(Bitmap bitmap, float scale) {
        // The scale argument is not used; the bitmap is only kept for getCroppedBitmap.
        pendingBitmap = bitmap;
    }

    @Override
    public void setBitmap2(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
        if (getWidth() > 0 && this.sourceBitmap != null) {
            layoutBitmap(this.sourceBitmap, getWidth(), getHeight());
        }
    }

    @Override
    public void reset() {
        // measure stays null until a bitmap has been laid out, so slider changes before that only
        // store their factors.
        if (measure != null) {
            drawMatrix.reset();
            // 调整缩放中心点
            drawMatrix.postScale(measure.scale * scaleX, measure.scale * scaleY);
            // Shifts by half the size gained or lost so the stretch stays centred on the fitted
            // image. Example: scaledWidth 700 and scaleX 1.2 give (1 - 1.2) * 700 / 2 = -70,
            // moving left 70 px while the image grows 140 px.
            float offsetX = measure.offsetX + (1 - scaleX) * measure.scaledWidth / 2;
            float offsetY = measure.offsetY + (1 - scaleY) * measure.scaledHeight / 2;
            drawMatrix.postTranslate(offsetX, offsetY);
            invalidate();
        }
    }

    /**
     * 垂直方向调整
     *
     * @param progress 滑块进度
     */
    public void setVerticalZoom(int progress) {
        // Progress 100 maps to 1.0 and each step changes the factor by 1/333, so 0 gives about
        // 0.70 and 200 about 1.30.
        scaleY = 1 + (progress - 100) / 333f;
        reset();
    }

    /**
     * 水平方向调整
     *
     * @param progress 滑块进度
     */
    public void setHorizontalZoom(int progress) {
        scaleX = 1 + (progress - 100) / 333f;
        reset();
    }

    @Override
    public Bitmap getCroppedBitmap() {
        // Applies the current slider factors to the pending bitmap and registers the result with
        // BitmapManager before returning it.
        Bitmap croppedBitmap = scaleBitmap(pendingBitmap);
        BitmapManager.getInstance().setBitmap(croppedBitmap);
        return croppedBitmap;
    }

    @Override
    public Matrix getDocumentMatrix() {
        return drawMatrix;
    }

    @Override
    public Bitmap getBitmap() {
        Bitmap bitmap = scaleBitmap(sourceBitmap);
        return bitmap;
    }

    /**
     * 缩放图片
     *
     * @param originBitmap 需要缩放的原图片
     */
    private Bitmap scaleBitmap(Bitmap originBitmap) {
        Bitmap finalBitmap = originBitmap;
        // With both factors at 1.0 the input instance itself is returned.
        if (scaleX != 1.0f || scaleY != 1.0f) {
            Matrix matrix = null;
            try {
                matrix = new Matrix();
                //宽高都小于4096
                if (originBitmap.getWidth() * scaleX < 4096 && originBitmap.getHeight() * scaleY < 4096) {
                    matrix.postScale(scaleX, scaleY); //长宽放大缩小比例
                } else if (originBitmap.getHeight() * scaleY < 4096) { //宽大于4096
                    float scale = 4096 / (originBitmap.getWidth() * scaleX);
                    matrix.postScale(scaleX * scale, scaleY * scale); //长宽放大缩小比例
                } else if (originBitmap.getWidth() * scaleX < 4096) {
                    float scale = 4096 / (originBitmap.getHeight() * scaleY);
                    matrix.postScale(scaleX * scale, scaleY * scale); //长宽放大缩小比例
                } else {//宽高都大于4096
                    float scaleW = 4096 / (originBitmap.getWidth() * scaleX);//计算出比率
                    float scaleH = 4096 / (originBitmap.getHeight() * scaleY);
                    // When both sides are too large the smaller ratio is used, so the side that
                    // overshoots more lands on 4096 and the other stays below.
                    float scale = scaleW < scaleH ? scaleW : scaleH;
                    matrix.postScale(scaleX * scale, scaleY * scale); //长宽放大缩小比例
                }
                finalBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, false);
            } catch (Exception e) {
                finalBitmap = null;
            }
        }
        return finalBitmap;
    }

}

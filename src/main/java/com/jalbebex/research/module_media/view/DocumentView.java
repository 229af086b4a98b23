/*
 * Base view holding the paper and content measurements that subclasses lay out and draw against.
 * Layout runs from the callback's cropped bitmap when the width changes or when refreshLayout
 * forces it. One-finger drags that start on the content move it within the paper through a
 * GestureDetector: onDown sets touchingPage, onScroll moves while it is set, and up or cancel
 * clear it. getImageMatrix combines the content's scale and zoom with both offsets into view
 * coordinates.
 */
package com.jalbebex.research.module_media.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jalbebex.research.module_media.helper.MeasureHelper;
import com.jalbebex.research.module_media.interf.DocumentCallback;

/**
 * 显示单张文档图片。
 */
@Deprecated
public abstract class DocumentView extends View implements GestureDetector.OnGestureListener {

    protected DocumentCallback callback;
    protected MeasureHelper paperMeasure; // 背景
    protected MeasureHelper contentMeasure; // 文档图片
    protected Matrix imageMatrix = new Matrix(); // 图片矩阵
    /**
     * Set by onDown only when the press lands inside the content; cleared on up or cancel.
     */
    protected boolean touchingPage = false; // 触摸标志
    private GestureDetector gestureDetector = null;

    public DocumentView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a width change triggers layout; a height-only change keeps the previous
        // measurements.
        if (w != oldw && w > 0 && callback != null &&
                callback.getCroppedBitmap() != null) {
            layoutPage(callback.getCroppedBitmap());
        }

    }

    public void setCallback(DocumentCallback callback) {
        this.callback = callback;
    }


    public void setVisible(boolean visible) {
        this.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public Matrix getImageMatrix() {
        imageMatrix.reset();
        // Zoom is applied on top of the fit scale, and the translation adds the paper offset
        // because content offsets are paper-relative.
        imageMatrix.postScale(contentMeasure.scale * contentMeasure.zoom, contentMeasure.scale * contentMeasure.zoom);
        imageMatrix.postTranslate(paperMeasure.offsetX + contentMeasure.offsetX, paperMeasure.offsetY + contentMeasure.offsetY);
        return imageMatrix;
    }

    /**
     * 布局刷新
     *
     * @param forceLayout 是否需要重新布局
     * @param scale       缩放值
     */
    public void refreshLayout(boolean forceLayout, float scale) {
        // Lays out only when forced and when a width and a cropped bitmap exist; the redraw
        // happens either way.
        if (getWidth() > 0 && callback != null && callback.getCroppedBitmap() != null &&
                forceLayout) {
            layoutPage(callback.getCroppedBitmap());
            // The callback is reset after layout so its own matrix is rebuilt from the new
            // placement.
            callback.reset();
        }
        invalidate();
    }

    /**
     * 布局
     *
     * @param pageBmp 图片
     */
    protected abstract void layoutPage(Bitmap pageBmp);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // ACTION_UP is never passed to the detector; it only clears the flag and the method
        // returns false.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            result = gestureDetector.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                touchingPage = false;
            }
        } else {
            touchingPage = false;
        }
        return result;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Converts the touch to paper coordinates; the bounds checks are strict, so a press
        // exactly on the content edge does not count.
        float x = motionEvent.getX() - paperMeasure.offsetX;
        float y = motionEvent.getY() - paperMeasure.offsetY;
        float scaledWidth = contentMeasure.scaledWidth * contentMeasure.zoom;
        float scaledHeight = contentMeasure.scaledHeight * contentMeasure.zoom;
        if ((x > contentMeasure.offsetX) && (x < contentMeasure.offsetX + scaledWidth) &&
                y > contentMeasure.offsetY && y < contentMeasure.offsetY + scaledHeight) {
            touchingPage = true;
        }
        return touchingPage;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent startEvent, MotionEvent endEvent, float distanceX, float distanceY) {
        if (!touchingPage) {
            return false;
        } else {
            float scaledHeight = contentMeasure.scaledHeight * contentMeasure.zoom;
            float scaledWidth = contentMeasure.scaledWidth * contentMeasure.zoom;
            // The distances are previous minus current position, so subtracting moves the content
            // with the finger.
            float offsetY = contentMeasure.offsetY - distanceY;
            float offsetX = contentMeasure.offsetX - distanceX;
            // Keeps the content inside the paper; the clamped result is truncated to int.
            contentMeasure.offsetY = clampOffset(offsetY, 0, paperMeasure.scaledHeight - scaledHeight);
            contentMeasure.offsetX = clampOffset(offsetX, 0, paperMeasure.scaledWidth - scaledWidth);
            invalidate();
            // Keeps the callback's matrix following the dragged content.
            callback.reset();
            return true;
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        return false;
    }

    private int clampOffset(float offset, float min, float max) {
        // Checks the lower bound first, so when max is below min a value under min returns min.
        return (int) (offset < min ? min : (offset > max ? max : offset));
    }
}

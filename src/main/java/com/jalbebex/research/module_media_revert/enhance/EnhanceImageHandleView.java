/*
 * Shows a bitmap and lets the user place it on an optional white A4 page by dragging and pinching,
 * then renders the placed result. Three EnhanceImageHelper transforms share the layout:
 * enhanceHelper maps bitmap pixels into page units, viewHelper maps the page into the view, and
 * baseHelper is their product, which drives drawMatrix. With no page and no dragging, baseHelper
 * instead fits the bitmap straight to the view, and the other two are null. Gestures change only
 * enhanceHelper, then updateMatrix recomposes the transforms before the view is redrawn.
 */
package com.jalbebex.research.module_media_revert.enhance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.jalbebex.research.module_media_revert.rectify.RectifyParams;

public class EnhanceImageHandleView extends EnhanceImageGestureView {

    // 0: no paper frame, 1: A4 landscape, 2: A4 portrait
    private int paperMode = 0;
    /**
     * Axis locked for the current pinch while dragging: 0 means not yet chosen, 1 means
     * horizontal, 2 means vertical.
     */
    private int pinchAxis = 0;
    private boolean dragging = false;
    /**
     * Page area in view coordinates, filled white behind the bitmap in paper modes.
     */
    private Rect overlayRect;
    private Matrix drawMatrix = new Matrix();
    /**
     * Bitmap-to-view transform that onDraw uses; it is null until the first layout, which is how
     * setBitmap recognises the first layout.
     */
    private EnhanceImageHelper baseHelper;
    /**
     * Bitmap-to-page transform, holding the user's current placement.
     */
    private EnhanceImageHelper enhanceHelper;
    /**
     * Page-to-view transform that fits the page into the view.
     */
    private EnhanceImageHelper viewHelper;
    private RectifyParams rectifyParams;

    /**
     * Bitmap size at the last layout; applyBitmap compares against it to decide whether a new
     * bitmap can keep the current placement.
     */
    private int bitmapWidth = 0;
    private int bitmapHeight = 0;

    private Paint overlayPaint = new Paint();

    public EnhanceImageHandleView(Context context) {
        this(context, null);
    }

    public EnhanceImageHandleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhanceImageHandleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        overlayRect = new Rect();
        overlayPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setAntiAlias(true);
        overlayPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A relayout happens only when the width changes to a real size, and only once a bitmap
        // and rectifyParams are both present.
        if (w != oldw && w > 0) {
            if (getBitmap() != null) {
                if (rectifyParams != null)
                    updateLayout();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            // The page is drawn before the bitmap so the image sits on top of it.
            if (viewHelper != null)
                if (paperMode != 0)
                    canvas.drawRect(overlayRect, overlayPaint);

            canvas.drawBitmap(bitmap, drawMatrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (paperMode != 0)
            handlePaperTouch(e);
        // The drag handler runs for paper modes as well as drag mode; the event is always
        // consumed.
        if (dragging || paperMode != 0)
            handleDragTouch(e);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e2.getPointerCount() > 1)
            return false;
        // The finger distance in view pixels is divided by the page-to-view scale to get page
        // units. For example, 30 px at a view scale of 0.5 moves the image 60 page units.
        float tempX = enhanceHelper.offsetX - distanceX / viewHelper.scaleX;
        float tempY = enhanceHelper.offsetY - distanceY / viewHelper.scaleY;

        // The offset is clamped so the image stays inside the page, first against the top and left
        // edges and then against the bottom and right edges.
        if (tempX < 0)
            tempX = 0;
        if (tempY < 0)
            tempY = 0;
        float right = tempX + enhanceHelper.scaleX * enhanceHelper.sourceWidth;
        float bottom = tempY + enhanceHelper.scaleY * enhanceHelper.sourceHeight;
        float maxRight = enhanceHelper.sourceWidth * enhanceHelper.fitWidthScale;
        float maxBottom = enhanceHelper.sourceHeight * enhanceHelper.fitHeightScale;

        if (bottom > maxBottom) {
            // The offset is pinned so the image's far edge meets the page edge. For example, a
            // page height of 2526 with an image height of 1667 gives an offsetY of 859.
            tempY = enhanceHelper.sourceHeight * (enhanceHelper.fitHeightScale - enhanceHelper.scaleY);
        }

        if (right > maxRight) {
            tempX = enhanceHelper.sourceWidth * (enhanceHelper.fitWidthScale - enhanceHelper.scaleX);
        }

        enhanceHelper.offsetX = (int) tempX;
        enhanceHelper.offsetY = (int) tempY;

        updateMatrix();

        invalidate();
        return true;
    }


    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // In a paper mode without dragging, the pinch zooms both axes by the same factor.
        if (!dragging && paperMode != 0) {
            float scale = detector.getScaleFactor();
            applyZoom(scale, scale);

        } else if (dragging) {
            float spanX = detector.getPreviousSpanX();
            float spanY = detector.getPreviousSpanY();
            // The axis is chosen on the first scale event of a pinch. For example, previous spans
            // of 300×100 lock the X axis, and a current X span of 360 then zooms X by 1.2.
            if (pinchAxis == 0)
                pinchAxis = spanX > spanY ? 1 : 2;
            // A zero previous span would divide by zero, so it falls back to a factor of 1.
            float scaleX = spanX > 0 ? detector.getCurrentSpanX() / spanX : 1;
            float scaleY = spanY > 0 ? detector.getCurrentSpanY() / spanY : 1;

            if (pinchAxis == 1)
                applyZoom(scaleX, 1);
            if (pinchAxis == 2)
                applyZoom(1, scaleY);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Each new pinch picks its axis again.
        pinchAxis = 0;
        return true;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        super.setBitmap(bitmap);
        // Layout runs here only on the first bitmap, and only once rectifyParams is set and the
        // view has a width; later bitmaps go through applyBitmap.
        if (baseHelper == null)
            if (rectifyParams != null)
                if (getWidth() > 0)
                    updateLayout();
    }

    /**
     * 获取处理后的图片
     */

    public Bitmap getEnhanceBitmap() {
        if (enhanceHelper != null && getBitmap() != null) {
            Bitmap bitmap = getBitmap();
            // Without a page, the bitmap is only rescaled and the placement offset is ignored.
            if (paperMode == 0) {
                Matrix matrix = new Matrix();
                matrix.postScale(enhanceHelper.scaleX, enhanceHelper.scaleY);
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            } else {
                // The output is the page size in page units, for example 1785×2526 for portrait.
                // Any part of the page that the bitmap does not cover stays white.
                int width = (int) (enhanceHelper.sourceWidth * enhanceHelper.fitWidthScale);
                int height = (int) (enhanceHelper.sourceHeight * enhanceHelper.fitHeightScale);
                Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bm);
                canvas.drawColor(Color.WHITE);
                Matrix m = new Matrix();
                m.postScale(enhanceHelper.scaleX, enhanceHelper.scaleY);
                m.postTranslate(enhanceHelper.offsetX, enhanceHelper.offsetY);
                canvas.drawBitmap(getBitmap(), m, null);
                return bm;
            }
        }

        return getBitmap();
    }

    /***
     * 计算matrix 设置起始位置
     * @param scale 起始缩放比例
     */
    private void setupHelpers(int screenWidth, int screenHeight, int rectifyWidth, int rectifyHeight, float scale) {
        Bitmap mBitmap = getBitmap();
        if (mBitmap == null) return;

        enhanceHelper = new EnhanceImageHelper();
        // The bitmap is fitted into the page area at the given fill fraction. The page area is
        // then fitted into the view, and overlayRect is the page's rectangle in the view.
        enhanceHelper.setSourceSize(mBitmap.getWidth(), mBitmap.getHeight()).fitWithScale(rectifyWidth, rectifyHeight, scale);
        viewHelper = new EnhanceImageHelper();
        viewHelper.setSourceSize(rectifyWidth, rectifyHeight).fitToBounds(screenWidth, screenHeight);

        bitmapHeight = mBitmap.getHeight();
        bitmapWidth = mBitmap.getWidth();

        overlayRect.set(viewHelper.offsetX, viewHelper.offsetY, (int) (viewHelper.offsetX + viewHelper.sourceWidth * viewHelper.scaleX), (int) (viewHelper.offsetY + viewHelper.sourceHeight * viewHelper.scaleY));
        // baseHelper must exist before updateMatrix, which overwrites it with the product of
        // enhanceHelper and viewHelper.
        baseHelper = new EnhanceImageHelper();

        updateMatrix();
    }

    /***
     * 计算matrix 设置起始位置
     */
    private void setupWithRectify(int screenWidth, int screenHeight, int rectifyWidth, int rectifyHeight) {
        // With no rectifyParams, the fill fraction is 1, so the bitmap fills the page on its
        // limiting axis.
        float realScale = rectifyParams != null ? rectifyParams.mScale : 1;
        setupHelpers(screenWidth, screenHeight, rectifyWidth, rectifyHeight, realScale);
    }

    private void setupForBitmap(int screenWidth, int screenHeight, float scale) {
        Bitmap bitmap = getBitmap();
        if (null != bitmap) {
            // The bitmap's own size serves as the page area.
            int rectifyWidth = bitmap.getWidth();
            int rectifyHeight = bitmap.getHeight();
            setupHelpers(screenWidth, screenHeight, rectifyWidth, rectifyHeight, scale);
        }
    }

    private void setupFitView(int screenWidth, int screenHeight) {
        Bitmap mBitmap = getBitmap();
        if (mBitmap == null) return;
        baseHelper = new EnhanceImageHelper();
        baseHelper.setSourceSize(mBitmap.getWidth(), mBitmap.getHeight()).fitToBounds(screenWidth, screenHeight);
        // Clearing these two helpers tells updateMatrix and onDraw that no page is active.
        enhanceHelper = null;
        viewHelper = null;

        bitmapHeight = mBitmap.getHeight();
        bitmapWidth = mBitmap.getWidth();

        updateMatrix();
    }

    private void updateMatrix() {
        // The helpers are recomposed only when a page layout exists; otherwise baseHelper's own
        // fit is used as it stands.
        if (enhanceHelper != null && viewHelper != null) {
            baseHelper.concatenate(enhanceHelper, viewHelper);
        }
        drawMatrix.reset();
        drawMatrix.postScale(baseHelper.scaleX, baseHelper.scaleY);
        drawMatrix.postTranslate(baseHelper.offsetX, baseHelper.offsetY);
    }

    private void applyZoom(float xZoom, float yZoom) {
        float scaleX = enhanceHelper.scaleX * xZoom;
        float scaleY = enhanceHelper.scaleY * yZoom;
        // A zoom step that would take either scale below 0.3 of the fit or beyond the page fit is
        // dropped as a whole rather than clamped.
        if (scaleX < enhanceHelper.minScaleX || scaleY < enhanceHelper.minScaleY || scaleX > enhanceHelper.fitWidthScale || scaleY > enhanceHelper.fitHeightScale)
            return;

        float bottom = enhanceHelper.sourceHeight * scaleY;
        float right = enhanceHelper.sourceWidth * scaleX;

        // After a zoom-in, the offset is pulled back so the enlarged image still ends at or before
        // the page's right and bottom edges.
        if (enhanceHelper.offsetY + bottom > enhanceHelper.sourceHeight * enhanceHelper.fitHeightScale) {
            enhanceHelper.offsetY = (int) (enhanceHelper.sourceHeight * enhanceHelper.fitHeightScale - bottom);
        }

        if (enhanceHelper.offsetX + right > enhanceHelper.sourceWidth * enhanceHelper.fitWidthScale) {
            enhanceHelper.offsetX = (int) (enhanceHelper.sourceWidth * enhanceHelper.fitWidthScale - right);
        }

        enhanceHelper.scaleX = scaleX;
        enhanceHelper.scaleY = scaleY;

        baseHelper.concatenate(enhanceHelper, viewHelper);
        updateMatrix();
        invalidate();
    }

    void setRectifyParams(RectifyParams rectifyParams) {
        this.rectifyParams = rectifyParams;
    }

    void changePaper(int paperMode, int index) {
        // index is the mode to compare against; a relayout happens only when the new mode differs
        // from it.
        if (paperMode != index) {
            this.paperMode = paperMode;
            updateLayout();
        }
    }

    void setPaper(int paperMode) {
        changePaper(paperMode, this.paperMode);
    }

    void updateLayout() {
        if (getWidth() > 0 && getHeight() > 0) {
            if (paperMode == 2) {
                // These are page units in portrait proportions; mode 1 swaps them for landscape.
                setupWithRectify(getWidth(), getHeight(), 1785, 2526);
                invalidate();
            } else if (paperMode == 1) {
                setupWithRectify(getWidth(), getHeight(), 2526, 1785);
                invalidate();
            } else {
                // Drag mode without a page uses the bitmap's own size as the area, filled to 0.66.
                if (dragging) {
                    setupForBitmap(getWidth(), getHeight(), 0.66f);
                    invalidate();
                } else {
                    setupFitView(getWidth(), getHeight());
                    invalidate();
                }
            }
        }
    }

    /**
     * 使用拖动 或者缩放之前 先进行 处理后的图片进行填充的
     *
     * @param dragging 是否允许拖动
     */
    void setDragging(boolean dragging) {
        if (this.dragging != dragging) {
            // Without paper, enabling uses the view's own size as the area, filled to 0.66, and
            // disabling refits the bitmap to the view, before the flag changes.
            if (paperMode == 0) {
                if (dragging)
                    setupHelpers(getWidth(), getHeight(), getWidth(), getHeight(), 0.66f);
                else
                    setupFitView(getWidth(), getHeight());
            }
            this.dragging = dragging;
            invalidate();
        }
    }

    boolean applyBitmap(Bitmap bitmap) {

        if (bitmap != null) {
            setBitmap(bitmap);
            // A bitmap of a different size than the last layout forces a fresh layout and returns
            // false. A bitmap of the same size keeps the current placement and returns true. A
            // null bitmap returns false.
            if (bitmapWidth != bitmap.getWidth() || bitmapHeight != bitmap.getHeight()) {
                updateLayout();
            } else {
                invalidate();
                return true;
            }
        }
        return false;
    }
}

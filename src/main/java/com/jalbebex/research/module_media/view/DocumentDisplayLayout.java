/*
 * Shows a document bitmap in one of three display modes: 20 hands layout to horizonView, 21 to
 * verticalView, and any other value fits the bitmap into this view with imageMatrix. Each child
 * gets this layout as its DocumentCallback; DocumentEnsureImageView, added last and so drawn on
 * top, paints getCroppedBitmap with getDocumentMatrix, which in modes 20 and 21 is the active
 * child's matrix. applyDisplayMode sets mode and scale, setBitmapAndScale and setBitmap2 then
 * supply bitmaps, and each ends by invalidating the drawing view.
 */
package com.jalbebex.research.module_media.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jalbebex.research.module_media.helper.MeasureHelper;
import com.jalbebex.research.module_media.interf.DocumentCallback;

@Deprecated
public class DocumentDisplayLayout extends FrameLayout implements DocumentCallback {

    /**
     * 20, 21 or any other value for the default fit; starts at 0.
     */
    private int displayMode;
    /**
     * Scale from applyDisplayMode, reused by setBitmap2 for the mode 20 and 21 children.
     */
    private float pendingScale;

    private Bitmap bitmap;
    private Matrix imageMatrix;

    private DocumentTouchVerticalView verticalView;
    private DocumentTouchHorizonView horizonView;
    private DocumentEnsureImageView ensureImageView;

    /**
     * Last bitmap size seen by updateBitmapSize; both start at 0.
     */
    private int bitmapHeight;
    private int bitmapWidth;

    public DocumentDisplayLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.displayMode = 0;
        this.pendingScale = 0.0f;
        this.imageMatrix = new Matrix();
        this.verticalView = new DocumentTouchVerticalView(context);
        this.verticalView.setCallback(this);
        this.verticalView.setVisible(false);
        // -1 is MATCH_PARENT, so each child fills the layout.
        addView(this.verticalView, new FrameLayout.LayoutParams(-1, -1));
        this.horizonView = new DocumentTouchHorizonView(context);
        this.horizonView.setCallback(this);
        this.horizonView.setVisible(false);
        addView(this.horizonView, new FrameLayout.LayoutParams(-1, -1));
        this.ensureImageView = new DocumentEnsureImageView(context);
        this.ensureImageView.setCallback(this);
        addView(this.ensureImageView, new FrameLayout.LayoutParams(-1, -1));
    }

    public DocumentDisplayLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DocumentDisplayLayout(Context context) {
        this(context, null, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change refits imageMatrix, scale first then translate, from the
        // MeasureHelper fit of bitmap and view size; before a bitmap is set nothing is computed.
        if (w != oldw && w > 0) {
            if (this.bitmap != null) {
                MeasureHelper param = MeasureHelper.fit(this.bitmap.getWidth(), this.bitmap.getHeight(), getWidth(), getHeight());
                imageMatrix.reset();
                imageMatrix.postScale(param.scale, param.scale);
                imageMatrix.postTranslate(param.offsetX, param.offsetY);
                reset();
            }
        }
    }

    public int[] applyDisplayMode(int i, float f) {
        this.pendingScale = f;
        this.displayMode = i;
        return updateViews(i, f);
    }

    /**
     * Returns the active child's paper width and height after refreshing it with scale f, or [0,
     * 0] in the default mode with both touch views hidden.
     */
    private int[] updateViews(int i, float f) {
        int[] iArr;
        if (i == 20) {
            this.verticalView.setVisible(false);
            this.horizonView.setVisible(true);
            this.horizonView.refreshLayout(true, f);
            iArr = new int[2];
            this.ensureImageView.invalidate();
            iArr[0] = this.horizonView.getPaperWidth();
            iArr[1] = this.horizonView.getPaperHeight();
        } else if (i == 21) {
            this.horizonView.setVisible(false);
            this.verticalView.setVisible(true);
            this.verticalView.refreshLayout(true, f);
            iArr = new int[2];
            this.ensureImageView.invalidate();
            iArr[0] = this.verticalView.getPaperWidth();
            iArr[1] = this.verticalView.getPaperHeight();
        } else {
            this.verticalView.setVisible(false);
            this.horizonView.setVisible(false);
            this.ensureImageView.invalidate();
            iArr = new int[2];
            iArr[0] = 0;
            iArr[1] = 0;
        }
        return iArr;
    }

    @Override
    public void setBitmapAndScale(Bitmap bitmap, float f) {
        this.bitmap = bitmap;
        // Before layout (width 0) the matrix is left as is; onSizeChanged fits it once the width
        // arrives.
        if (getWidth() > 0 && this.bitmap != null) {
            MeasureHelper a = MeasureHelper.fit(this.bitmap.getWidth(), this.bitmap.getHeight(), getWidth(), getHeight());
            this.imageMatrix.reset();
            this.imageMatrix.postScale(a.scale, a.scale);
            this.imageMatrix.postTranslate(a.offsetX, a.offsetY);
        }
        // f reaches the active child but is not stored, so later setBitmap2 calls keep using
        // pendingScale from applyDisplayMode.
        updateViews(this.displayMode, f);
        reset();
    }

    @Override
    public void setBitmap2(Bitmap bitmap) {
        this.bitmap = bitmap;
        switch (this.displayMode) {
            case 20:
                // refreshLayout receives true here only when the size changed, whereas updateViews always passes true.
                this.horizonView.refreshLayout(updateBitmapSize(this.bitmap), this.pendingScale);
                break;
            case 21:
                this.verticalView.refreshLayout(updateBitmapSize(this.bitmap), this.pendingScale);
                break;
            default:
                // The default mode refits only when the bitmap's dimensions change, so same-size
                // frames reuse the existing matrix.
                if (updateBitmapSize(this.bitmap)) {
                    MeasureHelper param = MeasureHelper.fit(this.bitmapWidth, this.bitmapHeight, getWidth(), getHeight());
                    this.imageMatrix.reset();
                    this.imageMatrix.postScale(param.scale, param.scale);
                    this.imageMatrix.postTranslate(param.offsetX, param.offsetY);
                }
                this.ensureImageView.invalidate();
                break;
        }
        reset();
    }

    @Override
    public void reset() {
        this.ensureImageView.invalidate();
    }

    @Override
    public Bitmap getBitmap() {
        // Modes 20 and 21 return the active child's bitmap; other modes return the stored one.
        if (displayMode == 20) { // 横
            return this.horizonView.getBitmap();
        } else if (displayMode == 21) { // 竖
            return this.verticalView.getBitmap();
        } else {
            return this.bitmap;
        }
    }

    @Override
    public Bitmap getCroppedBitmap() {
        // Always the last bitmap set here, whatever the mode; this is what DocumentEnsureImageView
        // draws.
        return bitmap;
    }

    @Override
    public Matrix getDocumentMatrix() {
        // Same mode mapping as getBitmap: child matrix for 21 or 20, imageMatrix otherwise.
        return displayMode ==21 ? this.verticalView.getImageMatrix() : displayMode == 20 ? this.horizonView.getImageMatrix() : this.imageMatrix;
    }

    static class DocumentEnsureImageView extends View {
        private DocumentCallback callback;

        public void setCallback(DocumentCallback documentCallback) {
            this.callback = documentCallback;
        }

        public DocumentEnsureImageView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Draws nothing while the callback, bitmap or matrix is missing, or once the bitmap is
            // recycled.
            if (!(this.callback == null || this.callback.getCroppedBitmap() == null || this.callback.getDocumentMatrix() == null)) {
                Bitmap croppedBitmap = this.callback.getCroppedBitmap();
                if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                    canvas.drawBitmap(croppedBitmap, this.callback.getDocumentMatrix(), null);
                }
            }
        }
    }

    // 记录位图尺寸，尺寸变化时返回true
    private synchronized boolean updateBitmapSize(Bitmap bitmap) {
        // Synchronized on the layout. A null bitmap returns false and keeps the stored size; the
        // first bitmap of non-zero size always reports a change, as both fields start at 0.
        if (bitmap != null) {
            if (bitmap.getWidth() != this.bitmapWidth || bitmap.getHeight() != this.bitmapHeight) {
                this.bitmapHeight = bitmap.getHeight();
                this.bitmapWidth = bitmap.getWidth();
                return true;
            }
        }
        return false;
    }

}

/*
 * Adds two-finger pinch zoom and a white page outline to DocumentView, and renders the placed
 * content onto a white bitmap at the subclass's paper size. layoutPage fits the paper into the
 * view and the callback's cropped bitmap into the paper, then applies any scale stored from
 * refreshLayout as a zoom centred in place. Two-pointer down and move events are handled here; all
 * other events, including one-finger drags, go to DocumentView's gesture handling. Each accepted
 * zoom step updates contentMeasure, redraws and asks the callback to reset.
 */
package com.jalbebex.research.module_media.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.jalbebex.research.module_media.helper.MeasureHelper;

@Deprecated
public abstract class DocumentTouchView extends DocumentView {

    private Paint pathPaint = new Paint();
    private Path outlinePath = new Path();
    /**
     * 0 means no pinch baseline; any event not handled as a two-finger down or move clears it.
     */
    private double lastPinchDistance = 0.0;
    /**
     * 0 means layoutPage applies no initial zoom.
     */
    private float initialScale = 0.0f;

    public DocumentTouchView(Context context) {
        super(context);
        pathPaint.setColor(Color.WHITE);
    }

    /**
     * 生成裁剪图片，使用白色作为背景
     *
     * @param canvas 画布
     */
    private void renderToBitmap(Bitmap canvas) {
        // Converts the on-screen placement back to paper pixels by dividing by the paper's fit
        // scale. Example: paper scale 0.4, content scale 0.5 and zoom 1 give 1.25 output pixels
        // per source pixel, and an offset of 40 becomes 100.
        float scale = contentMeasure.scale * contentMeasure.zoom / paperMeasure.scale;
        float translateX = contentMeasure.offsetX / paperMeasure.scale;
        float translateY = contentMeasure.offsetY / paperMeasure.scale;
        Canvas drawCanvas = new Canvas(canvas);
        drawCanvas.drawColor(Color.WHITE);
        Matrix drawMatrix = new Matrix();
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(translateX, translateY);
        // The cropped bitmap is fetched from the callback at render time, not taken from a stored
        // copy.
        drawCanvas.drawBitmap(callback.getCroppedBitmap(), drawMatrix, null);
    }

    public Bitmap getBitmap() {
        Bitmap finalBitmap = null;
        if (callback != null) {
            // RGB_565 has no alpha channel; renderToBitmap fills it white before drawing. Without
            // a callback the result is null.
            finalBitmap = Bitmap.createBitmap(getPaperWidth(), getPaperHeight(), Bitmap.Config.RGB_565);
            renderToBitmap(finalBitmap);
        }
        return finalBitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean result = false;
        if (motionEvent.getPointerCount() > 1) {
            int action = motionEvent.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    updatePinchDistance(motionEvent.getX(1) - motionEvent.getX(0), motionEvent.getY(1) - motionEvent.getY(0));
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // A move with no baseline records the distance instead of zooming, so the
                    // first step compares against a real distance.
                    if (lastPinchDistance == 0.0) {
                        updatePinchDistance(motionEvent.getX(1) - motionEvent.getX(0), motionEvent.getY(1) - motionEvent.getY(0));
                    } else if (lastPinchDistance > 0) {
                        applyPinchZoom(motionEvent.getX(1) - motionEvent.getX(0), motionEvent.getY(1) - motionEvent.getY(0));
                    }
                    return true;
                default:
                    break;
            }
        }
        // Reached by every event not consumed above, which ends any pinch so the next one starts
        // from a fresh baseline.
        lastPinchDistance = 0.0;
        result = super.onTouchEvent(motionEvent);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!outlinePath.isEmpty()) {
            canvas.drawPath(outlinePath, pathPaint);
        }
    }

    private void updatePinchDistance(float x, float y) {
        lastPinchDistance = Math.sqrt(Math.pow(x, 2.0) + Math.pow(y, 2));
    }

    private void applyPinchZoom(float x, float y) {
        // Centre of the content at its current zoom, held fixed while the size changes; the 0.5f
        // rounds the later int cast.
        float centerY = (contentMeasure.offsetY * 2 + contentMeasure.scaledHeight * contentMeasure.zoom) / 2 + 0.5f;
        float centerX = (contentMeasure.offsetX * 2 + contentMeasure.scaledWidth * contentMeasure.zoom) / 2 + 0.5f;
        double curDistance = Math.sqrt(Math.pow(x, 2.0) + Math.pow(y, 2));
        // Changes under 0.05 px are ignored without moving the baseline, so small movements add up
        // until they pass.
        if (Math.abs(lastPinchDistance - curDistance) < 0.05f) {
            return;
        }
        // Zoom follows the ratio of finger distances. Example: zoom 1, distance going from 200 to
        // 250 gives 1.25. Results below 0.3 are dropped.
        float curZoom = contentMeasure.zoom * (float) curDistance / (float) lastPinchDistance;
        if (curZoom < 0.3f) {
            return;
        }
        // 等比缩放
        float scaledHeight = contentMeasure.scaledHeight * curZoom;
        float scaledWidth = contentMeasure.scaledWidth * curZoom;
        // Clamps to the paper while keeping the aspect ratio, then recomputes the zoom from the
        // final width.
        if (scaledWidth > paperMeasure.scaledWidth) {
            scaledWidth = paperMeasure.scaledWidth;
            scaledHeight = (float) paperMeasure.scaledWidth / contentMeasure.scaledWidth * contentMeasure.scaledHeight;
        }
        if (scaledHeight > paperMeasure.scaledHeight) {
            scaledHeight = paperMeasure.scaledHeight;
            scaledWidth = (float) paperMeasure.scaledHeight / contentMeasure.scaledHeight * contentMeasure.scaledWidth;
        }
        curZoom = scaledWidth / contentMeasure.scaledWidth;
        float offsetY = centerY - scaledHeight / 2;
        float offsetX = centerX - scaledWidth / 2;

        // Every clause requires the content to be larger than the paper on one axis, so the step
        // is dropped only then; content that fits falls through and is shifted back inside.
        if ((offsetX < 0) && (offsetX + scaledWidth > paperMeasure.scaledWidth + offsetX) ||
                (offsetY < 0) && (offsetY + scaledHeight > paperMeasure.scaledHeight + offsetY) ||
                (offsetX + scaledWidth > paperMeasure.scaledWidth) && (paperMeasure.scaledWidth < scaledWidth) ||
                (offsetY + scaledHeight > paperMeasure.scaledHeight) && (paperMeasure.scaledHeight < scaledHeight)) {
            return;
        }
        // 边界判断
        offsetX = offsetX < 0 ? 0 : (offsetX + scaledWidth > paperMeasure.scaledWidth ? paperMeasure.scaledWidth - scaledWidth : offsetX);
        offsetY = offsetY < 0 ? 0 : (offsetY + scaledHeight > paperMeasure.scaledHeight ? paperMeasure.scaledHeight - scaledHeight : offsetY);
        contentMeasure.zoom = curZoom;
        contentMeasure.offsetY = (int) offsetY;
        contentMeasure.offsetX = (int) offsetX;
        // The baseline moves only on an accepted step, so dropped steps keep comparing against the
        // last accepted distance.
        lastPinchDistance = curDistance;
        invalidate();
        if (callback != null) {
            callback.reset();
        }
    }

    protected abstract int getPaperWidth();

    protected abstract int getPaperHeight();

    @Override
    protected void layoutPage(Bitmap pageBmp) {
        // Paper fitted into the view, then the bitmap fitted into the paper; contentMeasure
        // offsets are paper-relative, which is why getImageMatrix adds the paper offsets.
        paperMeasure = MeasureHelper.fit(getPaperWidth(), getPaperHeight(), getWidth(), getHeight());
        contentMeasure = MeasureHelper.fit(pageBmp.getWidth(), pageBmp.getHeight(), paperMeasure.scaledWidth, paperMeasure.scaledHeight);
        if (contentMeasure != null && this.initialScale != 0.0f) {
            contentMeasure.zoom = this.initialScale;
            // Centres the initial zoom by shifting half the size lost. Example: scaledWidth 600
            // and scale 0.8 add 600 * 0.2 / 2 = 60 to offsetX.
            contentMeasure.offsetX = (int) (contentMeasure.offsetX + (contentMeasure.scaledWidth) *
                    (1.0f - this.initialScale) / 2);
            contentMeasure.offsetY = (int) (contentMeasure.offsetY + (contentMeasure.scaledHeight) *
                    (1.0f - this.initialScale) / 2);
        }
        // The outline is built in view coordinates at the paper's fitted rectangle and drawn over
        // the content in onDraw.
        buildPagePath(this.outlinePath, paperMeasure);
    }

    @Override
    public void refreshLayout(boolean forceLayout, float scale) {
        super.refreshLayout(forceLayout, scale);
        // Stored after the parent call, so a layout that call triggers still uses the previous
        // value; the new value applies at the next layoutPage.
        initialScale = scale;
    }

    private void buildPagePath(Path path, MeasureHelper page) {
        path.reset();
        path.moveTo(page.offsetX, page.offsetY);
        path.lineTo(page.offsetX + page.scaledWidth, page.offsetY);
        path.lineTo(page.offsetX + page.scaledWidth, page.offsetY + page.scaledHeight);
        path.lineTo(page.offsetX, page.offsetY + page.scaledHeight);
        path.close();
    }
}

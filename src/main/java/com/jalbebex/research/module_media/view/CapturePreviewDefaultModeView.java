/*
 * Camera preview overlay that dims the whole view. Once sized and revealed, it clears a 1785:2526
 * window with a white border and a thirds grid, and asks a CapturePreviewFrameLayout parent to
 * show the default tip. The window is computed from the height whenever the height changes.
 * visibilityState gates the window and lags real visibility: run updates it half a second after
 * the view becomes visible, and GONE updates it at once.
 */
package com.jalbebex.research.module_media.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.jalbebex.research.R;

/**
 * description:默认拍摄模式的预览遮罩，中间镂空取景框并绘制九宫格
 */
@Deprecated
public class CapturePreviewDefaultModeView extends View implements Runnable {

    /**
     * clearPaint uses CLEAR, so drawing cropRect erases the dim fill to transparent.
     */
    private Paint borderPaint = new Paint(), gridPaint = new Paint(), clearPaint = new Paint();
    private Path framePath = new Path(), gridPath = new Path();
    private Rect cropRect = new Rect();
    private int visibilityState = VISIBLE;

    public CapturePreviewDefaultModeView(Context context) {
        this(context, null, 0);
    }

    public CapturePreviewDefaultModeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapturePreviewDefaultModeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        clearPaint.setColor(Color.WHITE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        gridPaint.setColor(Color.WHITE);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
    }

    @Override
    public void setVisibility(int visibility) {
        // Any visibility change cancels a pending reveal, so rapid toggles leave at most one
        // queued.
        removeCallbacks(this);
        if (View.VISIBLE == visibility) postDelayed(this, 500);
        // Only GONE updates the state right away, so a later reveal again waits the delay before
        // the window shows; INVISIBLE keeps the old state.
        if (View.GONE == visibility && visibilityState != visibility) {
            visibilityState = visibility;
            invalidate();
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only height changes recompute the window, so a width-only change keeps the old
        // rectangle. The height leaves 45 dp above and 128 dp below, and the width is centred: at
        // density 2, a 1080x1600 view gives height 1254, width about 886.1 and rect (96, 90, 983,
        // 1344).
        if (h != oldh && h > 0) {
            float density = getResources().getDisplayMetrics().density;
            float mode_h = h - density * 173.0F;
            float mode_w = mode_h * 1785.0F / 2526.0F;// 宽高比 1785:2526
            float x_offset = (w - mode_w) / 2.0F;
            float y_offset = density * 45.0F;
            // Adding the offsets turns the sizes into right and bottom edges.
            mode_w += x_offset;
            mode_h += y_offset;
            borderPaint.setStrokeWidth(density * 2.0F);
            gridPaint.setStrokeWidth(density);
            cropRect.set((int) x_offset, (int) y_offset, (int) mode_w, (int) mode_h);
            buildPaths();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.argb(180, 21, 21, 21));//绘制画布为半透明
        // framePath stays empty until the first sizing, so before then only the dim fill shows.
        if (visibilityState == VISIBLE && !framePath.isEmpty()) {
            canvas.drawRect(cropRect, clearPaint);
            canvas.drawPath(framePath, borderPaint);
            canvas.drawPath(gridPath, gridPaint);
            // The tip is set again on every draw that shows the window.
            if (getParent() instanceof CapturePreviewFrameLayout) {
                ((CapturePreviewFrameLayout) getParent()).changeTips(getResources().getString(R.string.capture_theme_default_tip));
            }
        }
    }

    @Override
    public void run() {
        // Posted with a delay from setVisibility; copying the current visibility lets the window
        // appear.
        visibilityState = getVisibility();
        invalidate();
    }

    private void buildPaths() {
        framePath.reset();
        framePath.moveTo(cropRect.left, cropRect.top);
        framePath.lineTo(cropRect.right, cropRect.top);
        framePath.lineTo(cropRect.right, cropRect.bottom);
        framePath.lineTo(cropRect.left, cropRect.bottom);
        framePath.lineTo(cropRect.left, cropRect.top);
        framePath.close();

        gridPath.reset();
        // Grid lines sit at thirds using integer division, e.g. width 887 from left 96 gives x 391
        // and 687.
        gridPath.moveTo(cropRect.left + (cropRect.right - cropRect.left) / 3, cropRect.top);
        gridPath.lineTo(cropRect.left + (cropRect.right - cropRect.left) / 3, cropRect.bottom);
        gridPath.moveTo(cropRect.left + (cropRect.right - cropRect.left) * 2 / 3, cropRect.top);
        gridPath.lineTo(cropRect.left + (cropRect.right - cropRect.left) * 2 / 3, cropRect.bottom);
        gridPath.moveTo(cropRect.left, cropRect.top + (cropRect.bottom - cropRect.top) / 3);
        gridPath.lineTo(cropRect.right, cropRect.top + (cropRect.bottom - cropRect.top) / 3);
        gridPath.moveTo(cropRect.left, cropRect.top + (cropRect.bottom - cropRect.top) * 2 / 3);
        gridPath.lineTo(cropRect.right, cropRect.top + (cropRect.bottom - cropRect.top) * 2 / 3);
        gridPath.close();
    }
}

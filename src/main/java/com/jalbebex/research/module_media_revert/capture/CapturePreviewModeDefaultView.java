/*
 * Dims the whole view and cuts a clear window with a fixed paper aspect ratio, outlined in white
 * and split by a 3x3 grid. onSizeChanged works out frameRect and the stroke widths from the view
 * size and screen density, then builds both paths from that rect; onDraw only replays them. What
 * onDraw shows depends on currentVisibility, not on the View's own visibility. Hiding updates it
 * at once, but showing updates it only when run() fires 500 ms later, so the frame and the tip
 * text appear after that delay.
 */
package com.jalbebex.research.module_media_revert.capture;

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

public class CapturePreviewModeDefaultView extends View implements Runnable {

    /**
     * Visibility that onDraw obeys. It starts as VISIBLE, but after a hide then show it stays on
     * the hidden value until run() copies the real visibility.
     */
    private int currentVisibility = VISIBLE;

    private CapturePreviewModeLayout.TabTextCallback tipHelper;

    private Paint borderPaint;
    private Paint gridPaint;
    private Paint clearPaint;

    private Path framePath;
    private Path gridPath;
    private Rect frameRect;

    {
        borderPaint = new Paint();
        gridPaint = new Paint();
        clearPaint = new Paint();

        framePath = new Path();
        gridPath = new Path();
        frameRect = new Rect();
    }

    public CapturePreviewModeDefaultView(Context context) {
        this(context, null);
    }

    public CapturePreviewModeDefaultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapturePreviewModeDefaultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Geometry is recomputed only when the height changes to a positive value, so a change of
        // width alone keeps the old frame.
        if (h != oldh && h > 0) {
            float density = getResources().getDisplayMetrics().density;
            // 173dp is removed from the height: 45dp for the top margin, leaving 128dp below the
            // frame. For example, h=2000 at density 3 gives a height of 1481 px and a width of
            // about 1047 px.
            float paperHeight = h - 173 * density;
            // Frame keeps a 1785:2526 paper aspect ratio, centered horizontally
            float paperWidth = paperHeight * 1785 / 2526;
            float paperTop = 45 * density;
            float paperLeft = (w - paperWidth) / 2;
            float paperRight = paperLeft + paperWidth;
            float paperBottom = paperTop + paperHeight;
            float borderWidth = 2 * density;
            float gridWidth = 1 * density;
            borderPaint.setStrokeWidth(borderWidth);
            gridPaint.setStrokeWidth(gridWidth);
            // Edges are truncated to whole pixels, and buildPaths reads only this rect, so the
            // grid matches the cleared area.
            frameRect.set((int) paperLeft, (int) paperTop, (int) paperRight, (int) paperBottom);
            buildPaths();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The translucent dark backdrop covers the whole view before the frame is cut out of it.
        canvas.drawColor(Color.argb(180, 21, 21, 21));
        if (currentVisibility == VISIBLE) {
            // The path stays empty until the first positive-height onSizeChanged, so nothing but
            // the backdrop is drawn before layout.
            if (!framePath.isEmpty()) {
                if (tipHelper != null) {
                    tipHelper.setTabText(R.string.capture_speedy_mode_default_description);
                }
                // CLEAR mode erases the backdrop inside frameRect so whatever lies beneath this
                // view shows through.
                canvas.drawRect(frameRect, clearPaint);
                canvas.drawPath(framePath, borderPaint);
                canvas.drawPath(gridPath, gridPaint);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Any pending delayed show is cancelled first, so a quick hide after a show cannot let
        // run() reveal the frame later.
        removeCallbacks(this);
        if (visibility == VISIBLE) {
            postDelayed(this, 500);
        }
        if (visibility != VISIBLE) {
            if (currentVisibility != visibility) {
                currentVisibility = visibility;
                invalidate();
            }
        }
        super.setVisibility(visibility);
    }

    @Override
    public void run() {
        // Runs 500 ms after a show and copies the real visibility so the next draw includes the
        // frame.
        currentVisibility = getVisibility();
        invalidate();
    }

    // Frame outline plus a 3x3 grid inside it
    private void buildPaths() {
        framePath.reset();
        framePath.moveTo(frameRect.left, frameRect.top);
        framePath.lineTo(frameRect.right, frameRect.top);
        framePath.lineTo(frameRect.right, frameRect.bottom);
        framePath.lineTo(frameRect.left, frameRect.bottom);
        framePath.lineTo(frameRect.left, frameRect.top);
        framePath.close();
        gridPath.reset();
        gridPath.moveTo(frameRect.left + (frameRect.right - frameRect.left) / 3, frameRect.top);
        gridPath.lineTo(frameRect.left + (frameRect.right - frameRect.left) / 3, frameRect.bottom);
        gridPath.moveTo(frameRect.left + (frameRect.right - frameRect.left) * 2 / 3, frameRect.top);
        gridPath.lineTo(frameRect.left + (frameRect.right - frameRect.left) * 2 / 3, frameRect.bottom);
        gridPath.moveTo(frameRect.left, frameRect.top + (frameRect.bottom - frameRect.top) / 3);
        gridPath.lineTo(frameRect.right, frameRect.top + (frameRect.bottom - frameRect.top) / 3);
        gridPath.moveTo(frameRect.left, frameRect.top + (frameRect.bottom - frameRect.top) * 2 / 3);
        gridPath.lineTo(frameRect.right, frameRect.top + (frameRect.bottom - frameRect.top) * 2 / 3);
        gridPath.close();
    }

    public void setTipHelper(CapturePreviewModeLayout.TabTextCallback tipHelper) {
        this.tipHelper = tipHelper;
    }
}

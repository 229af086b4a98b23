/*
 * Dims the view and overlays selectable paper-size outlines (210x297, 185x260 and 105x148 mm), all
 * sharing the bottom-left corner of the largest one, with a ruler image at that corner.
 * onSizeChanged places the rects, and buildPath turns the current state into outlinePath. The
 * state is two scale values: while currentScale differs from startScale an animation is running,
 * and when they match the view is settled. Settled at 0 means every outline is shown; 0.5, 0.7 and
 * 0.88 each mean one size has been chosen. Touches come in through handleTouch, which starts
 * animations that run() steps on the UI thread. drawContent picks what to paint from the settled
 * value and also pushes a matching tip string.
 */
package com.jalbebex.research.module_media_revert.capture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalbebex.research.R;

public class CapturePreviewModeDimenView extends View implements Runnable {

    private CapturePreviewModeLayout.TabTextCallback tipHelper;

    private Rect paperRect;
    private Rect rect185x260;
    private Rect rect105x148;
    private Rect rulerRect;

    private Paint linePaint;
    private Paint clearPaint;
    private Paint textPaint;

    private Path outlinePath;
    private Bitmap rulerBitmap;

    /**
     * Scale the animation moves toward. Once it gets within one 0.03 step, currentScale jumps to
     * startScale rather than stopping at this value.
     */
    private float targetScale = 1.0f;
    /**
     * Scale the view settles at; 0 is the all-sizes state.
     */
    private float startScale = 0.f;
    private float currentScale = 0.f;
    private float density = 2f;
    /**
     * Starts as GONE, so nothing beyond the backdrop is drawn until run() copies a VISIBLE state,
     * 500 ms after setVisibility(VISIBLE).
     */
    private int currentVisibility = GONE;

    /**
     * Indexed 0 for 210x297, 1 for 185x260 and 2 for 105x148, matching the draw methods.
     */
    private String[] dimenNames;

    {
        paperRect = new Rect();
        rect185x260 = new Rect();
        rect105x148 = new Rect();
        rulerRect = new Rect();

        linePaint = new Paint();
        clearPaint = new Paint();
        textPaint = new Paint();

        outlinePath = new Path();
    }

    public CapturePreviewModeDimenView(Context context) {
        this(context, null);
    }

    public CapturePreviewModeDimenView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapturePreviewModeDimenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        density = context.getResources().getDisplayMetrics().density;

        clearPaint.setColor(Color.WHITE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);

        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10f * density);

        Resources resources = context.getResources();
        dimenNames = resources.getStringArray(R.array.capture_mode_dimen_names);

        // Scale the ruler image to 77dp high
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.mipmap.capture_mode_dimen_ruler);
        Matrix matrix = new Matrix();
        // The ruler image is resized so its height is 77dp in pixels, which is 231 px at density
        // 3. rulerRect takes its size from the resized bitmap.
        Float scale = density * 77 / bitmap.getHeight();
        matrix.postScale(scale, scale);
        rulerBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh && h > 0) {
            // Same paper geometry as the default preview mode: the height loses 45dp above and
            // 128dp below, and the width follows the 1785:2526 ratio.
            float paperHeight = h - 173 * density;
            float paperWidth = paperHeight * 1785 / 2526;
            float dY = 45 * density;
            float dX = (w - paperWidth) / 2;
            paperRect.set((int) dX, (int) dY, (int) (dX + paperWidth), (int) (dY + paperHeight));
            float offset185x260Height = paperHeight * 0.12f;
            float paper185x260Width = paperWidth * 0.88f;
            // The 185x260 rect is 0.88 of the paper's width and height, pinned to its bottom-left
            // corner; the 0.12 offset moves its top down.
            rect185x260.set((int) dX, (int) (dY + offset185x260Height), (int) (dX + paper185x260Width), (int) (dY + paperHeight));
            float paper105x148Height = paperHeight * 0.5f;
            float paper105x148Width = paperWidth * 0.5f;
            // The 105x148 rect is the bottom-left quarter of the paper: half its width and half
            // its height.
            rect105x148.set((int) dX, (int) (dY + paper105x148Height), (int) (dX + paper105x148Width), (int) (dY + paperHeight));
            // The ruler sits flush in the paper's bottom-left corner, inside both smaller rects.
            rulerRect.set((int) dX, (int) (dY + paperHeight - rulerBitmap.getHeight()), (int) (dX + rulerBitmap.getWidth()), (int) (dY + paperHeight));
            buildPath(outlinePath);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Always drawn, so the backdrop shows even while currentVisibility hides the outlines.
        canvas.drawColor(Color.argb(180, 21, 21, 21));
        if (currentVisibility == VISIBLE) {
            if (!outlinePath.isEmpty()) {
                drawContent(canvas);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        removeCallbacks(this);
        if (visibility == VISIBLE) {
            postDelayed(this, 500);
        }
        if (visibility != VISIBLE) {
            if (currentVisibility != visibility) {
                currentVisibility = visibility;
                // Hiding resets to the all-sizes state, so the next show starts with every outline
                // and no size chosen.
                startScale = 0f;
                currentScale = 0f;
                buildPath(outlinePath);
            }
        }
        super.setVisibility(visibility);
    }

    // Steps currentScale toward targetScale, then snaps to startScale once within one step
    @Override
    public void run() {
        // When the scales already match, the only pending work is the delayed show, so it copies
        // the visibility and redraws without animating.
        if (currentScale != startScale || currentVisibility != getVisibility()) {
            if (currentScale == startScale) {
                currentVisibility = getVisibility();
                invalidate();
                return;
            }
            // Overshoot guard for the upward step. From 0.91, the 185x260 choice steps to about
            // 0.94 and 0.97, then jumps to 0.70 and does not repost.
            if (currentScale < targetScale && currentScale + 0.03f >= targetScale) {
                currentScale = startScale;
                buildPath(outlinePath);
                return;
            }
            if (currentScale > targetScale && currentScale - 0.03f <= targetScale) {
                currentScale = startScale;
                buildPath(outlinePath);
                return;
            }
            currentScale = currentScale < targetScale ? currentScale + 0.03f : currentScale - 0.03f;
            buildPath(outlinePath);
            // Integer arithmetic gives 1000/100 = 10, then 10*3 = 30, then 30/2 = 15 ms between
            // steps.
            postDelayed(this, 1000 / 100 * 3 / 2);
        }
    }

    /**
     * Returns true when the touch was used. Input is ignored while hidden, before the delayed
     * show, or mid-animation. Hit tests run smallest rect first because the rects nest, so a touch
     * in the 105x148 area never selects the larger sizes.
     */
    boolean handleTouch(MotionEvent event) {
        if (getVisibility() == VISIBLE && currentVisibility == VISIBLE && currentScale == startScale) {
            // With a size chosen, tapping the ruler returns to the all-sizes view. The outline
            // shrinks from 1 by 0.03 steps toward the old size, then snaps to 0.
            if (currentScale != 0f && rulerRect.contains((int) event.getX(), (int) event.getY())) {
                targetScale = currentScale;
                startScale = 0f;
                currentScale = 1f;
                removeCallbacks(this);
                postDelayed(this, 15);
            } else if (currentScale == 0f) {
                if (rect105x148.contains((int) event.getX(), (int) event.getY())) {
                    targetScale = 1f;
                    startScale = 0.5f;
                    // Starts one step above 0.5 so run() sees the scales differ and animates,
                    // growing toward 1 before settling at 0.5.
                    currentScale = 0.53f;
                    removeCallbacks(this);
                    postDelayed(this, 1000 / 100 * 3 / 2);
                } else if (rect185x260.contains((int) event.getX(), (int) event.getY())) {
                    targetScale = 1f;
                    startScale = 0.70f;
                    currentScale = 0.91f;
                    removeCallbacks(this);
                    postDelayed(this, 1000 / 100 * 3 / 2);
                } else if (paperRect.contains((int) event.getX(), (int) event.getY())) {
                    // Choosing the full paper skips the animation: both scales become 0.88
                    // together and the settled outline is built at once.
                    startScale = 0.88f;
                    currentScale = 0.88f;
                    buildPath(outlinePath);
                }
            } else {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    float getPaperScale() {
        // Reports 1 in the all-sizes state; otherwise it reports the chosen or in-between scale,
        // such as 0.5 for 105x148.
        return currentScale == 0f ? 1f : currentScale;
    }

    private void buildPath(Path path) {
        // While animating, the outline is a rectangle scaled by currentScale from the paper's
        // bottom-left corner. At 0.5 on a 1481 px tall paper its top is 740.5 px above the bottom.
        if (currentScale != startScale) {
            path.reset();
            path.moveTo(paperRect.left, paperRect.bottom - paperRect.height() * currentScale);
            path.lineTo(paperRect.left + paperRect.width() * currentScale, paperRect.bottom - paperRect.height() * currentScale);
            path.lineTo(paperRect.left + paperRect.width() * currentScale, paperRect.bottom);
            path.lineTo(paperRect.left, paperRect.bottom);
            path.lineTo(paperRect.left, paperRect.bottom - paperRect.height() * currentScale);
            invalidate();
        } else {
            path.reset();
            // In the all-sizes state each smaller rect gets only its right and top edges, because
            // its left and bottom edges lie on the paper outline.
            if (currentScale == 0f) {
                path.moveTo(rect185x260.right, rect185x260.bottom);
                path.lineTo(rect185x260.right, rect185x260.top);
                path.lineTo(rect185x260.left, rect185x260.top);
                path.moveTo(rect105x148.right, rect105x148.bottom);
                path.lineTo(rect105x148.right, rect105x148.top);
                path.lineTo(rect105x148.left, rect105x148.top);
            }
            // Every settled state, including a chosen size, draws the full paper outline; the
            // chosen size is shown by labels, not by a different outline.
            path.moveTo(paperRect.left, paperRect.top);
            path.lineTo(paperRect.right, paperRect.top);
            path.lineTo(paperRect.right, paperRect.bottom);
            path.lineTo(paperRect.left, paperRect.bottom);
            path.lineTo(paperRect.left, paperRect.top);
            invalidate();
        }
    }

    private void drawPaper185x260(Canvas canvas) {
        linePaint.setColor(Color.WHITE);
        // Clears the backdrop across the whole paper rect so the content beneath shows through
        // once a size is chosen.
        canvas.drawRect(paperRect, clearPaint);
        canvas.drawPath(outlinePath, linePaint);
        canvas.drawBitmap(rulerBitmap, rulerRect.left, rulerRect.top, null);

        float padding = 5f * density;

        textPaint.setColor(Color.WHITE);

        String text = "185x260mm";
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Subtracting ascent, which is negative, moves the baseline down so the text's top sits
        // padding below the edge.
        canvas.drawText(text, paperRect.left + padding, paperRect.top + padding - textPaint.ascent(), textPaint);

        text = dimenNames[1];
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, paperRect.right - padding, paperRect.top + padding - textPaint.ascent(), textPaint);

        if (tipHelper != null) {
            tipHelper.setTabText(R.string.capture_speedy_mode_dimen_16_title);
        }
    }

    private void drawPaperA4(Canvas canvas) {
        linePaint.setColor(Color.WHITE);
        canvas.drawRect(paperRect, clearPaint);
        canvas.drawPath(outlinePath, linePaint);
        canvas.drawBitmap(rulerBitmap, rulerRect.left, rulerRect.top, null);

        float padding = 5f * density;

        textPaint.setColor(Color.WHITE);

        String text = "210x297mm";
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, paperRect.left + padding, paperRect.top + padding - textPaint.ascent(), textPaint);

        text = dimenNames[0];
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, paperRect.right - padding, paperRect.top + padding - textPaint.ascent(), textPaint);

        if (tipHelper != null) {
            tipHelper.setTabText(R.string.capture_speedy_mode_dimen_a4_title);
        }
    }

    private void drawPaper105x148(Canvas canvas) {
        linePaint.setColor(Color.WHITE);
        canvas.drawRect(paperRect, clearPaint);
        canvas.drawPath(outlinePath, linePaint);
        canvas.drawBitmap(rulerBitmap, rulerRect.left, rulerRect.top, null);

        float padding = 5f * density;

        textPaint.setColor(Color.WHITE);

        String text = "105x148mm";
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, paperRect.left + padding, paperRect.top + padding - textPaint.ascent(), textPaint);

        text = dimenNames[2];
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, paperRect.right - padding, paperRect.top + padding - textPaint.ascent(), textPaint);

        if (tipHelper != null) {
            tipHelper.setTabText(R.string.capture_speedy_mode_dimen_a6_title);
        }
    }

    private void drawAllLabels(Canvas canvas) {
        // Gray strokes and no cleared window mark the all-sizes state, where no size is chosen
        // yet.
        linePaint.setColor(Color.parseColor("#FF666666"));
        canvas.drawPath(outlinePath, linePaint);

        float padding = 5f * density;
        float padding1 = 10f * density;
        float padding2 = 12f * density;

        textPaint.setColor(Color.parseColor("#FF666666"));

        String text = "210x297mm";
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, paperRect.left + padding, paperRect.top + padding - textPaint.ascent(), textPaint);

        text = "185x260mm";
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, rect185x260.left + padding, rect185x260.top + padding - textPaint.ascent(), textPaint);

        text = "105x148mm";
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, rect105x148.left + padding, rect105x148.top + padding - textPaint.ascent(), textPaint);

        text = dimenNames[0];
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // The right-hand names sit an extra 12dp in from each rect's right edge and 10dp below its
        // top, apart from the 105x148 label column on the left.
        canvas.drawText(text, paperRect.right - padding2 - padding, paperRect.top + (padding1 - textPaint.ascent()), textPaint);

        text = dimenNames[1];
        canvas.drawText(text, rect185x260.right - padding2 - padding, rect185x260.top + (padding1 - textPaint.ascent()), textPaint);

        text = dimenNames[2];
        canvas.drawText(text, rect105x148.right - padding2 - padding, rect105x148.top + (padding1 - textPaint.ascent()), textPaint);

        if (tipHelper != null) {
            tipHelper.setTabText(R.string.capture_speedy_mode_dimen_title);
        }
    }

    private void drawContent(Canvas canvas) {
        // Only exact settled values pick a labelled layout; every in-between animation frame falls
        // through to the bare white outline.
        if (currentScale == startScale && currentScale == 0f) {
            drawAllLabels(canvas);
        } else if (currentScale == startScale && currentScale == 0.7f) {
            drawPaper185x260(canvas);
        } else if (currentScale == startScale && currentScale == 0.88f) {
            drawPaperA4(canvas);
        } else if (currentScale == startScale && currentScale == 0.5f) {
            drawPaper105x148(canvas);
        } else {
            linePaint.setColor(Color.WHITE);
            canvas.drawPath(outlinePath, linePaint);
        }
    }

    public void setTipHelper(CapturePreviewModeLayout.TabTextCallback tipHelper) {
        this.tipHelper = tipHelper;
    }
}

/*
 * Draws a dimmed overlay that first shows three nested paper outlines anchored at the bottom-left
 * of a4Rect, lets a tap pick one, then animates a frame into a single full outline with a ruler
 * bitmap and size labels. Three floats drive it: startScale is the settled state (0 for the
 * overview, 0.5, 0.7 or 0.88 for a chosen paper), paperScale is the fraction of a4Rect currently
 * drawn, and targetScale is where an animation heads. handlePaperTouch sets them and posts run,
 * which steps paperScale by 0.02 every 15 ms and calls updatePath to rebuild guidePath and
 * invalidate; drawPaperLabels then picks the label set from the exact settled value.
 * currentVisibility lags the real visibility, so drawing and touches wait 500 ms after the view is
 * shown.
 */
package com.jalbebex.research.module_media.view;

import android.content.Context;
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

@Deprecated
public class CapturePreviewFourModeView extends View implements Runnable {

    /**
     * a4Rect is the largest frame; sixteenRect and a6Rect share its left and bottom edges and are
     * 0.88 and 0.5 of its width and height, so the three are nested.
     */
    private Rect a4Rect = new Rect();
    private Rect sixteenRect = new Rect();
    private Rect a6Rect = new Rect();
    private Rect rulerRect = new Rect();
    private Paint strokePaint = new Paint();
    /**
     * CLEAR transfer mode: a rect drawn with it erases pixels to transparent, so the colour set on
     * it has no visible effect.
     */
    private Paint clearPaint = new Paint();
    private Paint textPaint = new Paint();

    private Bitmap rulerBitmap;

    private Path guidePath = new Path();

    /**
     * run treats paperScale == startScale as "not animating"; any other pair means a step is
     * pending.
     */
    private float targetScale = 1.0f, startScale = 0f, paperScale = 0f;
    private String[] paperNames;

    private float density = 2.0f;
    /**
     * Set to VISIBLE only by run once settled and to GONE by setVisibility; onDraw and
     * handlePaperTouch require VISIBLE. Starting at INVISIBLE keeps the view blank and untappable
     * until the first delayed run.
     */
    private int currentVisibility = View.INVISIBLE;

    public CapturePreviewFourModeView(Context context) {
        this(context, null, 0);
    }

    public CapturePreviewFourModeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapturePreviewFourModeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;

        clearPaint.setColor(Color.WHITE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1.5f * density);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10f * density);

        // drawPaperLabels reads entries 1 to 3, so this array needs at least four entries.
        paperNames = context.getResources().getStringArray(R.array.capture_paper_name);

        Bitmap source = BitmapFactory.decodeResource(context.getResources(), R.mipmap.capture_ruler);
        Matrix matrix = new Matrix();
        // Scales the ruler to 77 dp tall, width by the same factor; e.g. at density 3 a 154 px
        // source gets scale 1.5 and becomes 231 px high.
        float scale = 77 * density / source.getHeight();
        matrix.postScale(scale, scale);
        rulerBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
    }

    @Override
    public void setVisibility(int visibility) {
        // Any pending step or reveal is dropped first, so a hide is never followed by a stale run.
        removeCallbacks(this);
        if (visibility == View.VISIBLE) {
            // After 500 ms run finds paperScale == startScale and copies the visibility into
            // currentVisibility, enabling labels and touches.
            postDelayed(this, 500);
        }
        // Only a real change to GONE returns to the three-paper overview; INVISIBLE keeps the
        // current selection and scales.
        if (View.GONE == visibility && currentVisibility != visibility) {
            currentVisibility = visibility;
            startScale = 0.0f;
            paperScale = 0.0f;
            updatePath();
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rects depend only on height, so a width-only change keeps them. Example: h 1920, w 1080,
        // density 3 gives height 1920 − 519 = 1401, width 1785 × 1401 / 2526 ≈ 990, top 135, left
        // 45, bottom 1536.
        if (h != oldh && h > 0) {
            float height = h - 173 * density;
            float width = 1785 * height / 2526;
            float top = 45 * density;
            float left = (w - width) / 2;
            float bottom = top + height;
            a4Rect.set((int) left, (int) top, (int) (left + width), (int) (bottom));
            // sixteenRect's top sits 0.12 of the height down and its right at 0.88 of the width;
            // a6Rect takes the lower-left half each way (top 835 in the example).
            sixteenRect.set((int) left, (int) (top + height * 0.12f), (int) (left + width * 0.88f), (int) bottom);
            a6Rect.set((int) left, (int) (top + height * 0.5f), (int) (left + width * 0.5f), (int) bottom);
            // rulerRect hugs a4Rect's bottom-left corner at the scaled ruler size; it is both
            // where the ruler is drawn and the tap area that returns to the overview.
            rulerRect.set((int) left, (int) (bottom - rulerBitmap.getHeight()), (int) (left + rulerBitmap.getWidth()), (int) bottom);
            updatePath();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dim fill covers the whole view each frame; the selected branches of drawPaperLabels
        // then erase a4Rect back to transparent.
        canvas.drawColor(Color.argb(180, 21, 21, 21));
        // Nothing beyond the dim fill is drawn until the delayed run has set currentVisibility.
        if (currentVisibility == View.VISIBLE && !guidePath.isEmpty()) {
            drawPaperLabels(canvas);
        }
    }

    @Override
    public void run() {
        // Settled, as for the 500 ms reveal posted by setVisibility: only syncs currentVisibility
        // and redraws, without reposting.
        if (paperScale == startScale) {
            currentVisibility = getVisibility();
            invalidate();
        } else if (paperScale < targetScale && paperScale + 0.02f >= targetScale) {
            // Growing and within one 0.02 step of targetScale: snap to startScale and stop. An A6
            // tap starts at 0.52, climbs 0.54, 0.56 … to about 0.98, then settles at 0.5 with the
            // full a4Rect outline.
            paperScale = startScale;
            updatePath();
        } else if (paperScale <= targetScale || paperScale - 0.02f > targetScale) {
            paperScale = paperScale < targetScale ? paperScale + 0.02f : paperScale - 0.02f;
            updatePath();
            postDelayed(this, 15);
        } else {
            // Shrinking and within one step above targetScale: settle at startScale, which after a
            // ruler tap is 0 and restores the overview.
            paperScale = startScale;
            updatePath();
        }
    }

    /**
     * Rebuilds guidePath from the scale fields and always invalidates.
     */
    private void updatePath() {
        // Mid-animation box anchored at a4Rect's bottom-left, both sides paperScale of a4Rect's;
        // e.g. 0.6 of 990 × 1401 gives about 594 × 841.
        if (paperScale != startScale) {
            guidePath.reset();
            guidePath.moveTo(a4Rect.left, a4Rect.bottom - a4Rect.height() * paperScale);
            guidePath.lineTo(a4Rect.left + a4Rect.width() * paperScale, a4Rect.bottom - a4Rect.height() * paperScale);
            guidePath.lineTo(a4Rect.left + a4Rect.width() * paperScale, a4Rect.bottom);
            guidePath.lineTo(a4Rect.left, a4Rect.bottom);
            guidePath.lineTo(a4Rect.left, a4Rect.bottom - a4Rect.height() * paperScale);
            invalidate();
        } else {
            // Settled paths use the full a4Rect outline even for A6 or 16, so the chosen paper is
            // told apart by its labels, not by box size.
            guidePath.reset();
            guidePath.moveTo(a4Rect.left, a4Rect.top);
            guidePath.lineTo(a4Rect.right, a4Rect.top);
            guidePath.lineTo(a4Rect.right, a4Rect.bottom);
            guidePath.lineTo(a4Rect.left, a4Rect.bottom);
            guidePath.lineTo(a4Rect.left, a4Rect.top);
            if (paperScale == 0) {// 绘制另外两个纸型
                // Only top and right edges are added, because the left and bottom of sixteenRect
                // and a6Rect coincide with a4Rect's.
                guidePath.moveTo(sixteenRect.left, sixteenRect.top);
                guidePath.lineTo(sixteenRect.right, sixteenRect.top);
                guidePath.lineTo(sixteenRect.right, sixteenRect.bottom);
                guidePath.moveTo(a6Rect.left, a6Rect.top);
                guidePath.lineTo(a6Rect.right, a6Rect.top);
                guidePath.lineTo(a6Rect.right, a6Rect.bottom);
            }
            invalidate();
        }
    }

    private void drawPaperLabels(Canvas canvas) {
        // Exact float comparison matches because each settled paperScale is copied from
        // startScale, which was set from these same literals. This overview branch draws grey
        // outlines over the dim fill.
        if (paperScale == startScale && paperScale == 0f) {
            strokePaint.setColor(Color.parseColor("#FF666666"));
            canvas.drawPath(guidePath, strokePaint);
            textPaint.setColor(Color.parseColor("#FF666666"));

            textPaint.setTextAlign(Paint.Align.LEFT);
            float margin = 5f * density;
            // Baseline is top + margin − ascent; ascent is negative, so the text's top lands
            // margin below the rect's top edge.
            canvas.drawText("210x297mm", a4Rect.left + margin, a4Rect.top + margin - textPaint.ascent(), textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("185x260mm", sixteenRect.left + margin, sixteenRect.top + margin - textPaint.ascent(), textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("105x148mm", a6Rect.left + margin, a6Rect.top + margin - textPaint.ascent(), textPaint);

            textPaint.setTextAlign(Paint.Align.RIGHT);
            // Paper names are right-aligned 17 dp in from each right edge, with the top of the
            // text 10 dp below the rect's top.
            float offset = 10 * density - textPaint.ascent();
            float right = 12 * density;
            canvas.drawText(paperNames[1], a4Rect.right - right - margin, a4Rect.top + offset, textPaint);
            canvas.drawText(paperNames[2], sixteenRect.right - right - margin, sixteenRect.top + offset, textPaint);
            canvas.drawText(paperNames[3], a6Rect.right - right - margin, a6Rect.top + offset, textPaint);
            // The tip is pushed to the parent on every draw of this state, not only when it
            // changes.
            if (getParent() instanceof CapturePreviewFrameLayout) {
                ((CapturePreviewFrameLayout) getParent()).changeTips(getResources().getString(R.string.capture_theme_paper_tip_none));
            }
        } else if (paperScale == startScale && paperScale == 0.88f) {
            strokePaint.setColor(Color.WHITE);
            // Erases the dim fill inside a4Rect so only the surround stays darkened, then outlines
            // it in white with the ruler at its bottom-left.
            canvas.drawRect(a4Rect, clearPaint);
            canvas.drawPath(guidePath, strokePaint);
            canvas.drawBitmap(rulerBitmap, rulerRect.left, rulerRect.top, null);

            float margin = 5f * density;
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("210x297mm", a4Rect.left + margin, a4Rect.top + margin - textPaint.ascent(), textPaint);

            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(paperNames[1], a4Rect.right - margin, a4Rect.top + margin - textPaint.ascent(), textPaint);
            if (getParent() instanceof CapturePreviewFrameLayout) {
                ((CapturePreviewFrameLayout) getParent()).changeTips(getResources().getString(R.string.capture_theme_paper_tip_a4));
            }
        } else if (paperScale == startScale && paperScale == 0.7f) {
            // Same layout as the A4 branch; only the size text, name index and tip string differ.
            strokePaint.setColor(Color.WHITE);
            canvas.drawRect(a4Rect, clearPaint);
            canvas.drawPath(guidePath, strokePaint);
            canvas.drawBitmap(rulerBitmap, rulerRect.left, rulerRect.top, null);

            float margin = 5f * density;
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("185x260mm", a4Rect.left + margin, a4Rect.top + margin - textPaint.ascent(), textPaint);

            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(paperNames[2], a4Rect.right - margin, a4Rect.top + margin - textPaint.ascent(), textPaint);
            if (getParent() instanceof CapturePreviewFrameLayout) {
                ((CapturePreviewFrameLayout) getParent()).changeTips(getResources().getString(R.string.capture_theme_paper_tip_16));
            }
        } else if (paperScale == startScale && paperScale == 0.5f) {
            // Same layout again, with the A6 size text, third name and A6 tip.
            strokePaint.setColor(Color.WHITE);
            canvas.drawRect(a4Rect, clearPaint);
            canvas.drawPath(guidePath, strokePaint);
            canvas.drawBitmap(rulerBitmap, rulerRect.left, rulerRect.top, null);

            float margin = 5f * density;
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("105x148mm", a4Rect.left + margin, a4Rect.top + margin - textPaint.ascent(), textPaint);

            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(paperNames[3], a4Rect.right - margin, a4Rect.top + margin - textPaint.ascent(), textPaint);
            if (getParent() instanceof CapturePreviewFrameLayout) {
                ((CapturePreviewFrameLayout) getParent()).changeTips(getResources().getString(R.string.capture_theme_paper_tip_a6));
            }
        } else {
            // Animating: white path over the dim fill, no erase and no labels.
            strokePaint.setColor(Color.WHITE);
            canvas.drawPath(guidePath, strokePaint);
        }
    }

    /**
     * Returns false when the view is hidden, not yet revealed or animating, or when a paper is
     * selected and the tap misses the ruler; otherwise true, including overview taps that hit no
     * rect.
     */
    public boolean handlePaperTouch(MotionEvent motionEvent) {
        boolean isTouch = true;
        if (getVisibility() == View.VISIBLE && currentVisibility == View.VISIBLE && paperScale == startScale) { // need check touch
            // Starts the shrink: paperScale jumps to 1.0 and run steps it down to the chosen
            // fraction kept in targetScale, then settles at startScale 0.
            if (paperScale != 0f && rulerRect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {// touch 刻度表
                targetScale = paperScale;
                startScale = 0.0f;
                paperScale = 1.0f;
                removeCallbacks(this);
                postDelayed(this, 15);
            } else if (paperScale != 0f) {
                isTouch = false;
            } else if (a6Rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {// touch A6纸型区域
                // paperScale starts one step above startScale so run sees them unequal and
                // animates up to a4Rect's full size before settling at 0.5.
                targetScale = 1.0f;
                startScale = 0.5f;
                paperScale = 0.52f;// 从背景层到A6矩形动画
                removeCallbacks(this);
                postDelayed(this, 15);
            } else if (sixteenRect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {// touch 16开纸型区域
                targetScale = 1.0f;
                startScale = 0.7f;
                paperScale = 0.72f;
                removeCallbacks(this);
                postDelayed(this, 15);
            } else if (a4Rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {// touch A4纸型区域
                // A4 needs no animation: both fields become 0.88 and the settled A4 labels are
                // drawn straight away.
                startScale = 0.88f;
                paperScale = startScale;
                updatePath();
            }
        } else {
            isTouch = false;
        }
        return isTouch;
    }

    /**
     * During an animation this is the intermediate fraction, not the settled selection.
     */
    public float getPaperScale() {
        return paperScale;
    }
}

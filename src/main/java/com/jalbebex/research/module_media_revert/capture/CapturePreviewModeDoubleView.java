/*
 * Draws a dimmed overlay with two stacked rounded capture frames for a two-shot capture mode, and
 * stitches the two shots into one image. onSizeChanged lays out topRect and bottomRect and builds
 * their outline paths; until then onDraw only dims the view. cropHalf and addCapturedBitmap both
 * branch on whether the top slot is filled, so cropHalf must run before addCapturedBitmap for the
 * same shot to pick the matching half. Frames and shots are drawn only once visibilityState has
 * caught up with a VISIBLE call, 500 ms later via run.
 */
package com.jalbebex.research.module_media_revert.capture;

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
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.jalbebex.research.R;

public class CapturePreviewModeDoubleView extends View implements Runnable {
    private Bitmap topBitmap;
    private Bitmap bottomBitmap;

    private Rect topRect = new Rect();
    private Rect bottomRect = new Rect();
    private Path topPath = new Path();
    private Path bottomPath = new Path();
    private Paint strokePaint = new Paint();
    /**
     * CLEAR mode erases pixels already drawn, which is how the dark overlay is cut away over the
     * slot waiting for a capture.
     */
    private Paint clearPaint = new Paint();
    private Paint textPaint = new Paint();

    /**
     * Placeholder until the constructor reads the real display density.
     */
    private float density = 2f;

    private String upTip;
    private String downTip;

    private Bitmap doneIcon;

    public CapturePreviewModeDoubleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        clearPaint.setColor(0xffffffff);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1.5f * density);

        textPaint.setAntiAlias(true);
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(12f * density);
        textPaint.setTextAlign(Paint.Align.CENTER);

        upTip = context.getString(R.string.capture_speedy_mode_double_up_tip);
        downTip = context.getString(R.string.capture_speedy_mode_double_down_tip);

        // Scales the done icon uniformly to 48 dp wide; e.g. a 96 px source at density 3 gives
        // scale 1.5 and a 144 px wide icon.
        Bitmap bms = BitmapFactory.decodeResource(getResources(), R.mipmap.capture_mode_double_done);
        float scale = 48f * density / bms.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        doneIcon = Bitmap.createBitmap(bms, 0, 0, bms.getWidth(), bms.getHeight(), matrix, false);
    }

    public CapturePreviewModeDoubleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapturePreviewModeDoubleView(Context context) {
        this(context, null);
    }

    /**
     * 按 1785:2526 的宽高比计算整体区域，上下两个取景框的宽高比为 303:191
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Layout is recomputed only when the height changes to a positive value, so a width-only
        // change keeps the old rects.
        if (h != oldh && h > 0) {
            // The overall area is the height minus 173 dp, with a 1785:2526 aspect; e.g. h = 1600
            // px, w = 1080 px and density 2 give height 1254, width about 886, left about 97, top
            // 90 and bottom 1344.
            float altialHeight = h - 173f * density;

            float width = altialHeight * 1785 / 2526;
            float top = 45f * density;
            float left = (w - width) / 2;
            float right = width + left;
            float bottom = altialHeight + top;

            // Both slots get this height, about 559 px in the example, so topRect spans rows 90 to
            // 648 and bottomRect rows 785 to 1344, with the gap between them outside both frames.
            float itemHeight = (right - left) * 191 / 303;

            topRect.set((int) left, (int) top, (int) right, (int) (top + itemHeight));
            bottomRect.set((int) left, (int) (bottom - itemHeight), (int) right, (int) bottom);

            // Uses the same 10 dp radius as the cleared round rects in drawTopArea and
            // drawBottomArea, so each outline and its hole line up.
            updateRoundedPaths((int) (10 * density));

            invalidate();
        }
    }


    /**
     * Lags behind the real visibility: hiding takes effect at once in setVisibility, while showing
     * only takes effect when run fires 500 ms later. Only VISIBLE lets onDraw draw shots and
     * frames.
     */
    private int visibilityState = View.GONE;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (visibilityState == View.VISIBLE && topBitmap != null) {
            canvas.drawBitmap(topBitmap, topRect.left, topRect.top, null);
        }
        if (visibilityState == View.VISIBLE && bottomBitmap != null) {
            canvas.drawBitmap(bottomBitmap, bottomRect.left, bottomRect.top, null);
        }
        // The overlay is painted after the shots, so captured shots appear dimmed; the slot
        // awaiting capture is then erased back out by clearPaint.
        canvas.drawColor(Color.argb(180, 21, 21, 21));
        // The paths stay empty until onSizeChanged has run with a positive height.
        if (visibilityState == View.VISIBLE && !topPath.isEmpty() && !bottomPath.isEmpty()) {
            drawBottomArea(canvas, 10 * density);
            drawTopArea(canvas, 10 * density);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Drops any pending run, so only the latest show schedules the 500 ms delayed refresh.
        removeCallbacks(this);
        if (visibility == VISIBLE) {
            postDelayed(this, 500);
        }
        // Any non-visible value is applied at once and discards both shots, so showing the view
        // again starts from an empty top slot.
        if (visibility != VISIBLE && visibilityState != visibility) {
            visibilityState = visibility;
            clearBitmaps();
        }
        super.setVisibility(visibility);
    }

    @Override
    public void run() {
        // Syncs visibilityState with the real visibility and redraws, which enables frames and
        // shots if the view is still visible.
        visibilityState = getVisibility();
        invalidate();
    }

    void clearBitmaps() {
        // Redraws only if a slot was actually filled.
        if (topBitmap != null || bottomBitmap != null) {
            bottomBitmap = null;
            topBitmap = null;
            invalidate();
        }
    }

    boolean isTopEmpty() {
        return topBitmap == null;
    }

    /**
     * Stretches the frame to exactly topRect's size without keeping its aspect; bottomRect has the
     * same size, so the result fits either slot.
     */
    Bitmap addCapturedBitmap(Bitmap bitmap) {
        Matrix mutMatrix = new Matrix();
        float scaleH = (float) topRect.height() / (float) bitmap.getHeight();
        float scaleW = (float) topRect.width() / (float) bitmap.getWidth();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        mutMatrix.postScale(scaleW, scaleH);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mutMatrix, false);

        // The first shot fills the top slot and returns null; every later shot overwrites the
        // bottom slot and returns a composite.
        if (topBitmap == null) {
            topBitmap = roundCorners(bitmap, 10);
            invalidate();
            return null;
        } else {
            bottomBitmap = roundCorners(bitmap, 10);
            invalidate();
            // The composite is as wide as a slot and spans topRect.top to bottomRect.bottom, with
            // the top shot at 0 and the bottom shot flush with the bottom edge. In the example it
            // is 887 by 1254 px, with rows 558 to 695 left transparent.
            bitmap = Bitmap.createBitmap(topRect.right - topRect.left, bottomRect.bottom - topRect.top, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0);
            canvas.drawBitmap(topBitmap, 0, 0, null);
            canvas.drawBitmap(bottomBitmap, 0, bitmap.getHeight() - bottomBitmap.getHeight(), null);
            return bitmap;
        }
    }

    Bitmap cropHalf(Bitmap bitmap) {
        // The top slot takes rows 0 to h/2, and the bottom slot takes h/2 rows starting at 2h/5;
        // e.g. h = 1000 gives rows 0 to 499, then rows 400 to 899.
        return topBitmap == null ? Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight() / 2)
                : Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() * 2 / 5), bitmap.getWidth(), bitmap.getHeight() / 2);
    }

    private void drawBottomArea(Canvas canvas, float corner) {
        // When nothing is captured, the bottom frame is drawn idle in gray because the top slot is
        // the one awaiting capture.
        if (bottomBitmap == null && topBitmap == null) {
            strokePaint.setColor(Color.parseColor("#FF666666"));
            canvas.drawPath(bottomPath, strokePaint);
            textPaint.setColor(Color.parseColor("#FF666666"));
            // ascent is negative, so the baseline sits one ascent plus 5 dp below the frame, which
            // places the tip just under it.
            canvas.drawText(downTip, (bottomRect.right + bottomRect.left) / 2f, bottomRect.bottom - textPaint.ascent() + 5f * density, textPaint);
        } else if (bottomBitmap == null) {
            canvas.drawRoundRect(new RectF(bottomRect), corner, corner, clearPaint);
            strokePaint.setColor(Color.WHITE);
            canvas.drawPath(bottomPath, strokePaint);
            textPaint.setColor(Color.WHITE);
            canvas.drawText(downTip, (bottomRect.right + bottomRect.left) / 2f, bottomRect.bottom - textPaint.ascent() + 5f * density, textPaint);
        } else {
            strokePaint.setColor(Color.parseColor("#FF666666"));
            canvas.drawPath(bottomPath, strokePaint);
            textPaint.setColor(Color.parseColor("#FF666666"));
            canvas.drawText(downTip, (bottomRect.right + bottomRect.left) / 2f, bottomRect.bottom - textPaint.ascent() + 5f * density, textPaint);
            if (doneIcon != null) {
                float x = (bottomRect.right + bottomRect.left) / 2 - doneIcon.getWidth() / 2;
                float y = (bottomRect.bottom + bottomRect.top) / 2 - doneIcon.getHeight() / 2;
                canvas.drawBitmap(doneIcon, x, y, null);
            }
        }
    }

    private void drawTopArea(Canvas canvas, float corner) {
        // An empty top slot is cleared and highlighted in white; once filled, it turns gray and
        // shows the done icon.
        if (topBitmap == null) {
            canvas.drawRoundRect(new RectF(topRect), corner, corner, clearPaint);
            strokePaint.setColor(Color.WHITE);
            canvas.drawPath(topPath, strokePaint);
            textPaint.setColor(Color.WHITE);
            canvas.drawText(upTip, (topRect.right + topRect.left) / 2f, topRect.bottom - textPaint.ascent() + 5f * density, textPaint);
        } else {
            strokePaint.setColor(Color.parseColor("#FF666666"));
            canvas.drawPath(topPath, strokePaint);
            textPaint.setColor(Color.parseColor("#FF666666"));
            canvas.drawText(upTip, (topRect.right + topRect.left) / 2f, topRect.bottom - textPaint.ascent() + 5f * density, textPaint);
            if (doneIcon != null) {
                float x = (topRect.right + topRect.left) / 2 - doneIcon.getWidth() / 2;
                float y = (topRect.bottom + topRect.top) / 2 - doneIcon.getHeight() / 2;
                canvas.drawBitmap(doneIcon, x, y, null);
            }
        }
    }

    /**
     * 将图片裁剪为圆角图片;
     */
    private Bitmap roundCorners(Bitmap bitmap, float corner) {
        // Same size as the input; ARGB_8888 lets the cut corners hold transparency.
        Bitmap outputBitmap = Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);

        // corner is given in dp, so 10 becomes 20 px at density 2.
        float radius = corner * getResources().getDisplayMetrics().density;
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN keeps the source bitmap only where the rounded rect was painted, leaving the
        // corners transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return outputBitmap;
    }

    /**
     * Traces each rect clockwise from the left edge just below the top-left corner, alternating
     * straight edges with 90-degree arcs whose bounding squares are twice the radius wide. Both
     * paths must be rebuilt whenever the rects change.
     */
    private void updateRoundedPaths(int radius) {
        RectF rectF = new RectF();

        topPath.reset();

        topPath.moveTo(topRect.left, topRect.top + radius);
        rectF.set(topRect.left, topRect.top, topRect.left + radius * 2, topRect.top + radius * 2);
        topPath.arcTo(rectF, 180, 90);

        topPath.lineTo(topRect.right - radius, topRect.top);
        rectF.set(topRect.right - radius * 2, topRect.top, topRect.right, topRect.top + radius * 2);
        topPath.arcTo(rectF, 270f, 90f);

        topPath.lineTo(topRect.right, topRect.bottom - radius);
        rectF.set(topRect.right - radius * 2, topRect.bottom - radius * 2, topRect.right, topRect.bottom);
        topPath.arcTo(rectF, 0, 90);

        topPath.lineTo(topRect.left + radius, topRect.bottom);
        rectF.set(topRect.left, topRect.bottom - radius * 2, topRect.left + radius * 2, topRect.bottom);
        topPath.arcTo(rectF, 90f, 90f);

        topPath.lineTo(topRect.left, topRect.top + radius);
        topPath.close();

        bottomPath.reset();

        bottomPath.moveTo(bottomRect.left, bottomRect.top + radius);
        rectF.set(bottomRect.left, bottomRect.top, bottomRect.left + radius * 2, bottomRect.top + radius * 2);
        bottomPath.arcTo(rectF, 180, 90);

        bottomPath.lineTo(bottomRect.right - radius, bottomRect.top);
        rectF.set(bottomRect.right - radius * 2, bottomRect.top, bottomRect.right, bottomRect.top + radius * 2);
        bottomPath.arcTo(rectF, 270f, 90f);

        bottomPath.lineTo(bottomRect.right, bottomRect.bottom - radius);
        rectF.set(bottomRect.right - radius * 2, bottomRect.bottom - radius * 2, bottomRect.right, bottomRect.bottom);
        bottomPath.arcTo(rectF, 0, 90);

        bottomPath.lineTo(bottomRect.left + radius, bottomRect.bottom);
        rectF.set(bottomRect.left, bottomRect.bottom - radius * 2, bottomRect.left + radius * 2, bottomRect.bottom);
        bottomPath.arcTo(rectF, 90f, 90f);

        bottomPath.lineTo(bottomRect.left, bottomRect.top + radius);
        bottomPath.close();
    }
}

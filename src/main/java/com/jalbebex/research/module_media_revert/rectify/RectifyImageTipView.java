/*
 * Draws the bitmap held by BitmapManager through a caller-supplied matrix, with a green crosshair
 * through the view's centre on top. The crosshair path is rebuilt from the view size. A draw
 * happens only while both a bitmap and a matrix exist, so clearing the matrix blanks the view.
 */
package com.jalbebex.research.module_media_revert.rectify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.jalbebex.research.module_media_revert.routine.BitmapManager;

public class RectifyImageTipView extends View {
    private Paint strokePaint = new Paint();
    private Path gridPath = new Path();
    private Matrix imageMatrix = null;

    public RectifyImageTipView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        strokePaint.setColor(Color.parseColor("#00B38A"));
        strokePaint.setStyle(Paint.Style.STROKE);
        // Stroke width is one density-independent pixel, converted to pixels with the display
        // density.
        strokePaint.setStrokeWidth(1f * density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The crosshair is rebuilt only for a positive width that differs from the previous one; a
        // change of height alone keeps the old path.
        if (w > 0 && w != oldw) {
            gridPath.reset();
            gridPath.moveTo(0, h / 2);
            gridPath.lineTo(w, h / 2);
            gridPath.moveTo(w / 2, 0);
            gridPath.lineTo(w / 2, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = BitmapManager.getInstance().getBitmap();
        // With no bitmap or no matrix, nothing is drawn, not even the crosshair, so only the
        // background shows.
        if (bitmap != null && imageMatrix != null) {
            canvas.drawBitmap(bitmap, imageMatrix, null);
            canvas.drawPath(gridPath, strokePaint);
        }
    }

    public void setImageMatrix(Matrix matrix) {
        imageMatrix = matrix;
        invalidate();
    }

    public void clearImageMatrix() {
        imageMatrix = null;
        invalidate();
    }
}

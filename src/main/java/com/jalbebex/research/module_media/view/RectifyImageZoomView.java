/*
 * A magnifier card whose one child draws the bitmap held by BitmapManager through a zoom matrix,
 * with a crosshair at the card's centre. zoomTo builds the matrix from a bitmap point and the
 * display scale, then redraws the child. hideZoom clears the matrix and hides the card, after
 * which the child draws nothing. zoomTo does not change visibility.
 */
package com.jalbebex.research.module_media.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import com.jalbebex.research.R;
import com.jalbebex.research.module_media.helper.BitmapManager;

import org.opencv.core.Point;

@Deprecated
public class RectifyImageZoomView extends CardView {

    // 放大镜
    private ZoomTipView zoomTipView;

    private Paint paintLine = new Paint();
    private Path crossPath = new Path();
    private Matrix zoomMatrix = null;

    public RectifyImageZoomView(@NonNull Context context) {
        this(context, null);
    }

    public RectifyImageZoomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectifyImageZoomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The magnifier child fills the card with default layout params. Its black background
        // shows wherever the shifted bitmap does not reach.
        zoomTipView = new ZoomTipView(this, context);
        addView(zoomTipView, generateDefaultLayoutParams());
        zoomTipView.setBackgroundColor(Color.BLACK);

        float density = context.getResources().getDisplayMetrics().density;

        paintLine.setColor(context.getResources().getColor(R.color.colorPrimary));
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setStrokeWidth(1.0f * density);

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The crosshair is rebuilt only when the width changes, using integer halves: a 201 by 201
        // card puts both lines at 100.
        if (w > 0 && w != oldw) {
            crossPath.reset();
            crossPath.moveTo(0, h / 2);
            crossPath.lineTo(w, h / 2);

            crossPath.moveTo(w / 2, 0);
            crossPath.lineTo(w / 2, h);
        }
    }

    public void zoomTo(Point matrixPoint, float rate) {
        if (zoomMatrix == null) {
            zoomMatrix = new Matrix();
        } else {
            zoomMatrix.reset();
        }
        // Magnification is twice the display scale. The translation places matrixPoint, in bitmap
        // pixels, at half the width on both axes, so it meets the crosshair only when the card is
        // square. With rate 0.5, width 200 and point (200, 100), the scale is 1.0 and the
        // translation is (-100, 0), so the point lands at (100, 100).
        zoomMatrix.postScale(rate * 2.0f, rate * 2.0f);
        int zoomX = getWidth() / 2;
        zoomMatrix.postTranslate(zoomX - (int) (matrixPoint.x * rate * 2.0), zoomX - (int) (matrixPoint.y * rate * 2.0));
        zoomTipView.invalidate();
    }

    public void hideZoom() {
        zoomMatrix = null;
        zoomTipView.invalidate();
        setVisibility(GONE);
    }

    // region 放大镜
    private class ZoomTipView extends View {
        final RectifyImageZoomView zoomView;

        public ZoomTipView(RectifyImageZoomView zoomView, Context context) {
            super(context);
            this.zoomView = zoomView;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            Bitmap bitmap = BitmapManager.getInstance().getBitmap();
            // Draws nothing until zoomTo has built a matrix, and nothing again after hideZoom
            // clears it.
            if (bitmap != null && zoomView.zoomMatrix != null) {
                canvas.drawBitmap(bitmap, zoomView.zoomMatrix, null);
                canvas.drawPath(zoomView.crossPath, zoomView.paintLine);
            }
        }
    }
    // endregion
}

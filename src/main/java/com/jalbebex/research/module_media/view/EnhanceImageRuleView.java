/*
 * Draws rulers along the top and left edges around a page shape fitted inside the padding, using
 * the width and height given to setDimen. The page counts 210 units across its shorter side and
 * 297 along its longer side, with orientation chosen by comparing fitted width and height.
 * updateRuler builds a path of ticks every 15 units, extended past the page to the view edges,
 * while onDraw adds number labels every 30 units. The ruler is rebuilt by setDimen after
 * measurement or by a size change.
 */
package com.jalbebex.research.module_media.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.jalbebex.research.module_media.helper.MeasureHelper;

/**
 * 图片增强标尺。
 */
@Deprecated
public class EnhanceImageRuleView extends View {

    private Path rulerPath = new Path(); // 标尺路径
    private Paint rulerPaint = new Paint(); // 画笔
    /**
     * Read as width at index 0 and height at index 1.
     */
    private int[] dimens;
    private MeasureHelper measure; // 纸张显示区域

    public EnhanceImageRuleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhanceImageRuleView(Context context) {
        this(context, null);
    }

    public EnhanceImageRuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rulerPaint.setStyle(Paint.Style.STROKE);
        rulerPaint.setAntiAlias(true);
        rulerPaint.setTextSize(context.getResources().getDisplayMetrics().density * 10);
        rulerPaint.setColor(Color.parseColor("#666666"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Needs dimens from setDimen. The ruler is rebuilt when the width or height changes.
        if ((w != oldw || h != oldh) && w > 0 && dimens != null) {
            updateRuler();
        }
    }

    public void setDimen(int[] dimens) {
        this.dimens = dimens;
        // Before measurement nothing is built; onSizeChanged does it once a width exists.
        if (getWidth() > 0) {
            updateRuler();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rulerPath != null) {
            canvas.drawPath(rulerPath, rulerPaint);
        }

        if (measure != null) {
            // Labels every 30 units, twice the tick spacing, so a label sits on every second tick.
            int d = 30; // 刻度
            float density = getResources().getDisplayMetrics().density;
            // Same 7dp band the ticks use; top labels hang just below it and left labels start
            // just right of it.
            float limitWidth = 7 * density;
            float offsetX = getPaddingStart() + measure.offsetX;
            float offsetY = getPaddingTop() + measure.offsetY;
            if (measure.scaledWidth < measure.scaledHeight) { //纵向
                // Pixels per unit across the short side. Example: scaledWidth 420 gives 2 px per
                // unit, so label 30 is centred at 60 px past the page's left edge by subtracting
                // half its text width.
                float scaleW = measure.scaledWidth / 210f;
                // Eight labels, 0 to 210, across the short side; the eleven on the long side run 0
                // to 300, the last just past the 297 edge.
                for (int i = 0; i < 8; i++) {
                    String text = String.valueOf(i * d);
                    float x = i * scaleW * d + offsetX - rulerPaint.measureText(text) / 2;
                    canvas.drawText(text, x, limitWidth - rulerPaint.ascent(), rulerPaint);
                }
                float scaleH = measure.scaledHeight / 297f;
                for (int i = 0; i < 11; i++) {
                    // Moves the baseline down by the ascent and back up by half the text size, so
                    // the text sits roughly centred on its tick.
                    float y = -(rulerPaint.getTextSize() / 2) - rulerPaint.ascent() + (i * scaleH * d + offsetY);
                    canvas.drawText(String.valueOf(i * d), limitWidth, y, rulerPaint);
                }
            } else { //横向
                float scaleW = measure.scaledWidth / 297f;
                for (int i = 0; i < 11; i++) {
                    String text = String.valueOf(i * d);
                    float x = i * scaleW * d + offsetX - rulerPaint.measureText(text) / 2;
                    canvas.drawText(text, x, limitWidth - rulerPaint.ascent(), rulerPaint);
                }
                float scaleH = measure.scaledHeight / 210f;
                for (int i = 0; i < 8; i++) {
                    float y = -(rulerPaint.getTextSize() / 2) - rulerPaint.ascent() + (i * scaleH * d + offsetY);
                    canvas.drawText(String.valueOf(i * d), limitWidth, y, rulerPaint);
                }
            }
        }
    }

    private void updateRuler() {
        // Fitted into the padded area, so the measured offsets are relative to the padding and
        // must have it added when drawing.
        measure = MeasureHelper.fit(dimens[0], dimens[1], getWidth() - getPaddingStart() - getPaddingEnd(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        buildRulerPath(rulerPath, measure);
        invalidate();
    }

    /**
     * 生成标尺刻度路径。
     *
     * @param rulerPath 刻度路径
     * @param measure   纸张显示区域
     */
    private void buildRulerPath(Path rulerPath, MeasureHelper measure) {
        float density = getResources().getDisplayMetrics().density;
        float limitWidth = 7 * density; //刻度线留空区域
        float offsetX = getPaddingStart() + measure.offsetX;
        float offsetY = getPaddingTop() + measure.offsetY;
        float offset; // 刻度
        float i;
        if (measure.scaledWidth < measure.scaledHeight) { //纵向
            rulerPath.reset();
            // Fifteen ticks at 15-unit steps mark 0 to 210 across the page width.
            float scaleW = measure.scaledWidth / 210f;
            for (i = 0; i < 15; i++) { //纵向
                rulerPath.moveTo(i * scaleW * 15 + offsetX, 0);
                rulerPath.lineTo(i * scaleW * 15 + offsetX, limitWidth);
            }
            // Extra ticks continue at the same spacing left of the page until x reaches 0.
            offset = offsetX - (15 * scaleW); //左边
            while (offset > 0) {
                rulerPath.moveTo(offset, 0);
                rulerPath.lineTo(offset, limitWidth);
                offset = offset - (15 * scaleW);
            }
            // Starts one step past the page's right edge, since the tick at 210 is already drawn,
            // and continues to the view's width.
            offset = offsetX + measure.scaledWidth + (15 * scaleW); //右边
            while (offset < getWidth()) {
                rulerPath.moveTo(offset, 0);
                rulerPath.lineTo(offset, limitWidth);
                offset = offset + (15 * scaleW);
            }

            float scaleH = measure.scaledHeight / 297f;
            // Twenty-one ticks mark 0 to 300 down the long side, the last one just past the 297
            // edge.
            for (i = 0; i < 21; i++) { //横向
                rulerPath.moveTo(0, i * scaleH * 15 + offsetY);
                rulerPath.lineTo(limitWidth, i * scaleH * 15 + offsetY);
            }
            offset = offsetY - (15 * scaleH); //上边
            while (offset > 0) {
                rulerPath.moveTo(0, offset);
                rulerPath.lineTo(limitWidth, offset);
                offset = offset - (15 * scaleH);
            }
            offset = offsetY + measure.scaledHeight + (15 * scaleH); //下边
            while (offset < getHeight()) {
                rulerPath.moveTo(0, offset);
                rulerPath.lineTo(limitWidth, offset);
                offset = offset + (15 * scaleH);
            }
            rulerPath.close();
        } else { //横向
            rulerPath.reset();
            // Landscape uses the same scheme with the axes swapped: 297 units across and 210 down.
            float scaleW = measure.scaledWidth / 297f;
            for (i = 0; i < 21; i++) { //纵向
                rulerPath.moveTo(i * scaleW * 15 + offsetX, 0);
                rulerPath.lineTo(i * scaleW * 15 + offsetX, limitWidth);
            }
            offset = offsetX - (15 * scaleW); //左边
            while (offset > 0) {
                rulerPath.moveTo(offset, 0);
                rulerPath.lineTo(offset, limitWidth);
                offset = offset - (15 * scaleW);
            }
            offset = offsetX + measure.scaledWidth + (15 * scaleW); //右边
            while (offset < getWidth()) {
                rulerPath.moveTo(offset, 0);
                rulerPath.lineTo(offset, limitWidth);
                offset = offset + (15 * scaleW);
            }

            float scaleH = measure.scaledHeight / 210f;
            for (i = 0; i < 15; i++) { //横向
                rulerPath.moveTo(0, i * scaleH * 15 + offsetY);
                rulerPath.lineTo(limitWidth, i * scaleH * 15 + offsetY);
            }
            offset = offsetY - (15 * scaleH); //上边
            while (offset > 0) {
                rulerPath.moveTo(0, offset);
                rulerPath.lineTo(limitWidth, offset);
                offset = offset - (15 * scaleH);
            }
            offset = offsetY + measure.scaledHeight + (15 * scaleH); //下边
            while (offset < getHeight()) {
                rulerPath.moveTo(0, offset);
                rulerPath.lineTo(limitWidth, offset);
                offset = offset + (15 * scaleH);
            }
            rulerPath.close();
        }
    }
}

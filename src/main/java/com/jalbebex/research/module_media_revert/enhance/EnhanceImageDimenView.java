/*
 * Draws ruler ticks and numeric labels along the top and left edges, placed around a source
 * rectangle whose size comes from setDimen and whose position and scale come from
 * EnhanceImageHelper. setDimen or a size change runs updateGrid, which gives the helper the source
 * size and the padded content size. It then rebuilds the cached tick path from the helper's offset
 * and scale fields and invalidates. onDraw strokes that path and computes the labels from the same
 * fields. A taller-than-wide source splits its width into 210 units and its height into 297,
 * otherwise the reverse, with ticks every 15 units and labels every 30.
 */
package com.jalbebex.research.module_media_revert.enhance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class EnhanceImageDimenView extends View {
    private Path gridPath = new Path();
    private Paint paint = new Paint();
    private EnhanceImageHelper helper = new EnhanceImageHelper();
    /**
     * Holds the source width at index 0 and the height at index 1; it stays null until setDimen is
     * called.
     */
    private int[] dimen;

    public EnhanceImageDimenView(Context context) {
        this(context, null);
    }

    public EnhanceImageDimenView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhanceImageDimenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // 10 dp in pixels, for example 20 px at density 2; the same paint strokes the ticks and
        // draws the labels.
        paint.setTextSize(context.getResources().getDisplayMetrics().density * 10);
        paint.setColor(Color.parseColor("#666666"));
    }

    /**
     * setDimen builds only once the view has a width, so a size set before the first layout gets
     * its grid built here.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Rebuilds when the width or height changes after dimen is set.
        if ((w != oldw || h != oldh) && w > 0 && dimen != null) {
            updateGrid();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gridPath != null) {
            canvas.drawPath(gridPath, paint);
        }
        if (helper != null) {
            // 7 dp in pixels, which is the tick length; subtracting ascent puts each top label's
            // top edge at the tick ends.
            float density = 7 * getResources().getDisplayMetrics().density;
            // Left and top of the displayed source rectangle in view coordinates, since the
            // helper's offsets are measured inside the padding.
            float offsetX = helper.offsetX + getPaddingStart();
            float offsetY = helper.offsetY + getPaddingTop();
            float sourceHeight = helper.sourceHeight * helper.scaleY;
            float sourceWidth = helper.sourceWidth * helper.scaleX;
            if (sourceWidth < sourceHeight) {
                // Labels 0 through 210, one every 30 units, each centred on its tick. For a 630 px
                // wide source one unit is 3 px, so label 60 sits 180 px right of offsetX.
                float indicatorX = sourceWidth / 210.0f;
                for (int i = 0; i < 8; i++) {
                    String text = String.valueOf(i * 30);
                    canvas.drawText(text, offsetX - paint.measureText(text) / 2
                            + i * indicatorX * 30, density - paint.ascent(), paint);
                }
                float indicatorY = sourceHeight / 297.0f;
                for (int i = 0; i < 11; i++) {
                    // Left labels run 0 through 300 over 297 units; subtracting half the text size
                    // from the ascent-adjusted baseline roughly centres each label on its tick.
                    canvas.drawText(String.valueOf(i * 30), density, offsetY
                            + i * indicatorY * 30 - paint.ascent() - paint.getTextSize() / 2, paint);
                }
            } else {
                // Wider or square source: the width takes 297 units with 11 labels and the height
                // takes 210 units with 8.
                float indicatorY = sourceWidth / 297.0f;
                for (int i = 0; i < 11; i++) {
                    String text = String.valueOf(i * 30);
                    canvas.drawText(text, offsetX - paint.measureText(text) / 2
                            + i * indicatorY * 30, density - paint.ascent(), paint);
                }
                float indicatorX = sourceHeight / 210.0f;
                for (int i = 0; i < 8; i++) {
                    canvas.drawText(String.valueOf(i * 30), density, offsetY
                                    + i * indicatorX * 30 - paint.ascent() - paint.getTextSize() / 2,
                            paint);
                }
            }
        }
    }

    public void setDimen(int[] dimen) {
        // Rebuilds only for a first size or a change in either value; dimen needs at least two
        // elements.
        if (this.dimen == null || this.dimen[0] != dimen[0] || this.dimen[1] != dimen[1]) {
            this.dimen = dimen;
            if (getWidth() > 0) {
                updateGrid();
            }
        }
    }

    private void updateGrid() {
        // The helper gets the source size and the size inside the padding; the offsets and scales
        // read afterwards place the source in that area.
        helper.setSourceSize(dimen[0], dimen[1]).fitToBounds(
                getWidth() - getPaddingStart() - getPaddingEnd(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        buildGridPath(gridPath, helper);
        invalidate();
    }

    /**
     * Used for a taller-than-wide source. Top ticks fall every 15 of the 210 width units, from 0
     * through 210, and left ticks cover 0 through 300 of the 297 height units. Both then continue
     * at the same spacing outward to the view edges. For a 420 px wide source a unit is 2 px, so
     * top ticks are 30 px apart.
     */
    private void drawFineGrid(Path path, EnhanceImageHelper helper) {
        float density = 7 * getResources().getDisplayMetrics().density;
        float offsetX = helper.offsetX + getPaddingStart();
        float offsetY = helper.offsetY + getPaddingTop();
        float sourceHeight = helper.sourceHeight * helper.scaleY;
        float sourceWidth = helper.sourceWidth * helper.scaleX;
        float indicatorX = sourceWidth / 210.0f;
        for (int i = 0; i < 15; i++) {
            path.moveTo(offsetX + indicatorX * 15 * i , 0);
            path.lineTo(offsetX + indicatorX * 15 * i, density);
        }
        float positionX = offsetX - indicatorX * 15;
        // Walks left from one step before the source towards the view edge; a position at exactly
        // 0 is not drawn.
        while (positionX > 0) {
            path.moveTo(positionX , 0);
            path.lineTo(positionX, density);
            positionX -= indicatorX  * 15;
        }
        positionX = offsetX + sourceWidth + indicatorX * 15;
        while (positionX < getWidth()) {
            path.moveTo(positionX , 0);
            path.lineTo(positionX, density);
            positionX += indicatorX * 15;
        }
        float indicatorY = sourceHeight / 297.0f;
        for (int i = 0; i < 21; i++) {
            path.moveTo(0, offsetY + indicatorY * 15 * i);
            path.lineTo(density, offsetY + indicatorY * 15 * i);
        }
        float positionY = offsetY - indicatorY * 15;
        while (positionY > 0) {
            path.moveTo(0, positionY);
            path.lineTo(density, positionY);
            positionY -= indicatorY  * 15;
        }
        positionY = offsetY + sourceHeight + indicatorY * 15;
        while (positionY < getHeight()) {
            path.moveTo(0, positionY);
            path.lineTo(density, positionY);
            positionY += indicatorY * 15;
        }
    }

    /**
     * Same layout as drawFineGrid with the axes swapped: 297 units across with 21 top ticks, and
     * 210 units down with 15 left ticks.
     */
    private void drawCoarseGrid(Path path, EnhanceImageHelper helper) {
        float density = 7 * getResources().getDisplayMetrics().density;
        float offsetX = helper.offsetX + getPaddingStart();
        float offsetY = helper.offsetY + getPaddingTop();
        float sourceHeight = helper.sourceHeight * helper.scaleY;
        float sourceWidth = helper.sourceWidth * helper.scaleX;
        float indicatorX = sourceWidth / 297.0f;
        for (int i = 0; i < 21; i++) {
            path.moveTo(offsetX + indicatorX * 15 * i , 0);
            path.lineTo(offsetX + indicatorX * 15 * i, density);
        }
        float positionX = offsetX - indicatorX * 15;
        while (positionX > 0) {
            path.moveTo(positionX , 0);
            path.lineTo(positionX, density);
            positionX -= indicatorX  * 15;
        }
        positionX = offsetX + sourceWidth + indicatorX * 15;
        while (positionX < getWidth()) {
            path.moveTo(positionX , 0);
            path.lineTo(positionX, density);
            positionX += indicatorX * 15;
        }
        float indicatorY = sourceHeight / 210.0f;
        for (int i = 0; i < 15; i++) {
            path.moveTo(0, offsetY + indicatorY * 15 * i);
            path.lineTo(density, offsetY + indicatorY * 15 * i);
        }
        float positionY = offsetY - indicatorY * 15;
        while (positionY > 0) {
            path.moveTo(0, positionY);
            path.lineTo(density, positionY);
            positionY -= indicatorY  * 15;
        }
        positionY = offsetY + sourceHeight + indicatorY * 15;
        while (positionY < getHeight()) {
            path.moveTo(0, positionY);
            path.lineTo(density, positionY);
            positionY += indicatorY * 15;
        }
    }

    private void buildGridPath(Path path, EnhanceImageHelper helper) {
        if (helper.sourceWidth < helper.sourceHeight) {
            // Resetting first stops ticks from an earlier size from piling up in the reused path.
            path.reset();
            drawFineGrid(path, helper);
            path.close();
        } else {
            path.reset();
            drawCoarseGrid(path, helper);
            path.close();
        }
    }
}

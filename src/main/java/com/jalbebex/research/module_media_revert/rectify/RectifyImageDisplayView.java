/*
 * Draws the shared BitmapManager bitmap through a matrix built from a RectifyImageHelper. Nothing
 * is drawn until updateMatrix has been called and a bitmap exists.
 */
package com.jalbebex.research.module_media_revert.rectify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.jalbebex.research.module_media_revert.routine.BitmapManager;

/**
 * 图片缩放，居中显示
 */

public class RectifyImageDisplayView extends View {

    private int padding = 0;

    private Matrix matrix = null;

    public RectifyImageDisplayView(Context context) {
        this(context, null);
    }

    public RectifyImageDisplayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectifyImageDisplayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // 15dp is converted to pixels and truncated. Density 2.0 gives 30, and 1.5 gives 22.
        this.padding = (int) (density * 15f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Bitmap bitmap = BitmapManager.getInstance().getBitmap();
        if (this.matrix != null && bitmap != null) {
            canvas.drawBitmap(bitmap, this.matrix, null);
        }
    }

    public void updateMatrix(RectifyImageHelper rectifyHelper) {
        this.matrix = new Matrix();
        // Scaling comes before translating, so offsets and padding stay in unscaled view pixels.
        // With scale 0.5, offsetX 10 and padding 30, bitmap x=100 lands at 100*0.5+40=90.
        this.matrix.postScale(rectifyHelper.getScale(), rectifyHelper.getScale());
        this.matrix.postTranslate(rectifyHelper.getOffsetX() + this.padding,
                rectifyHelper.getOffsetY() + this.padding);
        // The view is invalidated so onDraw runs again with the new matrix.
        this.invalidate();
    }
}

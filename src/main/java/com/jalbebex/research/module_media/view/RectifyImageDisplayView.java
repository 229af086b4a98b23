/*
 * Draws the bitmap held by BitmapManager through a matrix built from a RectifyImageHelper, using
 * the same scale, offset and padding mapping that RectifyImageDragView uses for its points.
 * Nothing is drawn until setRectifyMatrix receives a helper and BitmapManager has a bitmap.
 */
package com.jalbebex.research.module_media.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.jalbebex.research.module_media.helper.BitmapManager;
import com.jalbebex.research.module_media_revert.rectify.RectifyImageHelper;

@Deprecated
public class RectifyImageDisplayView extends View {

    /**
     * 图片矫正过程中的 矩阵实际为 显示 所以这个View只显示图片
     */
    private Matrix matrix = null;

    public RectifyImageDisplayView(Context context) {
        super(context);
    }

    public RectifyImageDisplayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RectifyImageDisplayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = BitmapManager.getInstance().getBitmap();
        if (matrix != null && bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    public void setRectifyMatrix(RectifyImageHelper rectifyImageHelper, int rectifyPadding) {
        if (rectifyImageHelper != null) {
            matrix = new Matrix();
            // Scale is applied before the translation, so the offsets are in view pixels: bitmap x
            // 200 at scale 0.5, with offset 20 and padding 10, draws at 130. The padding is used
            // as given, in pixels. A null helper keeps the previous matrix.
            matrix.postScale(rectifyImageHelper.getScale(), rectifyImageHelper.getScale());
            matrix.postTranslate(rectifyImageHelper.getOffsetX() + rectifyPadding, rectifyImageHelper.getOffsetY() + rectifyPadding);
            invalidate();
        }
    }
}

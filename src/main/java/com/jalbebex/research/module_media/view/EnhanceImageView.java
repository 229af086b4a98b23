/*
 * ImageView that keeps its own reference to the bitmap last passed to setEnhanceBitmap and
 * displays it, so callers can read that same bitmap back with getEnhanceBitmap.
 */
package com.jalbebex.research.module_media.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 图像增强
 */
@Deprecated
public class EnhanceImageView extends AppCompatImageView {

    // 该view显示的图片
    private Bitmap enhancedBitmap;

    public EnhanceImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EnhanceImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhanceImageView(Context context) {
        super(context);
    }

    public void setEnhanceBitmap(Bitmap ob) {
        // Only this setter updates the field; images set through the inherited setters are not
        // returned by getEnhanceBitmap.
        this.enhancedBitmap = ob;
        setImageBitmap(ob);
    }

    public Bitmap getEnhanceBitmap() {
        return this.enhancedBitmap;
    }
}

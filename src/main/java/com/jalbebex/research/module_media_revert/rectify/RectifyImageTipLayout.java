/*
 * Shows an enlarged, black-backed view of the shared bitmap inside a card. showTip makes the card
 * visible and gives its inner RectifyImageTipView a matrix that enlarges the image around a chosen
 * image point, and hideTip drops that matrix and removes the card from layout.
 */
package com.jalbebex.research.module_media_revert.rectify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import org.opencv.core.Point;

/**
 * 校准页图片放大效果提示布局
 */
public class RectifyImageTipLayout extends CardView {
    private RectifyImageTipView tipView;

    public RectifyImageTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tipView = new RectifyImageTipView(context);
        tipView.setBackgroundColor(Color.BLACK);
        addView(tipView, generateDefaultLayoutParams());
    }

    public RectifyImageTipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectifyImageTipLayout(Context context) {
        this(context, null, 0);
    }

    void showTip(Point imageCoordinate, float tipScale) {
        setVisibility(VISIBLE);
        Matrix matrix = new Matrix();
        matrix.postScale(2 * tipScale, 2 * tipScale);
        int halfTipLayoutWidth = getWidth() / 2;
        // Both offsets use half the width, so the point lands at the centre only when the card is
        // square; e.g. width 200, tipScale 0.5, point (300, 200) gives scale 1 and translate
        // (-200, -100), so the point is drawn at (100, 100).
        matrix.postTranslate(halfTipLayoutWidth - (int) (imageCoordinate.x * tipScale * 2), halfTipLayoutWidth - (int) (imageCoordinate.y * tipScale * 2));
        tipView.setImageMatrix(matrix);
    }

    void hideTip() {
        tipView.clearImageMatrix();
        setVisibility(GONE);
    }

}

/*
 * Hosts two capture-mode child views, a default view and a dimension view, and switches between
 * them by an integer mode: 0 shows the dimension view, 1 shows the default view, and any other
 * value hides both. Touches, paper scale and the capture gate are delegated to the dimension view,
 * and the tip callback is shared by both children.
 */
package com.jalbebex.research.module_media_revert.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CapturePreviewModeLayout extends CapturePreviewGestureLayout {

    private CapturePreviewModeDefaultView defaultView;
    private CapturePreviewModeDimenView dimenView;

    /**
     * setModeTipHelper hands the same instance to both child views.
     */
    interface TabTextCallback {
        void setTabText(int mode);
    }

    public CapturePreviewModeLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultView = new CapturePreviewModeDefaultView(context);
        addView(defaultView, generateDefaultLayoutParams());
        dimenView = new CapturePreviewModeDimenView(context);
        addView(dimenView, generateDefaultLayoutParams());
    }

    public CapturePreviewModeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapturePreviewModeLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * 将触摸事件交给尺寸视图处理;
     */
    boolean handleTouchEvent(MotionEvent event) {
        // Returns the dimension view's result whether or not that view is visible.
        return dimenView.handleTouch(event);
    }

    /**
     * Capture is blocked only while the dimension view shows its size chooser, where
     * getPaperScale reports 1.
     */
    boolean isCaptureActive() {
        return dimenView.getVisibility() != View.VISIBLE || dimenView.getPaperScale() != 1f;
    }

    void updateModeViews(int speedyMode) {
        // Visibility is set only when it differs, which avoids redundant setVisibility calls on
        // the children.
        int dimenMode = speedyMode == 0 ? VISIBLE : GONE;
        if (dimenView.getVisibility() != dimenMode) {
            dimenView.setVisibility(dimenMode);
        }
        int defMode = 1 == speedyMode ? VISIBLE : GONE;
        if (defaultView.getVisibility() != defMode) {
            defaultView.setVisibility(defMode);
        }
    }

    float getCapturePaperScale() {
        // Falls back to a fixed 0.88 scale whenever the dimension view is hidden.
        return dimenView.getVisibility() == VISIBLE ? dimenView.getPaperScale() : 0.88f;
    }

    int getCaptureMode() {
        // Inverse of updateModeViews: 1 when the default view shows, 0 for the dimension view, and
        // -1 when neither does.
        return defaultView.getVisibility() == VISIBLE ? 1
                : dimenView.getVisibility() == VISIBLE ? 0 : -1;
    }

    /**
     * Returns the input unchanged.
     */
    Bitmap transformBitmap(Bitmap bitmap) {
        return bitmap;
    }

    public void setModeTipHelper(TabTextCallback tipHelper) {
        defaultView.setTipHelper(tipHelper);
        dimenView.setTipHelper(tipHelper);
    }
}

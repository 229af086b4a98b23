/*
 * Stacks a default overlay and the four-paper overlay and switches between them by mode number.
 * Paper taps are forwarded to the four-paper view, its tip text is relayed to a registered
 * TipsTextInterface, and the scale and readiness callers query are read from it while it is
 * visible.
 */
package com.jalbebex.research.module_media.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 包含：Default普通模式、Four四纸型模式
 */
@Deprecated
public class CapturePreviewFrameLayout extends FrameLayout {

    private GestureDetector gestureDetector;

    private CapturePreviewDefaultModeView defaultModeView;
    private CapturePreviewFourModeView fourModeView;

    /**
     * Last mode passed to setCapturePreviewMode; the starting 1 matches the default view being
     * visible.
     */
    private int steps = 1;
    private TipsTextInterface tipsTextInterface;

    public CapturePreviewFrameLayout(@NonNull Context context) {
        this(context, null, 0);
    }

    public CapturePreviewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapturePreviewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // default模式视图
        defaultModeView = new CapturePreviewDefaultModeView(context);
        addView(defaultModeView, generateDefaultLayoutParams());
        defaultModeView.setVisibility(VISIBLE);

        // 四纸型模式视图
        fourModeView = new CapturePreviewFourModeView(context);
        // Starts hidden; showing it later through setCapturePreviewMode arms its 500 ms reveal.
        fourModeView.setVisibility(GONE);
        addView(fourModeView, generateDefaultLayoutParams());
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    // for: user touch event
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Without a detector the FrameLayout's own touch handling applies.
        return gestureDetector != null ? gestureDetector.onTouchEvent(motionEvent) : super.onTouchEvent(motionEvent);
    }

    public void setCapturePreviewMode(int mode) {// 0:four mode, 1:default mode
        if (tipsTextInterface != null) {
            // Tips are cleared on every mode switch; the four-paper view sets them again when it
            // draws a settled state.
            tipsTextInterface.setTipsText("");
        }

        // Mode 1 shows only the default view, 0 only the four-paper view, any other value hides
        // both. Skipping unchanged visibility avoids the four-paper view cancelling and reposting
        // its reveal.
        int visibility = (1 == mode ? VISIBLE : GONE);
        if (defaultModeView.getVisibility() != visibility) {
            defaultModeView.setVisibility(visibility);
        }
        visibility = (0 == mode ? VISIBLE : GONE);
        if (fourModeView.getVisibility() != visibility) {
            fourModeView.setVisibility(visibility);
        }
        steps = mode;
    }

    public int getCurrentCaptureMode() {
        return steps;
    }

    public float getCurrentCaptureScale() {
        // 0 whenever the four-paper view is not visible.
        return (fourModeView.getVisibility() == View.VISIBLE) ? fourModeView.getPaperScale() : 0.0f;
    }

    public boolean onFourModeTouch(MotionEvent motionEvent) {
        return fourModeView.handlePaperTouch(motionEvent);
    }

    public void onPreviewChanged() {
    }

    public boolean isCaptureReady() {
        // Not ready only while the four-paper view is visible with no paper chosen (scale 0).
        return (fourModeView.getVisibility() != View.VISIBLE || fourModeView.getPaperScale() != 0.0f);
    }

    public Bitmap applyCaptureFilter(Bitmap bitmap) {
        return bitmap;
    }

    public interface TipsTextInterface {
        void setTipsText(String tipsText);
    }

    public void changeTips(String tips) {
        // Does nothing until setCaptureHelper has registered a listener.
        if (tipsTextInterface != null) {
            tipsTextInterface.setTipsText(tips);
        }
    }

    public void setCaptureHelper(TipsTextInterface tipsTextInterface) {
        this.tipsTextInterface = tipsTextInterface;
    }

}

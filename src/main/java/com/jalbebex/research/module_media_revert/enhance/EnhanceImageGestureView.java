/*
 * Base view for the enhance editor: the constructor creates a GestureDetector and a
 * ScaleGestureDetector that both call back into this view, and subclasses decide which touches
 * reach which detector. The default callbacks claim the start of each gesture and ignore
 * everything after it, so a subclass overrides only the callbacks it needs.
 */
package com.jalbebex.research.module_media_revert.enhance;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Holds the bitmap to edit and the two detectors: handlePaperTouch feeds the gesture detector
 * (moving the picture on the paper), handleDragTouch the scale detector (zoom and stretch).
 * Subclasses override the callbacks they use.
 */
public abstract class EnhanceImageGestureView extends View implements GestureDetector.OnGestureListener,
        ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Shared with subclasses through getBitmap; setBitmap invalidates so a new image is drawn on
     * the next frame.
     */
    private Bitmap bitmap;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    public EnhanceImageGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both detectors use this view as their listener, so overriding a callback in a subclass
        // is all it takes to react to that gesture.
        gestureDetector = new GestureDetector(context, this);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * The detectors see only events passed in here, so a subclass must forward touches from its
     * onTouchEvent for any callback to fire.
     */
    protected void handlePaperTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
    }

    protected void handleDragTouch(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down is what lets GestureDetector go on to report scroll and fling for
        // the same gesture.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Returning false keeps ScaleGestureDetector from resetting its base span, so a subclass
        // that returns false keeps getting the scale factor relative to the last accepted event.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // True lets the detector go on to call onScale for this gesture; false would stop the
        // gesture here.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}

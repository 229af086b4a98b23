/*
 * Hands touch events to a GestureDetector once setGestureDetectorListener has supplied a listener,
 * and falls back to the default FrameLayout handling before that. Each call builds a new detector
 * with the view's context and replaces the old one. The detector's return value then decides
 * whether the layout consumes each event.
 */
package com.jalbebex.research.module_media_revert.capture;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CapturePreviewGestureLayout extends FrameLayout {

    private GestureDetector gestureDetector;

    public CapturePreviewGestureLayout(@NonNull Context context,
                                       @Nullable AttributeSet attrs,
                                       @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CapturePreviewGestureLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapturePreviewGestureLayout(@NonNull Context context) {
        this(context, null, 0);
    }

    void setGestureDetectorListener(GestureDetector.OnGestureListener listener) {
        gestureDetector = new GestureDetector(getContext(), listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        return gestureDetector == null ? super.onTouchEvent(event) : gestureDetector.onTouchEvent(event);
    }
}

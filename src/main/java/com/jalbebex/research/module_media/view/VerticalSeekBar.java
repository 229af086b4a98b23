/*
 * Turns a horizontal SeekBar on its side: width and height are swapped in onSizeChanged and
 * onMeasure, the canvas is rotated in onDraw, and onTouchEvent maps the touch height to progress
 * itself. Changes reach OnVerticalSeekBarChangeListener through a wrapped OnSeekBarChangeListener,
 * and the dragging flag marks changes that came from a touch. The listener must be set through
 * setOnVerticalSeekBarChangeListener for progress changes to be reported.
 */
package com.jalbebex.research.module_media.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直方向的 SeekBar：底部为 0，顶部为 max。代码里 setProgress 上报 fromUser=false，拖动上报 true。
 */
@Deprecated
public class VerticalSeekBar extends SeekBar {

    private OnVerticalSeekBarChangeListener listener;
    /**
     * True only during trackTouch's setProgress call, which is where a touch-driven
     * onProgressChanged fires.
     */
    private boolean dragging;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnVerticalSeekBarChangeListener(OnVerticalSeekBarChangeListener l) {
        // Replaces any OnSeekBarChangeListener set earlier; start and stop tracking are not
        // forwarded here because onTouchEvent calls the listener for them directly.
        this.listener = l;
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from code reports fromUser false even when a touch caused it, so
                // dragging is ORed in to mark those calls as from the user.
                listener.onProgressChanged(VerticalSeekBar.this, progress, fromUser || dragging);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing the sizes swapped makes the superclass lay out its track along the view's
        // height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back: a bar that measures 200 by
        // 40 lying flat ends up 40 wide and 200 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees puts the drawing above the view; translating by -getHeight()
        // along the rotated x axis brings it back into bounds, with 0 at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes nothing and lets the event pass on.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The listener is called directly, since the superclass touch handling never runs.
                if (listener != null) listener.onStartTrackingTouch(this);
                trackTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both set a final progress before tracking stops.
                trackTouch(event);
                if (listener != null) listener.onStopTrackingTouch(this);
                break;
            default:
                break;
        }
        // True for every action so the following MOVE and UP events keep arriving.
        return true;
    }

    // 由触点高度换算进度：底部 0，顶部 max
    private void trackTouch(MotionEvent event) {
        // Once rotated, the left and right padding sit at the bottom and top of the bar, so they
        // are taken off the height.
        int available = getHeight() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() - event.getY() - getPaddingLeft();
        // Example: height 220 with padding 10 on each side gives available 200; a touch at y 60
        // gives 220 - 60 - 10 = 150, ratio 0.75, and with max 100 progress 75. Touches beyond
        // either end clamp to 0 or 1, and a zero span before layout maps to 0 instead of dividing
        // by zero.
        float ratio = available > 0 ? Math.max(0f, Math.min(1f, y / available)) : 0f;
        dragging = true;
        // setProgress calls onProgressChanged only when the value actually changes, so a touch
        // that lands on the current value reports nothing.
        setProgress(Math.round(ratio * getMax()));
        dragging = false;
    }

    public interface OnVerticalSeekBarChangeListener {
        void onStartTrackingTouch(VerticalSeekBar seekBar);

        void onStopTrackingTouch(VerticalSeekBar seekBar);

        void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);
    }
}

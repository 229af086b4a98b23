/*
 * Draws a row of labels in three equal slots, with the selected label centred in yellow and its
 * neighbours in white. Positions are derived from selectedItem, so changing it moves the whole
 * row. A tap is resolved on finger-up to the slot under it: a different item becomes selected and
 * is reported to the selection listener, while the centred item goes to the click listener.
 */
package com.jalbebex.research.module_media_revert.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 横向选择器：选中项居中高亮，左右各显示一项。点击别的项则选中它(onItemSelected)，点击选中项回调
 * onItemClick。setSelectedItem/setDefaultItem 只改显示，不回调。
 */
public class HorizontalPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    // 选中项的颜色，只解析一次(onDraw 每帧每项都要用)
    private static final int SELECTED_COLOR = Color.parseColor("#FFD740");

    /**
     * Never null: setValues swaps a null for an empty array.
     */
    private CharSequence[] values = new CharSequence[0];
    private int selectedItem;
    private OnItemSelectedListener onItemSelectedListener;
    private OnItemClickListener onItemClickListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalPicker(Context context) {
        this(context, null);
    }

    public HorizontalPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14sp, scaled by the user's font size setting.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setValues(CharSequence[] values) {
        this.values = values != null ? values : new CharSequence[0];
        invalidate();
    }

    public CharSequence[] getValues() {
        return values;
    }

    public void setDefaultItem(int index) {
        setSelectedItem(index);
    }

    public void setSelectedItem(int index) {
        // Out-of-range indexes are ignored, leaving the selection as it was.
        if (index >= 0 && index < values.length) {
            selectedItem = index;
            invalidate();
        }
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnItemClickedListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private float itemWidth() {
        // Each slot is a third of the width, so one item fits on each side of the centre.
        return getWidth() / 3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the text vertically. With ascent -30 and descent 8, the baseline sits 11 px
        // below the middle.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = 0; i < values.length; i++) {
            // 选中项在中间一格，其他项按序号左右排开
            float centerX = getWidth() / 2f + (i - selectedItem) * itemWidth();
            if (centerX < 0 || centerX > getWidth()) {
                continue;
            }
            textPaint.setColor(i == selectedItem ? SELECTED_COLOR : Color.WHITE);
            canvas.drawText(values[i].toString(), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The zero check avoids dividing by a zero slot width before layout.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && itemWidth() > 0) {
            // Rounds the tap's offset in slots: at width 300, x 260 gives 1.1, which rounds to the
            // next item, and x 20 gives -1.3, the previous item.
            int index = selectedItem + Math.round((event.getX() - getWidth() / 2f) / itemWidth());
            if (index >= 0 && index < values.length) {
                if (index == selectedItem) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index);
                    }
                } else {
                    setSelectedItem(index);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(index);
                    }
                }
            }
        }
        // Always consumed, so the view keeps receiving the gesture through to ACTION_UP.
        return true;
    }
}

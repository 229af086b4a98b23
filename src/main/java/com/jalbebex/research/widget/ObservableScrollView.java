/*
 * A ScrollView that passes each scroll-offset change on to at most one listener, which the setter
 * can replace; with no listener it behaves as a plain ScrollView.
 */
package com.jalbebex.research.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动的 ScrollView (首页标题栏随滚动变化)
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Receives the new left and top scroll offsets, then the previous ones, in the order
     * View.onScrollChanged passes them.
     */
    public interface OnObservableScrollViewListener {
        void onObservableScrollViewListener(int l, int t, int oldl, int oldt);
    }

    private OnObservableScrollViewListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnObservableScrollViewListener(OnObservableScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With a null listener, the default or one set explicitly, the callback is skipped.
        if (listener != null) {
            listener.onObservableScrollViewListener(l, t, oldl, oldt);
        }
    }
}

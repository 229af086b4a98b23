/*
 * Scroller whose two startScroll overloads ignore any caller duration and use 800 ms, giving the
 * pager a fixed transition speed.
 */
package com.jalbebex.research.module_media.pagerable;

import android.content.Context;
import android.widget.Scroller;

@Deprecated
public class TransformCustomScroller extends Scroller {

    private int duration = 800;

    public TransformCustomScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int i, int i1, int i2, int i3, int i4) {
        super.startScroll(i, i1, i2, i3, duration);
    }

    @Override
    public void startScroll(int i, int i1, int i2, int i3) {
        super.startScroll(i, i1, i2, i3, duration);
    }

}

/*
 * Image view that remembers the last id passed to setImageResource and skips reloading when the
 * same id is set again. getResourceId reports that id. Other image setters leave it unchanged.
 */
package com.jalbebex.research.module_media_revert.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class NavigationImageView extends AppCompatImageView {

    private int mResId;

    public NavigationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NavigationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationImageView(Context context) {
        super(context);
    }

    @Override
    public void setImageResource(int resId) {
        // mResId starts at 0, so a first call with 0 is skipped.
        if (mResId != resId) {
            mResId = resId;
            super.setImageResource(resId);
        }
    }

    public int getResourceId() {
        return mResId;
    }

}

/*
 * Stand-in for QMUI 1.x QMUIPopup: a PopupWindow holding the content view, shown by the anchor view
 * (above it for preferred direction 0, else below). If the anchor is not yet in a window, the popup
 * waits until it is. The animation style number is accepted and not used.
 */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class QMUIPopup {

    private static final int DIRECTION_TOP = 0;

    private final PopupWindow window;
    private View content;
    private int preferredDirection;

    public QMUIPopup(Context context, int direction) {
        this.preferredDirection = direction;
        window = new PopupWindow(context);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ViewGroup.LayoutParams generateLayoutParam(int width, int height) {
        return new ViewGroup.LayoutParams(width, height);
    }

    public void setContentView(View view) {
        content = view;
        window.setContentView(view);
    }

    public void setAnimStyle(int animStyle) {
    }

    public void setPreferredDirection(int direction) {
        preferredDirection = direction;
    }

    public void show(final View anchor) {
        if (anchor.getWindowToken() == null) {
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    showAt(anchor);
                }
            });
            return;
        }
        showAt(anchor);
    }

    private void showAt(View anchor) {
        int yOff = 0;
        if (preferredDirection == DIRECTION_TOP && content != null) {
            content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            yOff = -(anchor.getHeight() + content.getMeasuredHeight());
        }
        window.showAsDropDown(anchor, 0, yOff);
    }
}

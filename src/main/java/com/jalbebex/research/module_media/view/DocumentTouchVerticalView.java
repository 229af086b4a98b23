/*
 * Portrait variant of the touch-crop page: the paper measures 1785 wide by 2526 high, the
 * landscape sizes swapped.
 */
package com.jalbebex.research.module_media.view;

import android.content.Context;

/**
 * 手动裁剪View，该View垂直展示。
 */
@Deprecated
public class DocumentTouchVerticalView extends DocumentTouchView {


    public DocumentTouchVerticalView(Context context) {
        super(context);
    }

    @Override
    protected int getPaperHeight() {
        return 2526;
    }

    @Override
    protected int getPaperWidth() {
        return 1785;
    }


}

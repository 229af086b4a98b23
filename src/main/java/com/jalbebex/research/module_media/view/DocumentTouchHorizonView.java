/*
 * Landscape variant of the touch-crop page: the paper measures 2526 wide by 1785 high, the
 * portrait sizes swapped.
 */
package com.jalbebex.research.module_media.view;

import android.content.Context;

/**
 * 手动裁剪View，该View水平展示。
 */
@Deprecated
public class DocumentTouchHorizonView extends DocumentTouchView {

    public DocumentTouchHorizonView(Context context) {
        super(context);
    }

    @Override
    protected int getPaperHeight() {
        return 1785;
    }

    @Override
    protected int getPaperWidth() {
        return 2526;
    }
}

package com.jalbebex.research.module_media_revert.rectify;

/**
 * Callbacks of RectifyImageDragView: its size changed, or the finger was lifted.
 */
public interface RectifyImageSizeListener {
    void onScreenSizeChanged(int width, int height);

    void resetTip();
}

package com.jalbebex.research.module_media.interf;

/**
 * VIEWGROUP尺寸变化回调
 */
@Deprecated
public interface RectifyImageSizeListener {

    /**
     * 尺寸发生变化
     *
     * @param w 新的宽度
     * @param h 新的高度
     */
    void onRectifySizeChanged(int w, int h);

    /**
     * 尺寸矫正结束
     */
    void onRectifyFinished();
}

package com.jalbebex.research.module_media.interf;

/**
 * view类型控件的尺寸变化回调
 */
@Deprecated
public interface SizeChangeListener {

    /**
     * 尺寸变化回调
     * @param before_width 变化前的宽度
     * @param new_width 变化后的宽度
     * @param before_height 变化前的高度
     * @param new_height 变化后的高度
     */
    void sizeChanged(int before_width, int new_width, int before_height, int new_height);

    /**
     * 尺寸变化，需要进行动画
     * @param before_width 变化前的宽度
     * @param new_width 变化后的宽度
     * @param before_height 变化前的高度
     * @param new_height 变化后的高度
     */
    void onSizeChangedAnimated(int before_width, int new_width, int before_height, int new_height);
}

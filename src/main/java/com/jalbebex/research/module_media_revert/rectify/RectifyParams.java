package com.jalbebex.research.module_media_revert.rectify;

import com.microsoft.office.officelens.photoprocess.LiveEdgeQuad;

/***
 * 裁剪参数
 *
 */
public class RectifyParams {
    /**
     * 裁剪模式
     */
    public int mModes = 1;
    /**
     * 四边形
     */
    public LiveEdgeQuad mQuad;
    /**
     * 文件路径
     */
    public String mPath;
    /**
     * 比率
     */
    public float mScale = 1f;
}

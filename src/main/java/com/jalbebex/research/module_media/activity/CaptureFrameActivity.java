/*
 * Single-fragment screen: the base class asks newInstance for the fragment it hosts.
 */
package com.jalbebex.research.module_media.activity;

import android.support.v4.app.Fragment;

import com.jalbebex.research.module_media.base.SingleActivity;
import com.jalbebex.research.module_media.fragment.CaptureFrameViewSingleFragment;

/**
 * 拍照页：承载单张拍摄的 CaptureFrameViewSingleFragment，选中的图片以 PATH 返回给调用方。
 */
@Deprecated
public class CaptureFrameActivity extends SingleActivity {

    @Override
    protected Fragment newInstance() {
        // A new fragment on each call, created with no arguments.
        return new CaptureFrameViewSingleFragment();
    }
}

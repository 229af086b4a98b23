/*
 * Container screen: start launches it with no extras, and initView loads a new
 * CaptureGalleryFragment into the frame of the basic single-frame layout. All the screen's
 * behaviour comes from the fragment it hosts.
 */
package com.jalbebex.research.module_media_revert.capture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;

/**
 * 已拍图片页：承载 CaptureGalleryFragment
 */
public class CaptureCommit2Activity extends BaseActivity {

    /**
     * Accepts any Context and passes no extras to the screen it starts.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CaptureCommit2Activity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.basic_single_frame;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment is created through newInstance, taking no arguments.
        loadRootFragment(R.id.basic_view_frame, CaptureGalleryFragment.newInstance());
    }
}

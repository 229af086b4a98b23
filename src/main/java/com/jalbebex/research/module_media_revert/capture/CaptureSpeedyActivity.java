/*
 * Creates the capture fragment and, only for mode 555, switches it to type 1 and gives it a
 * callback that sets the activity result from the passed paths and closes the screen.
 */
package com.jalbebex.research.module_media_revert.capture;

import android.content.Intent;

import com.jalbebex.research.module_media_revert.basic.BasicFragment;
import com.jalbebex.research.module_media_revert.basic.BasicFragmentActivity;

import java.util.ArrayList;

/**
 * 拍照页：承载 CaptureSpeedyFragment。以 "acagrid.Capture.MODE"=555 打开时，提交把裁剪好的图片路径
 * 以 "tupian" 返回给调用方。
 */
public class CaptureSpeedyActivity extends BasicFragmentActivity {

    @Override
    protected BasicFragment newInstance() {
        CaptureSpeedyFragment fragment = new CaptureSpeedyFragment();
        // Any other mode, or no extra at all, which defaults to 0, leaves the fragment at its
        // default type and sets no result from here.
        if (getIntent().getIntExtra("acagrid.Capture.MODE", 0) == 555) {
            fragment.setType(1);
            fragment.setTupianLinsenter(new CaptureSpeedyFragment.TupianLinsenter() {
                @Override
                public void gettupian(ArrayList<String> strings) {
                    // The result is set before finish, so the caller's onActivityResult gets
                    // RESULT_OK with the path list.
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra("tupian", strings));
                    finish();
                }
            });
        }
        return fragment;
    }
}

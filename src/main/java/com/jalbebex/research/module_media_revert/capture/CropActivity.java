/*
 * Prepares the stored rectify parameters before the base activity starts: builds a RectifyParams,
 * sets its path from the Intent and saves it as JSON under rectify_params. After cropping,
 * finishWithImage moves the output into yikeyan/caijian, deletes a camera original, and hands the
 * resulting path to the base class.
 */
package com.jalbebex.research.module_media_revert.capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalbebex.research.module_media_revert.rectify.RectifyImageActivity;
import com.jalbebex.research.module_media_revert.rectify.RectifyParams;
import com.jalbebex.research.module_media_revert.routine.BitmapManager;
import com.jalbebex.research.module_media_revert.routine.SPUtils;

import java.io.File;

/**
 * 裁剪页：矫正一张照片(拍照或相册)，结果放入 yikeyan/caijian。拍照时沿用拍照页存下的
 * "rectify_params"(实时边框)，相册图片则重新检测边框。
 */
public class CropActivity extends RectifyImageActivity {
    private static final String EXTRA_PATH = "extra.Academe.Path";
    private static final String EXTRA_CAMERA = "extra.Academe.Camera";

    /**
     * Overload taking a File; it passes on the file's absolute path.
     */
    public static Intent getJumpIntent(Activity activity, boolean fromCamera, File file) {
        return getJumpIntents(activity, fromCamera, file.getAbsolutePath());
    }

    public static Intent getJumpIntents(Context context, boolean fromCamera, String path) {
        Intent intent = new Intent(context, CropActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_CAMERA, fromCamera);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RectifyParams params = null;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            // If the stored string is missing or empty, parseObject returns null and the fallback
            // below builds new params.
            params = JSON.parseObject(SPUtils.mapGetString("rectify_params"), RectifyParams.class);
        }
        if (params == null) {
            params = new RectifyParams();
        }
        // The path is always overwritten from this Intent, so reused params never point at an
        // older photo.
        params.mPath = getIntent().getStringExtra(EXTRA_PATH);
        // Saved, and the bitmap cache cleared, before super.onCreate, so both are in place when
        // the base activity starts.
        SPUtils.mapPutString("rectify_params", JSON.toJSONString(params));
        BitmapManager.getInstance().clear();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finishWithImage(String path) {
        // An empty or null path skips the move and the delete and is passed on unchanged.
        if (!TextUtils.isEmpty(path)) {
            File dir = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
            // The cropped file keeps its own name inside the target folder.
            File page = new File(dir, new File(path).getName());
            // The move runs only if the folder exists or can be made; if renameTo fails, as it can
            // across file systems, path keeps its old location.
            if (dir.isDirectory() || dir.mkdirs()) {
                if (new File(path).renameTo(page)) {
                    path = page.getAbsolutePath();
                }
            }
            // 拍照的原图只用于裁剪
            if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
                new File(getIntent().getStringExtra(EXTRA_PATH)).delete();
            }
        }
        // Always called, with the moved path when the move worked and the original path otherwise.
        super.finishWithImage(path);
    }
}

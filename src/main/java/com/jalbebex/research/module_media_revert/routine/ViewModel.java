/*
 * Maps string page keys to activity classes and starts those pages from an Activity or a Fragment,
 * with or without a request code. All three open methods build their Intent through
 * createPageIntent, so an unknown key throws before anything starts.
 */
package com.jalbebex.research.module_media_revert.routine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.ValueCallback;

import com.jalbebex.research.module_media_revert.basic.BasicDialogListener;
import com.jalbebex.research.module_media_revert.basic.BasicFragment;
import com.jalbebex.research.module_media_revert.capture.CaptureCommit2Activity;
import com.jalbebex.research.module_media_revert.capture.CaptureSpeedyActivity;
import com.jalbebex.research.module_media_revert.capture.ScanningImageActivity;
import com.jalbebex.research.module_media_revert.rectify.RectifyImageActivity;

public class ViewModel {


    public static void cleanUp(Context context) {
    }

    public  static void showMessage(Context context, String msg, int duration) {

    }

    public static void showNotice(Context context, String msg) {

    }

    public static void showAlert(Activity activity, String title, String msg) {

    }

    public static void showDialog(BasicFragment fragment, String viewName, int requestCode, BasicDialogListener listener) {
        if (fragment.findDialog() == null) {

        }
    }

    /**
     *
     * @param activity 跳转请求前置Activity
     * @param directClass 跳转指定页面
     * @param requestCode 自定义请求码
     */
    public static void openPageForResult(Activity activity, String directClass, int requestCode) {
        // The result comes back to this activity's onActivityResult with the given requestCode.
        activity.startActivityForResult(createPageIntent(activity, directClass), requestCode);
    }


    /**
     *
     * @param fragment 前置Fragment
     * @param directClass 跳转指定页面
     * @param requestCode 自定义请求码
     */
    public static void openFragmentPageForResult(Fragment fragment, String directClass, int requestCode) {
        // The fragment must be attached so that getActivity returns its host. Starting through the
        // fragment routes the result to the fragment's own onActivityResult.
        fragment.startActivityForResult(createPageIntent(fragment.getActivity(), directClass), requestCode);
    }

    public static void openPage(Activity activity, String directClass) {
        activity.startActivity(createPageIntent(activity, directClass));
    }

    public static void releaseActivity(Activity activity) {

    }

    /**
     * Holds the only key-to-class table: main_capture, capture_choose, commit_images and
     * rectify_image. Any other key reaches the IllegalArgumentException, so callers must pass one
     * of these four exact strings.
     */
    public static Intent createPageIntent(Context context, String directClass) {
        Intent intent;
        if ("main_capture".equals(directClass)) {
            intent = new Intent(context, CaptureSpeedyActivity.class);
        } else if ("capture_choose".equals(directClass)) {
            intent = new Intent(context, ScanningImageActivity.class);
        } else {
            if ("enhance_image".equals(directClass)) {

            }
            if ("commit_images".equals(directClass)) {
                intent = new Intent(context, CaptureCommit2Activity.class);
            } else if ("rectify_image".equals(directClass)) {
                intent = new Intent(context, RectifyImageActivity.class);
            } else {
                throw new IllegalArgumentException("direct unknown for : " + directClass);
            }
        }

        return intent;
    }

    /**
     * Adapts ValueCallback by forwarding every received value to handleValue, so a subclass only
     * needs to override handleValue to react to it.
     */
    static class BooleanCallback implements ValueCallback<Boolean> {

        @Override
        public void onReceiveValue(Boolean value) {
            handleValue(value);
        }

        public void handleValue(Boolean value) {

        }
    }
}

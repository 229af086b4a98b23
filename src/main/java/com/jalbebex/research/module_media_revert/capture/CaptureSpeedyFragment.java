/*
 * Drives a document camera screen that layers mode picker, shutter, gallery and commit controls
 * over the preview supplied by CameraFroyoFragment, and switches capture mode from picker taps,
 * selections and horizontal flings. While the mode layout reports capture active, a preview frame
 * may start one CaptureSpeedyLiveEdgeTask, and liveEdgeView draws the quad it returns. A shot or a
 * gallery pick stores RectifyParams as JSON under "rectify_params" before the crop or rectify page
 * opens. Image paths returned from those pages collect in imageList, which is mirrored in Hawk
 * under "capture_images" and drives the commit badge, the commit step and the exit prompt.
 */
package com.jalbebex.research.module_media_revert.capture;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.microsoft.office.officelens.photoprocess.LiveEdgeQuad;
import com.microsoft.office.officelens.photoprocess.PhotoProcessor;
import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.module_media_revert.camera.CameraFroyoFragment;
import com.jalbebex.research.module_media_revert.rectify.RectifyParams;
import com.jalbebex.research.module_media_revert.routine.AcademeAnimationListener;
import com.jalbebex.research.module_media_revert.routine.BitmapManager;
import com.jalbebex.research.module_media_revert.routine.BitmapUtils;
import com.jalbebex.research.module_media_revert.routine.SPUtils;
import com.jalbebex.research.module_media_revert.routine.ViewModel;
import com.jalbebex.research.module_media_revert.widget.HorizontalPicker;
import com.jalbebex.research.widget.IOSDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CaptureSpeedyFragment extends CameraFroyoFragment implements GestureDetector.OnGestureListener,
        View.OnClickListener, CapturePreviewModeLayout.TabTextCallback,
        HorizontalPicker.OnItemClickListener , HorizontalPicker.OnItemSelectedListener {

    private static final String EXTRA_CROPPED_FILE = "extra_cropped_file";
    private ImageView focusImage;
    private ImageView commitImage;
    private TextView commitCountText;
    private TextView modeTipsText;
    private TextView modeTabText;
    /**
     * Edge detection currently running on a frame, or null when none runs; the null lets
     * onPreviewFrame start the next one.
     */
    private CaptureSpeedyLiveEdgeTask liveEdgeTask;
    private CapturePreviewLiveEdgeView liveEdgeView;
    private HorizontalPicker horizontalPicker;

    private CapturePreviewModeLayout modeLayout;

    /**
     * Paths of images returned from the rectify or crop pages, persisted under "capture_images"
     * each time a path is added; the list read back from Hawk replaces this instance.
     */
    private ArrayList<String> imageList = new ArrayList<>();

    /**
     * One processor instance is passed to every live-edge task instead of being built for each
     * frame.
     */
    private final PhotoProcessor photoProcessor = new PhotoProcessor();

    /**
     * Set through setType; a value of 1 makes the commit button hand the capture directory's files
     * to tupianLinsenter instead of opening the commit page.
     */
    private int type;

    private TupianLinsenter tupianLinsenter;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflated layout is the root view, and the camera preview is inserted into it further
        // down.
        RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.capture_speedy, viewGroup, false);

        modeLayout = (CapturePreviewModeLayout) layout.findViewById(R.id.basic_view_indicator);
        modeLayout.setGestureDetectorListener(this);
        modeLayout.setModeTipHelper(this);

        imageList.clear();
        liveEdgeView = (CapturePreviewLiveEdgeView) layout.findViewById(R.id.basic_view_pager);
        initView(layout);
        // Must follow initView because it reads the picker values and sets the tip text; index 1
        // matches the picker's default item.
        actionHorizontal(1);


        // The camera view goes in at index 0 so it draws beneath every overlay control.
        View cameraFroyoView = super.onCreateView(layoutInflater, layout, bundle);
        layout.addView(cameraFroyoView, 0);
        return layout;
    }

    /**
     * 初始化view
     */
    public void initView(View view) {
        view.findViewById(R.id.basic_position_center).setOnClickListener(this);
        view.findViewById(R.id.basic_position_left).setOnClickListener(this);

        view.findViewById(R.id.bar_navigation).setOnClickListener(this);

        commitImage = (ImageView) view.findViewById(R.id.basic_position_right);
        commitImage.setOnClickListener(this);
        // Commit stays disabled until showImageListCount, addImagePath or onResume finds a pending
        // path or file to count.
        commitImage.setEnabled(false);


        commitCountText = (TextView) view.findViewById(R.id.basic_view_progress);
        horizontalPicker = (HorizontalPicker) view.findViewById(R.id.basic_position_top);

        String[] result = getResources().getStringArray(R.array.capture_speedy_modes);
        horizontalPicker.setValues(result);
        horizontalPicker.setDefaultItem(1);
        horizontalPicker.setOnItemSelectedListener(this);
        horizontalPicker.setOnItemClickedListener(this);


        modeTipsText = (TextView) view.findViewById(R.id.basic_view_text);
        modeTabText = (TextView) view.findViewById(R.id.basic_view_tab);
        focusImage = (ImageView) view.findViewById(R.id.basic_view_image);

        showImageListCount();
    }

    /**
     * Switches to the picker entry at currentItem without comparing it to the current mode: it
     * updates the mode layout, shows the entry's text as a tip, clears the tab text and reselects
     * the picker.
     */
    private void actionHorizontal(int currentItem) {
        modeLayout.updateModeViews(currentItem);
        String mode = (String) horizontalPicker.getValues()[currentItem];
        Log.e("TAG", "相机里面的操作" + mode);

        modeTipsText.setText(mode);
        modeTabText.setText("");
        horizontalPicker.setSelectedItem(currentItem);

        modeTipsText.setVisibility(View.VISIBLE);

        // The fade is built once and cached in the view's tag, and later calls restart the same
        // object. It keeps the tip fully visible for 800 ms and then fades it over 1200 ms, and
        // fillAfter keeps it invisible until the next call.
        Animation animation = (Animation) modeTipsText.getTag();
        if (animation != null) {
            modeTipsText.clearAnimation();
            modeTipsText.startAnimation(animation);
        } else {
            animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setInterpolator(new DecelerateInterpolator(1.5f));
            animation.setStartOffset(800);
            animation.setDuration(1200);
            animation.setFillAfter(true);
            modeTipsText.setTag(animation);
            modeTipsText.clearAnimation();
            modeTipsText.startAnimation(animation);
        }
    }

    @Override
    public void onItemClick(int item) {
        // Passing the current capture mode as the old value makes a tap on the active entry do
        // nothing.
        actionHorizontal(item, modeLayout.getCaptureMode());
    }

    @Override
    public void onItemSelected(int item) {
        actionHorizontal(item, modeLayout.getCaptureMode());
    }

    @Override
    public void onClick(View view) {
        if (R.id.basic_position_center == view.getId()) {
            // Shutter: hands the capture to the camera helper, with this fragment as both callback
            // arguments.
            getCameraFroyoHelper().callbackEvent(this, this);
        } else if (R.id.basic_position_right == view.getId()) {
            // Commit button: the outcome depends on type.
            saveImageList(imageList);
        } else if (R.id.basic_position_left == view.getId()) {
            // Gallery: onActivityResult routes request code 100 to selectedFromGallery.
            ViewModel.openFragmentPageForResult(this, "capture_choose", 100);
        } else if (R.id.bar_navigation == view.getId()) {
            onBackPressed();
        }
    }

    public void setType(int index) {
        type = index;
    }

    /**
     * 截屏操作
     */
    public static Bitmap capture(Activity activity) {
        // Enables the decor view's drawing cache and returns its cached bitmap, a snapshot of the
        // whole window as it was last drawn; the cache stays enabled after the call.
        activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
        Bitmap bmp = activity.getWindow().getDecorView().getDrawingCache();
        return bmp;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 110, 1 and 0 carry a finished image path. Because selectedFromGallery opens the
        // rectify page with the capture mode as its request code, a mode of 0 or 1 returns through
        // this branch and a mode of 2 reaches onCaptureResultCode.
        if (110 == requestCode || 1 == requestCode ||
                0 == requestCode) {
            // The shared bitmap is released before the path is recorded, even when the result was
            // cancelled.
            BitmapManager.getInstance().clear();
            addImagePath(resultCode, data);
        } else if (2 == requestCode) {
            onCaptureResultCode(resultCode);
        } else if (100 == requestCode) { //从相册选择过来的图片
            selectedFromGallery(resultCode, data);
        }

    }

    /**
     * 跳转回调接口
     */
    public interface TupianLinsenter {
        void gettupian(ArrayList<String> strings);
    }

    /**
     * 初始化接口对象
     */
    public void setTupianLinsenter(TupianLinsenter mTupianLinsenter) {
        tupianLinsenter = mTupianLinsenter;
    }

    /**
     * 相册取图
     */
    private void selectedFromGallery(int resultCode, Intent data) {
        ViseLog.d("function: selectedFromGallery");
        if (Activity.RESULT_OK == resultCode && data != null) {
            final RectifyParams params = new RectifyParams();
            // The picked file is decoded into the shared BitmapManager slot; if the file is
            // missing or cannot be decoded, the slot stays null and a toast ends the step.
            params.mPath = data.getStringExtra("extra.Academe.Path");
            BitmapManager.getInstance().setBitmap(BitmapFactory.decodeFile(params.mPath));
            if (null == BitmapManager.getInstance().getBitmap()) {
                ToastUtils.showShort(R.string.capture_scanning_not_exist);
                return;
            }

            // Gallery picks carry scale and modes but no live-edge quad, unlike onBitmapReady.
            params.mScale = modeLayout.getCapturePaperScale();
            params.mModes = modeLayout.getCaptureMode();


            SPUtils.mapPutString("rectify_params", JSON.toJSONString(params));
            ViewModel.openFragmentPageForResult(this, "rectify_image",params.mModes);
        } else {
            // A cancelled or empty result drops any bitmap left in the shared slot.
            BitmapManager.getInstance().clear();
        }
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        super.onBitmapReady(bitmap);
        // Records the current mode, the paper scale and the last live-edge quad (which may be
        // null) as JSON under "rectify_params", then compresses the bitmap to a file and opens
        // CropActivity on it.
        RectifyParams mParams = new RectifyParams();
        mParams.mModes = modeLayout.getCaptureMode();
        mParams.mScale = modeLayout.getCapturePaperScale();
        mParams.mQuad = liveEdgeView.getLiveEdgeQuad();

        ViseLog.d("rectify_params: " + JSON.toJSONString(mParams));
        SPUtils.mapPutString("rectify_params", JSON.toJSONString(mParams));

        File cFile = BitmapUtils.compressImages(bitmap);
        startActivity(CropActivity.getJumpIntent(getActivity(), true, cFile));
    }

    /**
     * 重新加载此界面。更新界面
     */
    @Override
    public void onResume() {
        super.onResume();
        File pathlist1 = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian/");
        // The commit badge and button follow the number of files in the capture directory. With
        // zero files they follow the pending path list, and with neither the badge is hidden and
        // commit is disabled.
        long fileCount = BitmapUtils.getlist(pathlist1);
        if (fileCount > 0) {
            commitCountText.setVisibility(View.VISIBLE);
            commitCountText.setText(String.valueOf(fileCount));
            commitImage.setEnabled(true);
        } else if (!imageList.isEmpty()) {
            commitCountText.setVisibility(View.VISIBLE);
            commitCountText.setText(String.valueOf(imageList.size()));
            commitImage.setEnabled(true);
        } else {
            commitCountText.setVisibility(View.GONE);
            commitImage.setEnabled(false);
        }
    }

    private void addImagePath(int resultCode, Intent data) {
        // A cancelled result or a missing intent adds nothing.
        if (Activity.RESULT_OK == resultCode && data != null) {
            addImagePath(data.getStringExtra("extra.Academe.Path"));
        }
    }

    /**
     * Receives results for request code 2 and does nothing with them.
     */
    void onCaptureResultCode(int resultCode) {
    }


    private void saveImageList(List<String> imageList) {
        // With type 1, the listener gets the capture directory's file list rather than imageList,
        // and the page stays open; setTupianLinsenter must have been called before this runs.
        if (type == 1) {
            ArrayList<String> pathlist12 = BitmapUtils.getFileList(Environment.getExternalStorageDirectory()
                    + "/yikeyan/caijian");
            tupianLinsenter.gettupian(pathlist12);

        } else {
            // Otherwise the list is stored under "capture_images", the commit page opens and this
            // activity finishes.
            Hawk.put("capture_images", imageList);
            ViewModel.openPage(getActivity(), "commit_images");
            getActivity().finish();
        }
    }

    private void showImageListCount() {
        // Adopts the stored list instance, empties it and writes the empty list back, so a newly
        // created view starts with no pending paths.
        if (Hawk.contains("capture_images")) {
            imageList = Hawk.get("capture_images");
            imageList.clear();
            Hawk.put("capture_images",imageList);
            if (!imageList.isEmpty()) {
                if (View.VISIBLE != commitCountText.getVisibility()) {
                    commitCountText.setVisibility(View.VISIBLE);
                }

                commitCountText.setText(String.valueOf(imageList.size()));

                if (!commitImage.isEnabled()) {
                    commitImage.setEnabled(true);
                }
            }
        }
    }

    private void addImagePath(String path) {
        // Reloads the stored list first so the new path is appended to what is persisted; the old
        // in-memory instance is cleared before it is replaced.
        if (Hawk.contains("capture_images")) {
            imageList.clear();
            imageList = Hawk.get("capture_images");
        }

        // An empty or null path is ignored. Otherwise the path is appended, the list is persisted
        // again and the badge shows the new size, so a third path shows 3.
        if (!TextUtils.isEmpty(path)) {
            imageList.add(path);
            Hawk.put("capture_images", imageList);
            if (View.VISIBLE != commitCountText.getVisibility()) {
                commitCountText.setVisibility(View.VISIBLE);
            }

            commitCountText.setText(String.valueOf(imageList.size()));

            if (!commitImage.isEnabled()) {
                commitImage.setEnabled(true);
            }
        }
    }

    /**
     * Skips the switch when the chosen index equals oldItem.
     */
    private void actionHorizontal(int currentItem, int oldItem) {
        if (currentItem != oldItem) {
            actionHorizontal(currentItem);
        }
    }

    @Override
    public boolean onBackPressed() {
        // With nothing pending, the activity closes at once. Otherwise a dialog shows the pending
        // count formatted into the message; confirming deletes the stored list before closing, and
        // cancelling keeps everything.
        if (imageList.size() == 0) {
            getActivity().finish();
        } else {
            IOSDialog.Builder mBuilder = new IOSDialog.Builder(getContext());
            mBuilder.setTitle("温馨提示");
            String message = getResources().getString(R.string.cancel_capture_image_list);
            message = String.format(message, imageList.size());

            mBuilder.setMessage(message);
            mBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Hawk.delete("capture_images");
                    dialogInterface.dismiss();
                    getActivity().finish();
                }
            });
            mBuilder.setNegativeButton("取消", null);
            IOSDialog mDialog = mBuilder.create();
            mDialog.show();
        }
        // Returns false from both branches.
        return false;
    }

    @Override
    public void setTabText(int index) {
        // Replaces the stored selection mode with the new index.
        if (Hawk.contains("Picture_selection_mode")){
            Hawk.delete("Picture_selection_mode");
        }
        Log.e("TAG", "相机里面的操作----" + index);
        modeTabText.setText(index);
        Hawk.put("Picture_selection_mode",index);
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // While capture is inactive, any running detection is cancelled and any quad on screen is
        // cleared.
        if (!modeLayout.isCaptureActive()) {
            if (null != liveEdgeTask && !liveEdgeTask.isCancelled()) {
                liveEdgeTask.cancel(true);
                liveEdgeTask = null;
            }

            if (null != liveEdgeView.getLiveEdgeQuad()) {
                liveEdgeView.reset();
            }
        } else if (null == liveEdgeTask || liveEdgeTask.isCancelled()) {
            liveEdgeTask = new CaptureSpeedyLiveEdgeTask(bytes, camera, this);
            liveEdgeTask.execute(photoProcessor);
        }
    }

    /**
     * Called by the task on the UI thread with the quad and the preview size it was computed for;
     * clearing the field lets the next preview frame start detection.
     */
    public void liveEdg(LiveEdgeQuad liveEdgeQuad, Camera.Size size) {
        liveEdgeView.updateQuad(liveEdgeQuad, size);
        liveEdgeTask = null;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // A tap consumed by the mode layout does not focus. Otherwise the camera focuses at the
        // tap and the focus ring is centred on it: a tap at x=300 with a ring 100 px wide gives a
        // left margin of 250.
        boolean result = true;
        if (!modeLayout.handleTouchEvent(motionEvent)) {
            getCameraFroyoHelper().focusOnTouch(motionEvent);

            // fill gesture point to focusImage parent layout.
            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) focusImage.getLayoutParams();
            lParams.setMargins((int)(motionEvent.getX() - focusImage.getWidth() / 2),
                    (int)(motionEvent.getY() - focusImage.getHeight() / 2), 0, 0);
            focusImage.setVisibility(View.VISIBLE);
            focusImage.requestLayout();

            // focusImage animation.
            Animation animation = (Animation) focusImage.getTag();
            // The scale-in animation is created once and cached in the tag. Only the tap that
            // creates it returns false, and later taps return true; its listener hides the ring
            // when the animation ends.
            if (animation != null) {
                focusImage.startAnimation(animation);
            } else {
                animation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setInterpolator(new DecelerateInterpolator(1.5f));
                animation.setDuration(600);
                animation.setAnimationListener(new FocusHideListener(this));
                focusImage.setTag(animation);
                focusImage.startAnimation(animation);
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        // Velocities are in pixels per second. A fling that is more vertical than horizontal, or
        // slower than 100 horizontally, is consumed without changing mode.
        if (Math.abs(v) < Math.abs(v1) || Math.abs(v) < 100) {
            return true;
        }

        int item = horizontalPicker.getSelectedItem();
        // A leftward fling (negative velocity) moves to the next entry, capped at index 2, so item
        // 1 becomes 2.
        if (v < 0 && item < 2) {
            horizontalPicker.setSelectedItem(++item);
            actionHorizontal(item);
        }

        // A rightward fling moves back one entry, stopping at 0. Passing item + 1 as the old index
        // always differs from item, so the switch always applies.
        if (v > 0 && item > 0) {
            horizontalPicker.setSelectedItem(--item);
            actionHorizontal(item, item + 1);
        }
        return true;
    }

    /**
     * Hides the focus ring once its scale animation ends, leaving the ring in place for the next
     * tap.
     */
    class FocusHideListener extends AcademeAnimationListener {
        final CaptureSpeedyFragment owner;
        FocusHideListener(CaptureSpeedyFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            owner.focusImage.setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Camera capture screen that stacks its own controls over the preview view built by the base
 * class. It runs live edge detection on preview frames and switches capture modes by picker or
 * horizontal fling. A tap either goes to the frame layout or focuses the camera. Captured paths
 * are collected in Hawk under "capture_images", and submitting opens the commit screen. Frames go
 * to at most one background task at a time, with the task field serving as the busy flag. The
 * submit button and counter follow the size of the stored list.
 */
package com.jalbebex.research.module_media.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.microsoft.office.officelens.photoprocess.LiveEdgeQuad;
import com.microsoft.office.officelens.photoprocess.PhotoProcessor;
import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.module_media.activity.ChooseImageActivity;
import com.jalbebex.research.module_media.base.CameraFroyoFragment;
import com.jalbebex.research.module_media.helper.BitmapManager;
import com.jalbebex.research.module_media.interf.SinglePerformListener;
import com.jalbebex.research.module_media.view.CapturePreviewFrameLayout;
import com.jalbebex.research.module_media.view.CapturePreviewLiveEdgeView;
import com.jalbebex.research.module_media_revert.capture.CaptureCommit2Activity;
import com.jalbebex.research.module_media_revert.routine.AcademeAnimationListener;
import com.jalbebex.research.module_media_revert.widget.HorizontalPicker;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.widget.IOSDialog;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CaptureFrameViewFragment extends CameraFroyoFragment implements
        GestureDetector.OnGestureListener, View.OnClickListener, CapturePreviewFrameLayout.TipsTextInterface {

    private CapturePreviewLiveEdgeView liveEdgeView;
    private CapturePreviewFrameLayout previewFrameLayout;
    private HorizontalPicker horizontalPicker;
    /**
     * Indexed by picker position in switchPreviewMode, so every position the picker or a fling can
     * reach must stay within this array.
     */
    private String[] previewThemeNames;
    private TextView previewModelName;
    private ImageView previewFocus;
    private TextView previewTips;
    /**
     * Null means no detection is running; it is set back to null when a result arrives or the task
     * is cancelled, which lets the next frame start a new task.
     */
    private PhotoProcessorTask photoProcessorTask;
    /**
     * One processor instance is handed to every task through execute.
     */
    private PhotoProcessor photoProcessor = new PhotoProcessor();
    /**
     * Null until the first path is saved; after that it mirrors the list stored in Hawk.
     */
    private List<String> imagePathList;
    private ImageView submitImg;
    private TextView countTv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout subView = (RelativeLayout) inflater.inflate(R.layout.fragment_camera_frame, container, false);
        // Looked up before initView so the edge overlay is available as soon as preview frames
        // start arriving.
        liveEdgeView = subView.findViewById(R.id.capture_preview_edge);
        initView(subView);
        initActionView(subView);
        // The base view is built with subView as its container and inserted at index 0, so it is
        // drawn first and the controls above it stay on top.
        View contentView = super.onCreateView(inflater, subView, savedInstanceState);
        subView.addView(contentView, 0);
        return subView;
    }

    private void initView(View view) {
        previewFrameLayout = view.findViewById(R.id.capture_preview_frame);
        previewFrameLayout.setGestureDetector(new GestureDetector(getActivity(), this));
        previewFrameLayout.setCaptureHelper(this);
        horizontalPicker = view.findViewById(R.id.capture_preview_picker);
        previewThemeNames = getResources().getStringArray(R.array.capture_theme_name);
        horizontalPicker.setValues(previewThemeNames);
        // Position 1 is the middle of the three positions (0 to 2) that onFling can move between.
        horizontalPicker.setDefaultItem(1);
        horizontalPicker.setOnItemSelectedListener(new ThemeItemSelectedListener(this));
        horizontalPicker.setOnItemClickedListener(new ThemeItemClickListener(this));
        previewModelName = view.findViewById(R.id.capture_preview_name);
        previewFocus = view.findViewById(R.id.capture_preview_focus);
        previewTips = view.findViewById(R.id.capture_preview_tip);
    }

    private void initActionView(View view) {
        view.findViewById(R.id.capture_preview_chooser).setOnClickListener(this);
        view.findViewById(R.id.capture_preview_take).setOnClickListener(this);
        view.findViewById(R.id.base_cancel).setOnClickListener(this);
        submitImg = view.findViewById(R.id.capture_preview_submit);
        submitImg.setOnClickListener(this);
        // Stays disabled until showImageCounts sees at least one saved image.
        submitImg.setEnabled(false);
        countTv = view.findViewById(R.id.capture_preview_count);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.capture_preview_chooser == id) {
            Intent intent = new Intent(getActivity(), ChooseImageActivity.class);
            // Request code 110 is matched in onActivityResult, where this result is only logged.
            startActivityForResult(intent, 110);
        } else if (R.id.capture_preview_take == id) {
            getCameraFroyoHelper().takePicture(this, this);
        } else if (R.id.capture_preview_submit == id) {
            actionCaptureCommit();
        } else if (R.id.base_cancel == id) {
            onBackPressed();
        }
    }

    @Override
    public void onPause() {
        if (photoProcessorTask != null) {
            // Cancelling stops onPostExecute from running, so no edge result reaches the views
            // after pause; clearing the field lets detection restart on the next frame.
            photoProcessorTask.cancel(true);
            photoProcessorTask = null;
        }
        super.onPause();
    }

    @Override
    public boolean onBackPressedSupport() {
        return onBackPressed();
    }

    public boolean onBackPressed() {
        // imagePathList is only filled by saveImagesTemporary, so paths stored in an earlier
        // session count here only after a new one has been saved.
        if (imagePathList != null && !imagePathList.isEmpty()) {
            IOSDialog.Builder builder = new IOSDialog.Builder(getContext());
            builder.setTitle("温馨提示");
            String msg = getResources().getString(R.string.cancel_capture_image_list);
            // The resource string is formatted with the count, so three saved images put 3 into
            // the message.
            builder.setMessage(String.format(msg, imagePathList.size()));
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Confirming deletes the stored list before finishing; the negative button
                    // only closes the dialog and leaves the list stored.
                    clearSavedImagesTemporary();
                    getActivity().finish();
                }
            });
            builder.setNegativeButton("取消", null);
            builder.create().show();
        } else {
            getActivity().finish();
        }
        // Returns true on both paths, so the back press is always consumed.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (110 == requestCode && Activity.RESULT_OK == resultCode) {
            ViseLog.d("传递数据PATH： " + data.getStringExtra("extra.quickwis.Academe.PATH"));
            ViseLog.d("传递数据SCALE： " + previewFrameLayout.getCurrentCaptureScale());
            ViseLog.d("传递数据MODE： " + previewFrameLayout.getCurrentCaptureMode());
        } else if (1000 == requestCode && Activity.RESULT_OK == resultCode) {
            // Only this branch checks data for null; the 110 branch calls data.getStringExtra
            // without a check.
            if (data != null) handleCapturedPath(data.getStringExtra("extra.quickwis.Academe.PATH"));
        }
    }

    public void handleCapturedPath(String capturePath) {
        ViseLog.d("接收到result:" + capturePath);
        // The shared bitmap is cleared even when the path is empty and nothing gets saved.
        BitmapManager.getInstance().clear();
        if (!TextUtils.isEmpty(capturePath)) {
            saveImagesTemporary(capturePath);
            previewFrameLayout.onPreviewChanged();
        }
        ViseLog.d("接收图片数据保存到列表: " + GsonUtil.GsonString(imagePathList));
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // The filter for the current capture mode is applied first, and the filtered bitmap is
        // what BitmapManager keeps.
        bitmap = previewFrameLayout.applyCaptureFilter(bitmap);
        BitmapManager.getInstance().setBitmap(bitmap);
        ViseLog.d("传递数据EDGE： " + JSON.toJSONString(liveEdgeView.getLiveEdgeQuad()));
        ViseLog.d("传递数据SCALE： " + previewFrameLayout.getCurrentCaptureScale());
        ViseLog.d("传递数据MODE： " + previewFrameLayout.getCurrentCaptureMode());
    }

    public void actionCaptureCommit() {
        ViseLog.d("图片数据列表: " + GsonUtil.GsonString(imagePathList));
        // The path list is not put into the intent; it stays stored under "capture_images".
        CaptureCommit2Activity.start(getActivity());
        getActivity().finish();
    }

    /**
     * 临时保存已相册图片
     */
    private void saveImagesTemporary(String capturePath) {
        // The list is reloaded from Hawk on every save, so two stored paths plus a new one give a
        // count of 3.
        if (Hawk.contains("capture_images")) {
            imagePathList = Hawk.get("capture_images");
        } else {
            imagePathList = new ArrayList<>();
        }
        imagePathList.add(capturePath);
        showImageCounts(imagePathList.size());
        Hawk.put("capture_images", imagePathList);
    }

    /**
     * 清除临时保存的图片
     */
    private void clearSavedImagesTemporary() {
        if (Hawk.contains("capture_images")) {
            Hawk.delete("capture_images");
        }
    }

    /**
     * 显示已拍摄/选择图片的数量
     */
    private void showImageCounts(int counts) {
        // When called from saveImagesTemporary the count is at least 1, so this enables submit and
        // shows the counter.
        submitImg.setEnabled(counts > 0);
        countTv.setVisibility(View.VISIBLE);
        countTv.setText(String.valueOf(counts));
    }

    /**
     * The anonymous task below captures the fragment, which is what this lint suppression covers.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        // While capture is not ready, any running detection is cancelled and a drawn quad is
        // cleared, so the overlay never shows a stale edge.
        if (!previewFrameLayout.isCaptureReady()) {
            if (photoProcessorTask != null && !photoProcessorTask.isCancelled()) {
                photoProcessorTask.cancel(true);
                photoProcessorTask = null;
            }
            if (liveEdgeView.getLiveEdgeQuad() != null) {
                liveEdgeView.reset();
            }
        } else if (photoProcessorTask == null || photoProcessorTask.isCancelled()) {
            photoProcessorTask = new PhotoProcessorTask(data, camera) {
                @Override
                void onQuadDetected(LiveEdgeQuad quad, Camera.Size size) {
                    liveEdgeView.updateEdgeQuad(quad, size);
                    // Clearing the field after updating the overlay is what allows the next
                    // preview frame to start another detection.
                    photoProcessorTask = null;
                }
            };
            photoProcessorTask.execute(photoProcessor);
        }
    }

    @Override
    public void setTipsText(String str) {
        previewModelName.setText(str);
    }

    public CapturePreviewLiveEdgeView getLiveEdgeView() {
        return liveEdgeView;
    }

    public CapturePreviewFrameLayout getPreviewFrameLayout() {
        return previewFrameLayout;
    }

    /**
     * Runs edge detection on a single preview frame off the UI thread and hands the quad, with the
     * preview size, to onQuadDetected on the UI thread.
     */
    private static class PhotoProcessorTask extends AsyncTask<PhotoProcessor, Void, LiveEdgeQuad> {

        private Camera.Size size;
        private byte[] bytes;

        PhotoProcessorTask(byte[] data, Camera camera) {
            // Read from the camera's parameters when the task is created, on the UI thread, so the
            // width and height used for detection are the preview size at that moment.
            size = camera.getParameters().getPreviewSize();
            this.bytes = data;
        }

        @Override
        protected LiveEdgeQuad doInBackground(PhotoProcessor... photoProcessors) {
            return detectEdges(photoProcessors);
        }

        @Override
        protected void onPostExecute(LiveEdgeQuad liveEdgeQuad) {
            dispatchEdgeResult(liveEdgeQuad);
        }

        LiveEdgeQuad detectEdges(PhotoProcessor... photoProcessors) {
            // Only the first processor passed to execute is used.
            return photoProcessors[0].getLiveEdgeQuad(bytes, size.width, size.height);
        }

        void dispatchEdgeResult(LiveEdgeQuad quad) {
            onQuadDetected(quad, size);
        }

        /**
         * Empty hook: the result is discarded unless a subclass overrides it, as onPreviewFrame
         * does.
         */
        void onQuadDetected(LiveEdgeQuad quad, Camera.Size size) {
        }
    }

    private void onThemeSelected(int position) {
        switchPreviewMode(position);
    }

    /**
     * Selects the picker item, switches the mode, and shows the mode name, which then fades out.
     */
    private void switchPreviewMode(int position) {
        horizontalPicker.setSelectedItem(position);
        previewFrameLayout.setCapturePreviewMode(position);
        previewTips.setText(previewThemeNames[position]);
        previewTips.setVisibility(View.VISIBLE);
        // A running animation is restarted; otherwise the one kept in the view's tag is reused,
        // and a new one is built only the first time.
        Animation animation = previewTips.getAnimation();
        if (animation != null) {
            previewTips.startAnimation(animation);
        } else {
            animation = (Animation) previewTips.getTag();
            if (animation != null) {
                previewTips.startAnimation(animation);
            } else {
                // Fully visible for 800 ms, then fading to transparent over 1200 ms, after which
                // TipsHideListener sets the view to GONE.
                animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setStartOffset(800);
                animation.setDuration(1200);
                animation.setInterpolator(new DecelerateInterpolator(1.5f));
                animation.setAnimationListener(new TipsHideListener(this));
                previewTips.setTag(animation);
                previewTips.startAnimation(animation);
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling counts only when it is mostly horizontal and faster than 100 in X; for example,
        // velocityX -500 with velocityY 50 at position 1 moves to position 2.
        if (Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 100) {
            int currPosition = horizontalPicker.getSelectedItem();
            // A negative velocity (fling toward the left) moves to the next position up to 2, and
            // a positive one moves back down to 0; at either end nothing changes.
            if (velocityX < 0 && currPosition < 2) {
                horizontalPicker.setSelectedItem(currPosition + 1);
                switchPreviewMode(currPosition + 1);
            }
            if (velocityX > 0 && currPosition > 0) {
                horizontalPicker.setSelectedItem(currPosition - 1);
                // This path goes through onThemeSelected, which ends in the same switchPreviewMode
                // call as the branch above.
                onThemeSelected(currPosition - 1);
            }
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // The frame layout gets the tap first, and focusing happens only when it reports the tap
        // as not handled.
        if (!previewFrameLayout.onFourModeTouch(motionEvent)) {
            getCameraFroyoHelper().touchFocus(motionEvent);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewFocus.getLayoutParams();
            // Centres the marker on the tap: with an 80 by 80 marker, a tap at (300, 400) gives
            // margins of (260, 360).
            layoutParams.setMargins((int) (motionEvent.getX() - previewFocus.getWidth() / 2), (int) (motionEvent.getY() - previewFocus.getHeight() / 2), 0, 0);
            previewFocus.setVisibility(View.VISIBLE);
            previewFocus.requestLayout();
            Animation animation = previewFocus.getAnimation();
            if (animation != null) {
                previewFocus.startAnimation(animation);
            } else {
                animation = (Animation) previewFocus.getTag();
                if (animation != null) {
                    previewFocus.startAnimation(animation);
                } else {
                    // Shrinks from 1.5 times to normal size around its own centre over 600 ms,
                    // after which FocusHideListener makes the marker invisible.
                    animation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setInterpolator(new DecelerateInterpolator(1.5f));
                    animation.setDuration(600);
                    animation.setAnimationListener(new FocusHideListener(this));
                    previewFocus.setTag(animation);
                    previewFocus.startAnimation(animation);
                }
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    /**
     * Forwards a picker selection to onThemeSelected; ThemeItemClickListener does the same for
     * clicks, so both lead to switchPreviewMode.
     */
    class ThemeItemSelectedListener implements HorizontalPicker.OnItemSelectedListener {

        private final CaptureFrameViewFragment fragment;

        ThemeItemSelectedListener(CaptureFrameViewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemSelected(int position) {
            fragment.onThemeSelected(position);
        }
    }

    class ThemeItemClickListener implements HorizontalPicker.OnItemClickListener {

        private final CaptureFrameViewFragment fragment;

        ThemeItemClickListener(CaptureFrameViewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(int position) {
            fragment.onThemeSelected(position);
        }
    }

    class TipsHideListener extends AcademeAnimationListener {

        private final CaptureFrameViewFragment fragment;

        TipsHideListener(CaptureFrameViewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            // GONE removes the tip from layout, while the focus marker below only becomes
            // INVISIBLE and keeps its layout params for the next tap.
            fragment.previewTips.setVisibility(View.GONE);
        }
    }

    class FocusHideListener extends AcademeAnimationListener {

        private final CaptureFrameViewFragment fragment;

        FocusHideListener(CaptureFrameViewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            fragment.previewFocus.setVisibility(View.INVISIBLE);
        }
    }

    class SinglePerformListenerImpl implements SinglePerformListener {

        private final CaptureFrameViewFragment fragment;

        SinglePerformListenerImpl(CaptureFrameViewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void singlePerform(int inputIndex) {
            // Only -8 finishes the activity; any other index is ignored.
            if (-8 == inputIndex) {
                fragment.getActivity().finish();
            }
        }
    }

}

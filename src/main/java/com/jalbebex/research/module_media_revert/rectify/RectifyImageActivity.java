/*
 * Drives the image correction screen: it loads RectifyParams from SPUtils JSON, waits for the drag
 * view to report its size, and then runs edge detection. The user moves points through the gesture
 * callbacks, and the confirm button runs the crop task on the shared BitmapManager bitmap. Results
 * come back through showRectifyPoints, setRectifyHelper and finishWithImage, which returns the
 * path with RESULT_OK. A scanner thread context is opened in onCreate and released in onDestroy.
 */
package com.jalbebex.research.module_media_revert.rectify;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.intsig.scanner.ScannerEngine;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.module_media_revert.basic.BasicActivity;
import com.jalbebex.research.module_media_revert.routine.BitmapManager;
import com.jalbebex.research.module_media_revert.routine.SPUtils;
import com.jalbebex.research.utils.GsonUtil;

import java.util.List;

import org.opencv.core.Point;

public class RectifyImageActivity extends BasicActivity implements GestureDetector.OnGestureListener, View.OnClickListener, RectifyImageSizeListener {

    /**
     * 拖动view
     */
    private RectifyImageDragView dragView;
    /**
     * 展示图片view
     */
    private RectifyImageDisplayView displayView;
    /**
     * 切换适配大小
     */
    private ImageView positionCenterIv;
    private RectifyImageTipLayout tipLayout;

    /**
     * 传递过来的参数
     */
    private RectifyParams rectifyParams = null;

    /**
     * Each task field is replaced only when it is null or cancelled, so a task that is running or
     * has finished normally blocks starting another.
     */
    private RectifyImageEdgeCropTask imageEdgeCropTask = null;
    private RectifyImageEdgeTask imageEdgeTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rectify_imagev2);

        // 接收参数
        rectifyParams = JSON.parseObject(SPUtils.mapGetString("rectify_params"), RectifyParams.class);
        ViseLog.d("接收参数: " + JSON.toJSONString(rectifyParams));

        findViewById(R.id.bar_navigation).setOnClickListener(this);
        findViewById(R.id.basic_position_positive).setOnClickListener(this);
        findViewById(R.id.basic_position_negative).setOnClickListener(this);

        displayView = (RectifyImageDisplayView) findViewById(R.id.basic_view_image);
        dragView = (RectifyImageDragView) findViewById(R.id.basic_view_pager);
        // The drag view calls onScreenSizeChanged once it has a size, and edge detection cannot
        // start before that because it needs the width, height and padding.
        dragView.setSizeChangeListener(this);
        dragView.setDetector(this);
        tipLayout = (RectifyImageTipLayout) findViewById(R.id.basic_view_progress);
        positionCenterIv = (ImageView) findViewById(R.id.basic_position_center);
        positionCenterIv.setOnClickListener(this);
        // The int handle returned here is released with ScannerEngine.destroyThreadContext in
        // onDestroy. The field holds 0 until this line runs.
        threadContext = ScannerCompat.initThreadContext();
    }

    private int threadContext = 0;

    @Override
    protected void onDestroy() {
        ScannerEngine.destroyThreadContext(threadContext);
        super.onDestroy();
    }

    @Override
    public void onScreenSizeChanged(int width, int height) {
        Log.e("TAG", "屏幕的宽高-------：" + width + "++++++++" + height);
        if (this.imageEdgeTask == null || this.imageEdgeTask.isCancelled()) {
            ViseLog.d("参数传递11: " + JSON.toJSONString(rectifyParams));
            imageEdgeTask = new RectifyImageEdgeTask(this, rectifyParams);
            ViseLog.d("参数传递22: " + JSON.toJSONString(imageEdgeTask));
            // The width, height and the drag view's padding become the three execute arguments of
            // the edge task.
            int padding = this.dragView.getRectifyPadding();
            this.imageEdgeTask.execute(width, height, padding);
        }
    }


    @Override
    public void resetTip() {
        this.tipLayout.hideTip();
    }

    @Override
    public void onClick(View view) {

        // Only the confirm and centre buttons have their own branches; any other registered click,
        // including the navigation bar and the cancel button, finishes without setting a result.
        if (R.id.basic_position_positive == view.getId()) {
            this.startCrop();
        } else if (R.id.basic_position_center == view.getId()) {
            Bitmap bitmap = BitmapManager.getInstance().getBitmap();
            // toggleFit reports the new state, and the icon shows the mini-size image when fitted
            // and the max-size image otherwise.
            boolean isFit = this.dragView.toggleFit(bitmap);
            this.positionCenterIv.setImageResource(
                    isFit ? R.mipmap.takepictures_adjustthepicture_minisize
                            : R.mipmap.takepictures_adjustthepicture_maxsize);
        } else {
            finish();
        }

    }

    private void startCrop() {

        if (imageEdgeCropTask == null || imageEdgeCropTask.isCancelled()) {

            // Cropping uses the points currently held by the drag view together with the shared
            // bitmap.
            List<Rectify> rectifyList = dragView.getRectifies();

            imageEdgeCropTask = new RectifyImageEdgeCropTask(this, rectifyList);
            Bitmap bitmap = BitmapManager.getInstance().getBitmap();
            imageEdgeCropTask.execute(bitmap);
        }
    }

    /**
     * 根据点展示矫正图片
     */
    public void showRectifyPoints(RectifyImageHelper helper, List<Point> points) {
        this.dragView.applyRectifyPoints(helper, points);

        Log.e("TAG", "张三的坐标：-------33----:" + GsonUtil.GsonString(points));

        // Once the tip image is removed from its parent it leaves the hierarchy, so later calls
        // find null and skip the removal.
        ImageView view = (ImageView) findViewById(R.id.basic_function_tip);
        if (view != null && view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
    }

    public void img_null() {
        showToastById(R.string.capture_scanning_not_exist);
        finish();
    }

    public void finishWithImage(String path) {
        // The dialog is dismissed first so it does not outlive the finishing activity.
        dismissDialog();

        // An empty or null path finishes without calling setResult, so the caller gets the
        // activity's default result.
        if (TextUtils.isEmpty(path)) {
            this.finish();
        } else {
            Intent data = new Intent();
            // A media scan broadcast for the file URI comes before the path is returned under
            // "extra.Academe.Path".
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            data.putExtra("extra.Academe.Path", path);
            this.setResult(RESULT_OK, data);
            this.finish();
        }
    }

    public void setRectifyHelper(RectifyImageHelper helper) {
        displayView.updateMatrix(helper);
    }

    // 按下时命中的点索引，小于0时不拦截事件
    private int hitIndex;

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false on a miss (a negative index) leaves the gesture unclaimed by this
        // listener.
        hitIndex = dragView.findHitIndex(e.getX(), e.getY());
        return hitIndex >= 0;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // Indices above 4 go to dragRectify. Indices 0 to 4 pass the distances to
        // computeMovedPoint and show the returned point in the tip layout at the helper's scale. A
        // negative index declines the scroll.
        if (hitIndex > 4) {
            dragView.dragRectify(hitIndex, distanceX, distanceY);
        } else if (hitIndex < 0) {
            return false;
        } else {
            tipLayout.showTip(dragView.computeMovedPoint(hitIndex, distanceX, distanceY), dragView.getRectifyHelper().getScale());
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}

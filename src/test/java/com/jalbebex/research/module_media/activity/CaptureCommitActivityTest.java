/*
 * Checks the capture commit grid and the camera screen it opens. CaptureCommitActivity is started
 * with the Intent its own start method builds from a JSON list of image paths. The grid lists
 * those pages plus an add tile, opens CaptureFrameActivity for one more page with request code 1,
 * and inserts the returned path before the tile. Other tests cover where the camera focuses after
 * a tap, the result types read from Hawk for the commit dialog, finishing on an empty list, and
 * the gallery opened from a page.
 */
package com.jalbebex.research.module_media.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.jalbebex.research.R;
import com.jalbebex.research.module_media.base.CameraFroyoFragment;
import com.jalbebex.research.module_media.dialog.EditableGalleryDialog;
import com.jalbebex.research.module_media.dialog.ModelTypeDialog;
import com.jalbebex.research.module_media_revert.PageImages;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureCommitActivityTest {

    /** the Intent that CaptureCommitActivity.start sends from a screen */
    private static Intent startIntent(String pathList) {
        // A bare Activity serves as the caller; start records its Intent there and the shadow
        // hands it back, so each test launches with exactly the extras start writes.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureCommitActivity.start(caller, pathList);
        return shadowOf(caller).getNextStartedActivity();
    }

    @Test
    public void listsTheCapturedPagesAndAddsMoreFromTheCamera() throws Exception {
        // Pages are real 60 by 80 PNGs on external storage, so the grid has files to decode.
        File first = PageImages.write(new File(Environment.getExternalStorageDirectory(), "DCIM/Acagrid/1-1.png"), 60, 80, null);
        File second = PageImages.write(new File(Environment.getExternalStorageDirectory(), "DCIM/Acagrid/2-2.png"), 60, 80, null);
        Intent intent = startIntent(JSON.toJSONString(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath())));
        final CaptureCommitActivity activity = Robolectric.buildActivity(CaptureCommitActivity.class, intent).setup().get();
        final RecyclerView grid = activity.findViewById(R.id.base_recycle);
        // A holder at position 2 means both pages and the add tile have been laid out.
        PageImages.waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null);

        // two pages and the add tile
        assertEquals(3, grid.getAdapter().getItemCount());
        // The adapter uses layout resource ids as view types, so a page cell reports
        // adapter_capture_commit_image.
        assertEquals(R.layout.adapter_capture_commit_image, grid.getAdapter().getItemViewType(1));
        ImageView add = grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.adapter_image);
        // The add tile is recognised by the resource its drawable was created from.
        assertEquals(R.mipmap.takepictures_adjustthepicture_addpicture, shadowOf(add.getDrawable()).getCreatedFromResId());

        add.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureFrameActivity.class.getName(), capture.intent.getComponent().getClassName());
        // Mode 20 and request code 1 are what the add tile sends, and the result comes back under
        // that same code.
        assertEquals(20, capture.intent.getIntExtra("extra.quickwis.Academe.Document.MODE", 0));
        assertEquals(1, capture.requestCode);
        // the camera opens for a single page: no submit button of its own
        CaptureFrameActivity camera = Robolectric.buildActivity(CaptureFrameActivity.class, capture.intent).setup().get();
        assertEquals(View.GONE, camera.findViewById(R.id.capture_preview_submit).getVisibility());

        // the page it hands back joins the grid before the add tile
        File third = PageImages.write(new File(Environment.getExternalStorageDirectory(), "DCIM/Acagrid/5-5.png"), 60, 80, null);
        // receiveResult delivers RESULT_OK and this path as if CaptureFrameActivity had finished
        // with them.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra.quickwis.Academe.PATH", third.getAbsolutePath()));
        // Count 4: the new page takes position 2 and pushes the add tile to 3; the image's tag,
        // keyed by adapter_image, holds its path.
        assertEquals(4, grid.getAdapter().getItemCount());
        PageImages.waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null);
        assertEquals(third.getAbsolutePath(), grid.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.adapter_image).getTag(R.id.adapter_image));
    }

    @Test
    public void theCameraFocusesWhereTheScreenWasTouched() {
        // Registering camera id 0 gives the fragment a camera to open under Robolectric.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureFrameActivity.class)
                .putExtra("extra.quickwis.Academe.Document.MODE", 20);
        CaptureFrameActivity camera = Robolectric.buildActivity(CaptureFrameActivity.class, intent).setup().get();
        // instance() is cast to CameraFroyoFragment, and the first child of its view is the
        // preview SurfaceView.
        CameraFroyoFragment fragment = (CameraFroyoFragment) camera.instance();
        SurfaceView surface = (SurfaceView) ((ViewGroup) fragment.getView()).getChildAt(0);
        // Robolectric never creates a real surface, so each registered SurfaceHolder callback is
        // told surfaceCreated by hand.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }

        // a tap at the screen's bottom left: the sensor, a quarter turn away, focuses at its bottom right
        View preview = camera.findViewById(R.id.capture_preview_frame);
        // x of 0 and the last pixel row give the screen's bottom-left corner; DOWN and then UP 50
        // ms later make a tap rather than a drag.
        float y = camera.getResources().getDisplayMetrics().heightPixels - 1;
        long now = SystemClock.uptimeMillis();
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, y, 0));
        // The helper's camera field is read by reflection to inspect the parameters set on the
        // device.
        Camera device = ReflectionHelpers.getField(fragment.getCameraFroyoHelper(), "camera");
        Rect area = device.getParameters().getFocusAreas().get(0).rect;
        // Camera.Area coordinates run from -1000 to 1000 on each axis, so right and bottom of 1000
        // put the area against the sensor's right and bottom edges.
        assertEquals(1000, area.right);
        assertEquals(1000, area.bottom);
    }

    @Test
    public void commitOffersTheResultTypesStoredInHawk() throws Exception {
        // The stored JSON lists two models, each with upload_path and mod_title, and the dialog
        // should offer them in this order.
        Hawk.put("speedy_capture_type", "{\"models\":[{\"upload_path\":\"/paper\",\"mod_title\":\"论文\"},"
                + "{\"upload_path\":\"/patent\",\"mod_title\":\"专利\"}]}");
        File page = PageImages.write(new File(Environment.getExternalStorageDirectory(), "DCIM/Acagrid/3-3.png"), 60, 80, null);
        Intent intent = startIntent(JSON.toJSONString(Arrays.asList(page.getAbsolutePath())));
        CaptureCommitActivity activity = Robolectric.buildActivity(CaptureCommitActivity.class, intent).setup().get();
        activity.findViewById(R.id.base_ensure).performClick();
        // Idling the main looper lets the click build and show its dialog before getDialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        ModelTypeDialog dialog = (ModelTypeDialog) activity.getDialog();
        assertEquals(2, dialog.getAdapter().getCount());
        // Item 1 is the second model, with its mod_title as title and its upload_path as upload
        // path.
        ModelTypeDialog.ModelTypeBean patent = (ModelTypeDialog.ModelTypeBean) dialog.getAdapter().getItem(1);
        assertEquals("专利", patent.getTitle());
        assertEquals("/patent", patent.getUploadPath());
    }

    @Test
    public void anEmptyPageListClosesTheScreen() {
        CaptureCommitActivity activity = Robolectric.buildActivity(CaptureCommitActivity.class, startIntent("[]")).setup().get();
        // An empty JSON list leaves nothing to commit, and setup ends with the activity finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingAPageShowsItInTheGallery() throws Exception {
        File page = PageImages.write(new File(Environment.getExternalStorageDirectory(), "DCIM/Acagrid/4-4.png"), 60, 80, null);
        Intent intent = startIntent(JSON.toJSONString(Arrays.asList(page.getAbsolutePath())));
        final CaptureCommitActivity activity = Robolectric.buildActivity(CaptureCommitActivity.class, intent).setup().get();
        final RecyclerView grid = activity.findViewById(R.id.base_recycle);
        PageImages.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // the rows are bound again, as when the grid scrolls
        grid.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        // The tap lands on the rebound view, so the click listener set during the second bind must
        // be the one that opens EditableGalleryDialog.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getDialog() instanceof EditableGalleryDialog);
    }
}

/*
 * Exercises the capture screen under Robolectric: a page picked from the gallery goes through the
 * picker and crop screens and comes back in the tupian result list, a recreated screen still
 * returns stored pages, preview frames feed the live edge outline, and a tap sets a camera focus
 * area. Robolectric starts no activity on its own, so each next screen is built from the intent
 * the previous one recorded. The camera is opened by firing the preview surface's callbacks by
 * hand.
 */
package com.jalbebex.research.module_media_revert.capture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.jalbebex.research.R;
import com.jalbebex.research.module_media_revert.MediaStoreStandIn;
import com.jalbebex.research.module_media_revert.PageImages;
import com.jalbebex.research.module_media_revert.rectify.RectifyImageDragView;
import com.jalbebex.research.module_media_revert.widget.HorizontalPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The engine's native libraries are stood in for by stubs/: Robolectric makes ScannerCompat's System.loadLibrary a no-op.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.jalbebex.research.module_media_revert.rectify")
public class CaptureSpeedyActivityTest {

    /** Opened the way a result form's add-picture tile opens it. */
    private ActivityController<CaptureSpeedyActivity> openFromResultForm() {
        // setup() creates, starts and resumes the activity, so the returned controller is already
        // on screen; the MODE extra is passed as given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureSpeedyActivity.class);
        intent.putExtra("acagrid.Capture.MODE", 555);
        return Robolectric.buildActivity(CaptureSpeedyActivity.class, intent).setup();
    }

    @Test
    public void pagePickedFromTheGalleryIsCroppedAndReturnedUnderTupian() throws Exception {
        MediaStoreStandIn mediaStore = MediaStoreStandIn.install();
        File photo = PageImages.write(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_0001.png"),
                600, 800, new int[]{100, 80, 500, 120, 520, 700, 80, 660});
        mediaStore.images.add(photo.getAbsolutePath());
        ActivityController<CaptureSpeedyActivity> capture = openFromResultForm();
        TextView badge = capture.get().findViewById(R.id.basic_view_progress);

        // gallery button -> picker lists the photo -> tap it -> crop screen
        capture.get().findViewById(R.id.basic_position_left).performClick();
        // The gallery button starts the picker for a result; the picker below is built from that
        // recorded intent.
        ShadowActivity.IntentForResult pick = shadowOf(capture.get()).getNextStartedActivityForResult();
        assertEquals(ScanningImageActivity.class.getName(), pick.intent.getComponent().getClassName());
        ScanningImageActivity picker = Robolectric.buildActivity(ScanningImageActivity.class, pick.intent).setup().get();
        final GridView grid = picker.findViewById(R.id.basic_view_recycle);
        PageImages.waitFor(() -> grid.getAdapter().getCount() == 1);
        // AdapterView.performItemClick passes the null view on to the grid's item-click listener
        // for position 0.
        grid.performItemClick(null, 0, 0);
        Intent crop = shadowOf(picker).getNextStartedActivity();
        final CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        final RectifyImageDragView dragView = cropper.findViewById(R.id.basic_view_pager);
        // Only once the drag view holds four detected corners is the positive button pressed.
        PageImages.waitFor(() -> dragView.getRectifies().size() == 4);
        cropper.findViewById(R.id.basic_position_positive).performClick();
        PageImages.waitFor(cropper::isFinishing);

        // back on the camera: one captured page; submit returns it
        capture.pause().resume();
        // pause().resume() stands for coming back from the crop screen, and the badge is read
        // after onResume has run.
        assertEquals("1", badge.getText().toString());
        capture.get().findViewById(R.id.basic_position_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(capture.get()).getResultCode());
        // The crop screen wrote exactly one page into yikeyan/caijian, and the result list must
        // hold just its absolute path.
        File[] pages = new File(Environment.getExternalStorageDirectory(), "yikeyan/caijian").listFiles();
        assertEquals(new ArrayList<>(Arrays.asList(pages[0].getAbsolutePath())),
                shadowOf(capture.get()).getResultIntent().getStringArrayListExtra("tupian"));
    }

    @Test
    public void aRecreatedScreenStillReturnsThePagesUnderTupian() throws Exception {
        File page = PageImages.write(new File(Environment.getExternalStorageDirectory(), "yikeyan/caijian/1-1.png"), 60, 80, null);
        // recreate() destroys the activity and builds a new one from saved state, as after a
        // configuration change; the page written beforehand must still be returned.
        ActivityController<CaptureSpeedyActivity> capture = openFromResultForm().recreate();

        capture.get().findViewById(R.id.basic_position_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(capture.get()).getResultCode());
        assertEquals(new ArrayList<>(Arrays.asList(page.getAbsolutePath())),
                shadowOf(capture.get()).getResultIntent().getStringArrayListExtra("tupian"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void previewFramesGetTheLiveEdgeExceptWhileThePaperSizeIsChosen() throws Exception {
        // Registering camera 0 gives the screen a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<CaptureSpeedyActivity> controller = openFromResultForm();
        Camera camera = openCamera(controller);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is built at the preview size the camera reports, so the detection gets a
        // full-size frame.
        byte[] frame = nv21WithPage(size.width, size.height);
        final CapturePreviewLiveEdgeView edgeView = controller.get().findViewById(R.id.basic_view_pager);

        // invokePreviewCallback hands the frame to the preview callback the screen registered on
        // the camera.
        shadowOf(camera).invokePreviewCallback(frame);
        PageImages.waitFor(() -> edgeView.getLiveEdgeQuad() != null);
        // The quad is reported in frame coordinates, so its width equals the preview width.
        assertEquals(size.width, edgeView.getLiveEdgeQuad().width);
        // a picture of the screen shows the outline (the view's green) around the page
        View screen = controller.get().getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw write real pixels; only exact matches of #FF20DD20
        // are counted, and more than 1000 of them show that an outline is drawn.
        screen.draw(new Canvas(picture));
        int outline = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                outline += picture.getPixel(x, y) == Color.parseColor("#FF20DD20") ? 1 : 0;
            }
        }
        assertTrue("outline pixels: " + outline, outline > 1000);

        // mode 0 (paper sizes) opens on its size chooser: no live edge there
        HorizontalPicker picker = controller.get().findViewById(R.id.basic_position_top);
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP one sixth of the way across the picker selects item 0, as the next
        // assertion checks.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, picker.getWidth() / 6f, picker.getHeight() / 2f, 0));
        assertEquals(0, picker.getSelectedItem());
        shadowOf(camera).invokePreviewCallback(frame);
        PageImages.waitFor(() -> true);
        // The quad was non-null before this step, so null here means that choosing the paper-size
        // mode cleared it and the new frame left it unset.
        assertNull(edgeView.getLiveEdgeQuad());
    }

    @Test
    public void aTapFocusesTheCameraWhereTheScreenWasTouched() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<CaptureSpeedyActivity> controller = openFromResultForm();
        Camera camera = openCamera(controller);

        // a tap at the screen's bottom left: the sensor, a quarter turn away, focuses at its bottom right
        View preview = controller.get().findViewById(R.id.basic_view_indicator);
        // The last pixel row of the display; with x 0 the tap lands at the screen's bottom-left
        // corner.
        float y = controller.get().getResources().getDisplayMetrics().heightPixels - 1;
        long now = SystemClock.uptimeMillis();
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, y, 0));
        // Camera focus areas use coordinates from -1000 to 1000 on each axis, so right and bottom
        // both at 1000 put the area against the sensor's bottom-right edge.
        Rect area = camera.getParameters().getFocusAreas().get(0).rect;
        assertEquals(1000, area.right);
        assertEquals(1000, area.bottom);
    }

    /** the preview's surface comes up, so the screen's camera opens; that camera */
    private static Camera openCamera(ActivityController<CaptureSpeedyActivity> controller) {
        CaptureSpeedyFragment fragment = (CaptureSpeedyFragment) controller.get().getContentFragment();
        // The fragment's root view holds the SurfaceView as its first child.
        SurfaceView surface = (SurfaceView) ((ViewGroup) fragment.getView()).getChildAt(0);
        // Robolectric brings up no real surface, so surfaceCreated is called on every registered
        // holder callback, and that is what opens the camera.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The opened Camera is read by reflection from the helper's private field camera.
        return ReflectionHelpers.getField(fragment.getCameraFroyoHelper(), "camera");
    }

    /** An NV21 preview frame: grey ground, a bright page (a quad) in the middle. */
    private static byte[] nv21WithPage(int width, int height) {
        // NV21 is a full-size Y plane of width x height bytes followed by interleaved V and U at
        // quarter resolution, width x height / 2 bytes, hence the 3 / 2.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 is zero chroma, so the frame has no colour; the Y plane is overwritten below.
        Arrays.fill(frame, (byte) 128);
        // Corners in TL, TR, BR, BL order; for a 640 x 480 frame they are (160,96), (480,120),
        // (512,384) and (128,360).
        int[] xs = {width / 4, width * 3 / 4, width * 4 / 5, width / 5};
        int[] ys = {height / 5, height / 4, height * 4 / 5, height * 3 / 4};
        java.awt.Polygon page = new java.awt.Polygon(xs, ys, 4);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only the Y plane is written: 235 inside the quad and 50 outside.
                frame[y * width + x] = (byte) (page.contains(x, y) ? 235 : 50);
            }
        }
        return frame;
    }
}

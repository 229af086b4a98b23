/*
 * Drives the document screen under Robolectric: a two-grey test page is handed over through
 * BitmapManager, the activity is built, and the helpers wait on the displayed cropped bitmap while
 * clicks switch brightness modes, stretch the page or save it. The enhancements finish on other
 * threads, so the tests poll PageImages.waitFor for a new Bitmap object, a thumbnail drawable or
 * the finishing state. saved() presses finish and reads the file path from the result intent, so
 * it comes last in each test that uses it.
 */
package com.jalbebex.research.module_media.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalbebex.research.R;
import com.jalbebex.research.module_media.helper.BitmapManager;
import com.jalbebex.research.module_media.view.DocumentDisplayLayout;
import com.jalbebex.research.module_media_revert.PageImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The engine's native libraries are stood in for by stubs/: Robolectric makes ScannerCompat's System.loadLibrary a no-op.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.jalbebex.research.module_media_revert.rectify")
public class DocumentActivityTest {

    /**
     * a page of two greys, left and right half; 142 wide like the option thumbnails, so that their
     * crop needs no scaling (Robolectric's legacy bitmaps keep no pixels through a scaling matrix)
     */
    private static Bitmap page(int width, int height, int left, int right) {
        // ARGB_8888 keeps a full alpha byte, so 0xff000000 makes each pixel opaque, and the same g
        // in red, green and blue makes it grey; for width 142, width / 2 is 71, so x 0..70 take
        // left and x 71..141 take right.
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int g = x < width / 2 ? left : right;
                page.setPixel(x, y, 0xff000000 | g << 16 | g << 8 | g);
            }
        }
        return page;
    }

    /**
     * Reads only the lowest (blue) byte, which for the pixels page() writes is the grey level,
     * since all three colour channels are equal.
     */
    private static int grey(Bitmap bitmap, int x, int y) {
        return bitmap.getPixel(x, y) & 0xff;
    }

    private static DocumentActivity open(Bitmap page) throws Exception {
        // BitmapManager is a singleton, so the page is put there before setup() creates and
        // resumes the activity.
        BitmapManager.getInstance().setBitmap(page);
        final DocumentActivity activity = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        final DocumentDisplayLayout display = activity.findViewById(R.id.document_paper_view);
        // the screen opens in the brightness mode with "light" applied
        PageImages.waitFor(() -> display.getCroppedBitmap() != page);
        return activity;
    }

    /** taps a brightness option and waits for its result on the page */
    private static Bitmap choose(DocumentActivity activity, int option) throws Exception {
        final DocumentDisplayLayout display = activity.findViewById(R.id.document_paper_view);
        // The reference shown now is kept so that the wait below ends once the click's result has
        // replaced it with another object.
        final Bitmap before = display.getCroppedBitmap();
        activity.findViewById(option).performClick();
        PageImages.waitFor(() -> display.getCroppedBitmap() != before);
        return display.getCroppedBitmap();
    }

    private static Bitmap thumbnail(DocumentActivity activity, int option) {
        // Each option is a FrameLayout whose first child is the ImageView; null is returned while
        // its drawable is not yet a BitmapDrawable, so callers can poll it to see whether the
        // thumbnail is ready.
        ImageView image = (ImageView) ((FrameLayout) activity.findViewById(option)).getChildAt(0);
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    private static File saved(DocumentActivity activity) throws Exception {
        activity.findViewById(R.id.document_finish).performClick();
        // Result code and intent are read only after isFinishing turns true, so they come from the
        // completed finish click.
        PageImages.waitFor(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return new File(shadow.getResultIntent().getStringExtra("extra.quickwis.Academe.PATH"));
    }

    @Test
    public void enhancesThePageInTheThreeModesAndSavesIt() throws Exception {
        final DocumentActivity activity = open(page(142, 200, 96, 160));
        Bitmap light = ((DocumentDisplayLayout) activity.findViewById(R.id.document_paper_view)).getCroppedBitmap();
        // Both sample points sit at mid-height, x 30 in the 96 half and x 110 in the 160 half; the
        // light mode must raise each one.
        assertTrue("lighter", grey(light, 30, 100) > 96 && grey(light, 110, 100) > 160);

        // each option shows its own enhancement as a thumbnail
        PageImages.waitFor(() -> thumbnail(activity, R.id.document_bright_black) != null);
        // At pixel (10,10), in the 96 half, the light thumbnail must be brighter than the original
        // one.
        assertTrue(grey(thumbnail(activity, R.id.document_bright_light), 10, 10) > grey(thumbnail(activity, R.id.document_bright_origin), 10, 10));

        Bitmap color = choose(activity, R.id.document_bright_color);
        // The input halves differ by 160 - 96 = 64, so a gap above 64 between the same two points
        // means the color mode stretched the contrast.
        assertTrue("more contrast", grey(color, 110, 100) - grey(color, 30, 100) > 64);

        Bitmap black = choose(activity, R.id.document_bright_black);
        // Columns 0, 5, ..., 140 on row 100 are sampled, 29 points across both halves.
        for (int x = 0; x < 142; x += 5) {
            int g = grey(black, x, 100);
            assertTrue("black or white at " + x, g == 0 || g == 255);
        }

        // Black was the last option chosen, so the saved file must carry that version at the
        // original 142 x 200 size, equal on every sampled pixel of row 100.
        Bitmap page = BitmapFactory.decodeFile(saved(activity).getAbsolutePath());
        assertNotNull(page);
        assertEquals(142, page.getWidth());
        assertEquals(200, page.getHeight());
        for (int x = 0; x < 142; x += 5) {
            assertEquals(grey(black, x, 100), grey(page, x, 100));
        }
    }

    /** drags from x1,y1 to x2,y2 on the view */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        // All three events share the down time t; the single MOVE jumps straight to the end point
        // 50 ms after the DOWN, and the UP follows 50 ms later at that same point.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void stretchesThePageAndPlacesItOnA4Paper() throws Exception {
        final DocumentActivity activity = open(page(142, 200, 40, 40));

        activity.findViewById(R.id.document_scale).performClick();
        // Idling the main looper runs the work the click posted before the drag views' sizes are
        // read below.
        shadowOf(Looper.getMainLooper()).idle();
        View horizon = activity.findViewById(R.id.image_modify_horizon);
        View vertical = activity.findViewById(R.id.image_modify_vertical);
        // widest (1.3) and lowest (0.7)
        drag(horizon, horizon.getWidth() / 4f, horizon.getHeight() / 2f, horizon.getWidth() - 1, horizon.getHeight() / 2f);
        // Both drags end one pixel inside the far edge, at width - 1 and height - 1, so the end
        // point still lies within the view.
        drag(vertical, vertical.getWidth() / 2f, vertical.getHeight() / 2f, vertical.getWidth() / 2f, vertical.getHeight() - 1);

        activity.findViewById(R.id.document_paper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // leaving the scale mode takes the stretched page: 142 x 200 -> 185 x 140
        Bitmap stretched = ((DocumentDisplayLayout) activity.findViewById(R.id.document_paper_view)).getCroppedBitmap();
        // 142 x 1.3 = 184.6 and 200 x 0.7 = 140; the delta of 1 lets the width come out as 185.
        assertEquals(142 * 1.3, stretched.getWidth(), 1);
        assertEquals(200 * 0.7, stretched.getHeight(), 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.document_dimen_view).getVisibility());

        // placed on A4 portrait paper
        Bitmap paper = BitmapFactory.decodeFile(saved(activity).getAbsolutePath());
        // The saved file is far larger than the 185 x 140 stretched page, so its size comes from
        // the paper rather than from the page.
        assertEquals(1785, paper.getWidth());
        assertEquals(2526, paper.getHeight());
    }

    @Test
    public void leavesTheBrightnessModeBeforeItsThumbnailsAreReady() throws Exception {
        final DocumentActivity activity = open(page(142, 200, 96, 160));
        PageImages.waitFor(() -> thumbnail(activity, R.id.document_bright_black) != null);
        // Paper, brightness, paper in quick succession: the last click lands while the thumbnail
        // work started by re-entering the brightness mode may still be running.
        activity.findViewById(R.id.document_paper).performClick();
        activity.findViewById(R.id.document_bright).performClick();
        // back to A4 paper while the brightness thumbnails are still being made
        activity.findViewById(R.id.document_paper).performClick();
        final AtomicBoolean made = new AtomicBoolean();
        // AsyncTask.SERIAL_EXECUTOR runs one task at a time in submission order, so once this
        // marker has run, every task queued on it earlier has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> made.set(true));
        PageImages.waitFor(made::get);
        // The main looper is then idled so results those tasks posted back are delivered before
        // the check, and the dimension view must still be the one shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.document_dimen_view).getVisibility());
    }
}

/*
 * Checks corner detection and perspective cropping on the rectify screen: a synthetic 600 x 800
 * photo with a white quad on dark ground is passed in by path, the test waits for four detected
 * corners and compares them with the drawn ones, then confirms and inspects the PNG whose path
 * comes back in the result intent.
 */
package com.jalbebex.research.module_media.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.jalbebex.research.R;
import com.jalbebex.research.module_media.helper.BitmapManager;
import com.jalbebex.research.module_media.view.RectifyImageDragView;
import com.jalbebex.research.module_media_revert.PageImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Point;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The engine's native libraries are stood in for by stubs/: Robolectric makes ScannerCompat's System.loadLibrary a no-op.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.jalbebex.research.module_media_revert.rectify")
public class RectifyImageActivityTest {

    @Test
    public void cropsThePictureByItsFourCornersIntoANewPage() throws Exception {
        // page corners TL, TR, BR, BL on a 600 x 800 photo
        int[] quad = {100, 80, 500, 120, 520, 700, 80, 660};
        File picture = PageImages.write(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/page.png"), 600, 800, quad);
        // BitmapManager is a shared singleton; emptying it keeps a bitmap set elsewhere, such as
        // by DocumentActivityTest.open, out of this run, so the path extra is the only input.
        BitmapManager.getInstance().clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RectifyImageActivity.class)
                .putExtra("extra.quickwis.Academe.PATH", picture.getAbsolutePath());
        final RectifyImageActivity activity = Robolectric.buildActivity(RectifyImageActivity.class, intent).setup().get();
        final RectifyImageDragView dragView = activity.findViewById(R.id.base_pager);
        // Detection runs off the main thread; four corners in the drag view show that it has
        // finished.
        PageImages.waitFor(() -> dragView.getRectifies().size() == 4);

        List<Point> corners = dragView.getRectifies();
        for (int i = 0; i < 4; i++) {
            // Corners come back in the same TL, TR, BR, BL order as quad, each coordinate within 4
            // px.
            assertEquals("x of corner " + i, quad[2 * i], corners.get(i).x, 4);
            assertEquals("y of corner " + i, quad[2 * i + 1], corners.get(i).y, 4);
        }

        activity.findViewById(R.id.base_right).performClick();
        PageImages.waitFor(activity::isFinishing);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        File page = new File(shadow.getResultIntent().getStringExtra("extra.quickwis.Academe.PATH"));
        assertTrue(page.getParentFile().getName().equals("Acagrid") && page.getName().endsWith(".png"));
        Bitmap rectified = BitmapFactory.decodeFile(page.getAbsolutePath());
        // width: the longer of top and bottom edges; height: the longer side edge x sqrt(longer / shorter width)
        double top = Math.hypot(400, 40), bottom = Math.hypot(440, 40);
        // Top (100,80)-(500,120) is about 402.0 and bottom (520,700)-(80,660) about 441.8, so the
        // width should be about 442; both sides are hypot(20, 580) = 580.3, and 580.3 x sqrt(441.8
        // / 402.0) gives a height of about 608, each within 6 px.
        assertEquals(bottom, rectified.getWidth(), 6);
        assertEquals(Math.hypot(20, 580) * Math.sqrt(bottom / top), rectified.getHeight(), 6);
        // the page fills the picture: all four corners are white paper, not the dark ground
        int w = rectified.getWidth(), h = rectified.getHeight();
        // The four test points sit 8 px in from each corner; a low byte above 200 means white
        // paper, while the ground drawn by PageImages.write is 60.
        for (int[] p : new int[][]{{8, 8}, {w - 9, 8}, {w - 9, h - 9}, {8, h - 9}}) {
            assertTrue("paper at " + p[0] + "," + p[1], (rectified.getPixel(p[0], p[1]) & 0xff) > 200);
        }
    }
}

/*
 * Checks the crop screen on synthetic photos: a picture with a white quad must be detected by its
 * corners and, once confirmed, rectified into a single new page under yikeyan/caijian, while a
 * picture with no page must keep corners on the full image bounds. open() builds the screen from
 * CropActivity.getJumpIntents and returns only after four corners are present, so the tests can
 * read them directly.
 */
package com.jalbebex.research.module_media_revert.capture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.jalbebex.research.R;
import com.jalbebex.research.module_media_revert.PageImages;
import com.jalbebex.research.module_media_revert.rectify.Rectify;
import com.jalbebex.research.module_media_revert.rectify.RectifyImageDragView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// The engine's native libraries are stood in for by stubs/: Robolectric makes ScannerCompat's System.loadLibrary a no-op.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.jalbebex.research.module_media_revert.rectify")
public class CropActivityTest {

    /**
     * Folder the confirmed page is written to; the first test expects it to hold exactly one file
     * afterwards.
     */
    private final File caijian = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");

    private CropActivity open(File picture) throws Exception {
        // The intent carries the picture's absolute path; the boolean flag is passed as false.
        Intent intent = CropActivity.getJumpIntents(RuntimeEnvironment.getApplication(), false, picture.getAbsolutePath());
        ActivityController<CropActivity> controller = Robolectric.buildActivity(CropActivity.class, intent).setup();
        final RectifyImageDragView dragView = controller.get().findViewById(R.id.basic_view_pager);
        // Corners come from detection on another thread; four of them mean detection has finished.
        PageImages.waitFor(() -> dragView.getRectifies().size() == 4);
        return controller.get();
    }

    @Test
    public void rectifiesThePageByItsDetectedCornersIntoTheCapturedPages() throws Exception {
        // page corners TL, TR, BR, BL on a 600 x 800 photo
        int[] quad = {100, 80, 500, 120, 520, 700, 80, 660};
        File picture = PageImages.write(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/page.png"), 600, 800, quad);
        final CropActivity activity = open(picture);

        List<Rectify> corners = ((RectifyImageDragView) activity.findViewById(R.id.basic_view_pager)).getRectifies();
        // Corners are compared in TL, TR, BR, BL order with a 4 px tolerance.
        for (int i = 0; i < 4; i++) {
            assertEquals("x of corner " + i, quad[2 * i], corners.get(i).x, 4);
            assertEquals("y of corner " + i, quad[2 * i + 1], corners.get(i).y, 4);
        }

        activity.findViewById(R.id.basic_position_positive).performClick();
        PageImages.waitFor(activity::isFinishing);

        File[] pages = caijian.listFiles();
        // One file means the confirm click wrote exactly one page.
        assertEquals(1, pages.length);
        Bitmap page = BitmapFactory.decodeFile(pages[0].getAbsolutePath());
        // width: the longer of top and bottom edges; height: the longer side edge x sqrt(longer / shorter width)
        double top = Math.hypot(400, 40), bottom = Math.hypot(440, 40);
        double height = Math.hypot(20, 580) * Math.sqrt(bottom / top);
        // About 441.8 px wide and 580.3 x sqrt(441.8 / 402.0), about 608 px, high, each within 6
        // px.
        assertEquals(bottom, page.getWidth(), 6);
        assertEquals(height, page.getHeight(), 6);
        // the page fills the picture: all four corners are white paper, not the dark ground
        int w = page.getWidth(), h = page.getHeight();
        // Points 8 px in from each corner must read above 200 in the low byte, white paper rather
        // than the ground of 60.
        for (int[] p : new int[][]{{8, 8}, {w - 9, 8}, {w - 9, h - 9}, {8, h - 9}}) {
            assertTrue("paper at " + p[0] + "," + p[1], (page.getPixel(p[0], p[1]) & 0xff) > 200);
        }
    }

    @Test
    public void noPageFoundKeepsTheWholePicture() throws Exception {
        File picture = PageImages.write(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/plain.png"), 500, 700, null);
        CropActivity activity = open(picture);

        List<Rectify> corners = ((RectifyImageDragView) activity.findViewById(R.id.basic_view_pager)).getRectifies();
        // With no page found the corners lie on the picture's full bounds, 500 x 700, in TL, TR,
        // BR, BL order.
        int[] whole = {0, 0, 500, 0, 500, 700, 0, 700};
        for (int i = 0; i < 4; i++) {
            // The tolerance is 0, so the fallback corners must match exactly.
            assertEquals(whole[2 * i], corners.get(i).x, 0);
            assertEquals(whole[2 * i + 1], corners.get(i).y, 0);
        }
    }
}

/*
 * Checks the image picker against images listed through MediaStoreStandIn and pages kept under
 * CacheUtils.getRootDir(). The grid shows the store's images followed by the app's own, and the
 * folder list starts with two fixed entries followed by one per directory. Picking an image
 * returns its path together with the caller's CALLBACK extra, unchanged. The second test recreates
 * the activity and expects the same listing back.
 */
package com.jalbebex.research.module_media.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbebex.research.R;
import com.jalbebex.research.module_media.helper.CacheUtils;
import com.jalbebex.research.module_media_revert.MediaStoreStandIn;
import com.jalbebex.research.module_media_revert.PageImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseImageActivityTest {

    @Test
    public void picksAnImageFromTheChosenFolderAndEchoesTheCallback() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File camera = PageImages.write(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/a.png"), 60, 80, null);
        File pictures = PageImages.write(new File(Environment.getExternalStorageDirectory(), "Pictures/b.png"), 60, 80, null);
        // a page rectified earlier, kept in the app's own folder
        File kept = PageImages.write(new File(CacheUtils.getRootDir(), "c.png"), 60, 80, null);
        // Only the two device images are added to the store; the kept page is not, so it reaches
        // the grid through the app's folder.
        MediaStoreStandIn store = MediaStoreStandIn.install();
        store.images.add(camera.getAbsolutePath());
        store.images.add(pictures.getAbsolutePath());

        // CALLBACK is a tag the picker must hand back untouched in its result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseImageActivity.class)
                .putExtra("extra.quickwis.Academe.CALLBACK", "page-3");
        final ChooseImageActivity activity = Robolectric.buildActivity(ChooseImageActivity.class, intent).setup().get();
        final GridView grid = activity.findViewById(R.id.base_recycle);
        final ListView folders = activity.findViewById(R.id.base_select);
        // Three images: the two from the store and the kept page.
        PageImages.waitFor(() -> grid.getCount() == 3);
        // the device's images, newest first, then the app's own pages
        assertEquals(kept.getAbsolutePath(), grid.getItemAtPosition(2));
        // all images, the app's folder, then one folder per directory
        assertEquals(4, folders.getCount());

        // Four folder entries: the two fixed ones plus Camera and Pictures. base_left opens the
        // list, and position 2, the first directory entry, is Camera, whose name then labels
        // base_left.
        activity.findViewById(R.id.base_left).performClick();
        folders.performItemClick(null, 2, 0);
        assertEquals("Camera", ((TextView) activity.findViewById(R.id.base_left)).getText().toString());
        assertEquals(1, grid.getCount());
        assertEquals(camera.getAbsolutePath(), grid.getItemAtPosition(0));

        // Picking the only Camera image sets RESULT_OK with its path and the echoed CALLBACK, then
        // finishes the screen.
        grid.performItemClick(null, 0, 0);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(camera.getAbsolutePath(), shadow.getResultIntent().getStringExtra("extra.quickwis.Academe.PATH"));
        assertEquals("page-3", shadow.getResultIntent().getStringExtra("extra.quickwis.Academe.CALLBACK"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keepsListingTheImagesWhenTheScreenIsRecreated() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File camera = PageImages.write(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/d.png"), 60, 80, null);
        MediaStoreStandIn.install().images.add(camera.getAbsolutePath());
        // No extras are given here, so this launch carries no CALLBACK.
        ActivityController<ChooseImageActivity> controller = Robolectric.buildActivity(ChooseImageActivity.class).setup();
        PageImages.waitFor(() -> ((GridView) controller.get().findViewById(R.id.base_recycle)).getCount() == 1);

        // a rotation: the loader hands the same cursor to the new screen
        controller.recreate();
        // The grid is fetched again from controller.get() because recreate builds a new activity,
        // and views from the old one no longer show the screen.
        final GridView grid = controller.get().findViewById(R.id.base_recycle);
        PageImages.waitFor(() -> grid.getCount() == 1);
        assertEquals(camera.getAbsolutePath(), grid.getItemAtPosition(0));
    }
}

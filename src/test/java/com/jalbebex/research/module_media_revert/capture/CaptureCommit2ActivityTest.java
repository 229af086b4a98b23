/*
 * Walks the captured-pages list: two plain pictures are written into yikeyan/caijian, the list
 * screen shows them plus an add tile, one is deleted, and the remaining page is saved to the album
 * and sent on to the upload screen.
 */
package com.jalbebex.research.module_media_revert.capture;

import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.jalbebex.research.R;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.jalbebex.research.module_media_revert.MediaStoreStandIn;
import com.jalbebex.research.module_media_revert.PageImages;
import com.jalbebex.research.module_results.activity.UploadResultsActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureCommit2ActivityTest {

    @Test
    public void capturedPagesAreListedOneDeletedTheRestSavedAndUploaded() throws Exception {
        MediaStoreStandIn.install();
        File caijian = new File(Environment.getExternalStorageDirectory(), "yikeyan/caijian");
        File first = PageImages.write(new File(caijian, "1-1.png"), 60, 80, null);
        File second = PageImages.write(new File(caijian, "2-2.png"), 60, 80, null);
        CaptureCommit2Activity activity = Robolectric.buildActivity(CaptureCommit2Activity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.add_image_recycler_view);
        // The list fills asynchronously, so the test waits until position 0 has a view holder
        // before counting items.
        PageImages.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // two pages and the add tile
        assertEquals(3, grid.getAdapter().getItemCount());

        // Position 0 holds 1-1.png, as the next assertion shows: deleting it removes the file,
        // shrinks the list to 2 items and leaves only the second path stored in Hawk under demo1.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del).performClick();
        assertFalse(first.exists());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(Collections.singletonList(second.getAbsolutePath()), Hawk.get("demo1"));

        activity.findViewById(R.id.save_as_local).performClick();
        // Saving copies the page into yikeyan/Album under its own file name.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "yikeyan/Album/2-2.png").isFile());

        // An empty ResponseUserInfoBean is enough here, since the test only checks which activity
        // is started next.
        Hawk.put("user_info", new ResponseUserInfoBean());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        activity.findViewById(R.id.base_ensure).performClick();
        assertEquals(UploadResultsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

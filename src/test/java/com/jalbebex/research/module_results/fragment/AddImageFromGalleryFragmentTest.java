/*
 * Exercises the picture grid of the 其他成果 upload form against the StandIn backend. The form is
 * reached in one of two ways: newOtherResult goes through the results tab's add button and type
 * chooser for a new result, and editResultWithAPicture seeds a result with one server picture and
 * opens it from its list page. picture() writes a small JPEG into the capture directory, and
 * capture() hands its path back as the capture screen's result. The tests then save a draft, with
 * or without a forced network failure, and check the stored pictures, the capture directory, Hawk
 * and the preview intent.
 */
package com.jalbebex.research.module_results.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.module_media_revert.MediaStoreStandIn;
import com.jalbebex.research.module_media_revert.capture.CaptureSpeedyActivity;
import com.jalbebex.research.Wait;
import com.jalbebex.research.module_results.Screens;
import com.jalbebex.research.module_results.activity.UploadOtherResultsActivity;
import com.jalbebex.research.module_results.activity1.ResultslistpageActivity;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultPictureBean;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pictures of a result in its upload form: taken ones added, removed, uploaded to the stand-in with the result. */
@RunWith(RobolectricTestRunner.class)
public class AddImageFromGalleryFragmentTest {

    private File taken;

    @Before
    public void setUp() {
        StandIn.start();
        Screens.freshEventBus();
        MediaStoreStandIn.install();
        // picture() writes into this directory, and the first test expects it to be emptied after
        // a successful upload.
        taken = new File(Environment.getExternalStorageDirectory(), "yikeyan/caijian");
    }

    @Test
    public void takenPicturesAreUploadedWithTheResult() throws Exception {
        String mobile = "13300000741";
        StandIn.logIn(mobile, "陈一");
        picture("p1.jpg");
        UploadOtherResultsActivity form = newOtherResult();
        RecyclerView grid = form.findViewById(R.id.add_image_recycler_view);
        Screens.settle();
        // The two items are the picture already in the capture directory and the add tile, which
        // capture() treats as the last item.
        assertEquals(2, grid.getAdapter().getItemCount());

        // the add tile opens the capture screen; what it took comes back as "tupian"
        capture(form, grid, picture("p2.jpg"));
        // The captured picture adds one item, making three.
        assertEquals(3, grid.getAdapter().getItemCount());

        ((EditText) form.findViewById(R.id.other_input_name_et)).setText("带图的成果");
        Wait.click(form.findViewById(R.id.save_as_draft));
        Wait.until("saved with its pictures", () -> saved("带图的成果") != null);

        List<PostResultPictureBean> pictures = saved("带图的成果").getPictures();
        // The two pictures are p1 and p2. Each gets a /resource/ path for which StandIn has a
        // stored file.
        assertEquals(2, pictures.size());
        for (PostResultPictureBean p : pictures) {
            assertTrue(p.getPicUrl(), p.getPicUrl().startsWith("/resource/"));
            assertNotNull(p.getPicUrl(), StandIn.file(p.getPicUrl()));
        }
        // This passes if the capture directory is gone or empty once the pictures are uploaded.
        assertTrue(!taken.exists() || taken.list().length == 0);
    }

    @Test
    public void aFailedUploadKeepsTheTakenPictures() throws Exception {
        StandIn.logIn("13300000744", "陈三");
        UploadOtherResultsActivity form = newOtherResult();
        Screens.settle();
        File p = picture("p4.jpg");
        capture(form, (RecyclerView) form.findViewById(R.id.add_image_recycler_view), p);
        ((EditText) form.findViewById(R.id.other_input_name_et)).setText("没传上的成果");
        // the network fails while the pictures go up: the first request made from here on
        AtomicBoolean failing = new AtomicBoolean(true);
        // The assembly hook turns only the first Observable assembled after this point into a
        // SocketTimeoutException error. getAndSet(false) clears the flag, so every later
        // Observable passes through unchanged.
        RxJavaPlugins.setOnObservableAssembly(o -> failing.getAndSet(false) ? Observable.error(new SocketTimeoutException("timeout")) : o);
        try {
            Wait.click(form.findViewById(R.id.save_as_draft));
            Screens.settle();
        } finally {
            // The hook is reset even if the click throws, so later tests do not inherit it.
            RxJavaPlugins.reset();
        }

        assertEquals("多图上传", ShadowToast.getTextOfLatestToast());
        // The taken file is still on disk after the failed upload.
        assertTrue(p.exists());
    }

    /** the results tab's add button, the type chooser, the form of 其他成果 */
    private static UploadOtherResultsActivity newOtherResult() {
        MainActivity main = Screens.resultsTab();
        Wait.click(main.findViewById(R.id.result_longpass));
        // The add button starts the type chooser, which is built from that started intent.
        Activity chooser = Robolectric.buildActivity(com.jalbebex.research.module_results.activity.UploadResultsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The click goes to the folder layout inside the 其他成果 row, not to the name text.
        Wait.click(Screens.row((RecyclerView) chooser.findViewById(R.id.results_list_rv), R.id.item_results_name, "其他成果")
                .findViewById(R.id.item_results_folder_layout));
        return Robolectric.buildActivity(UploadOtherResultsActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
    }

    @Test
    public void removingATakenPictureKeepsTheResultsOwnPictures() throws Exception {
        String mobile = "13300000742";
        UploadOtherResultsActivity form = editResultWithAPicture(mobile, "有图的成果");
        RecyclerView grid = form.findViewById(R.id.add_image_recycler_view);
        capture(form, grid, picture("p3.jpg"));
        assertEquals(3, grid.getAdapter().getItemCount());

        // Row 1 is the picture just captured. Row 0 is the server picture and the last row is the
        // add tile. Afterwards Hawk's "demo1" list still holds only the server path.
        Wait.click(Screens.row(grid, 1).findViewById(R.id.iv_del));

        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(Arrays.asList("/resource/group1/M00/old.jpg"), Hawk.get("demo1"));
    }

    @Test
    public void aResultsOwnPictureIsPreviewedFromItsAddress() throws Exception {
        UploadOtherResultsActivity form = editResultWithAPicture("13300000743", "预览的成果");
        RecyclerView grid = form.findViewById(R.id.add_image_recycler_view);

        Wait.click(Screens.row(grid, 0).findViewById(R.id.iv_pic));

        Intent gallery = shadowOf(form).getNextStartedActivity();
        // The preview gets the server picture's relative path prefixed with the file server's base
        // address.
        assertEquals(Arrays.asList("https://files.example/resource/group1/M00/old.jpg"),
                gallery.getStringArrayListExtra("KEY_INPUT_CHECKED_LIST"));
    }

    /** a result of the user with one picture on the server, opened for editing from its list page */
    private UploadOtherResultsActivity editResultWithAPicture(String mobile, String name) {
        StandIn.logIn(mobile, "陈二");
        PostResultBean r = Screens.result(name, 14, "其他成果");
        PostResultPictureBean old = new PostResultPictureBean();
        old.setPicUrl("/resource/group1/M00/old.jpg");
        old.setSequence(1);
        r.setPictures(new ArrayList<>(Arrays.asList(old)));
        r.setStartTime(1500000000000L);
        // Seeded under the same mobile the user logged in with, so the list page shows it.
        StandIn.add("results", mobile, r, PostResultBean.class);

        MainActivity main = Screens.resultsTab();
        ResultslistpageActivity page = Robolectric.buildActivity(ResultslistpageActivity.class,
                Screens.openCategory(main, "其他成果")).setup().get();
        final RecyclerView rows = page.findViewById(R.id.resultslistpage_recycler);
        Wait.until("listed", () -> rows.getAdapter().getItemCount() == 1);
        // The row's title icon is tapped first and its edit icon second. The edit tap starts the
        // form.
        Wait.click(Screens.row(rows, 0).findViewById(R.id.item_of_result_title_iv));
        Wait.click(Screens.row(rows, 0).findViewById(R.id.item_of_result_edit_iv));
        UploadOtherResultsActivity form = Robolectric.buildActivity(UploadOtherResultsActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        final RecyclerView grid = form.findViewById(R.id.add_image_recycler_view);
        // The two items are the server picture and the add tile.
        Wait.until("its picture shown", () -> grid.getAdapter().getItemCount() == 2);
        return form;
    }

    /** taps the add tile and hands back what the capture screen took */
    private static void capture(Activity form, RecyclerView grid, File picture) {
        // The add tile is always the last item, so its index is the count minus one.
        int addTile = grid.getAdapter().getItemCount() - 1;
        Wait.click(Screens.row(grid, addTile).findViewById(R.id.iv_pic));
        ShadowActivity.IntentForResult capture = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CaptureSpeedyActivity.class.getName(), capture.intent.getComponent().getClassName());
        assertEquals(555, capture.intent.getIntExtra("acagrid.Capture.MODE", 0));
        // Delivers an OK result as if the capture screen returned, with the picture's absolute
        // path in the "tupian" list.
        shadowOf(form).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("tupian", new ArrayList<>(Arrays.asList(picture.getAbsolutePath()))));
        Screens.settle();
    }

    /** a taken picture in the capture directory */
    private File picture(String name) throws Exception {
        // A 64 by 48 image filled with one colour is enough for a real JPEG file. mkdirs creates
        // the capture directory on first use.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        File file = new File(taken, name);
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    private static PostResultBean saved(String name) {
        // Returns the first result with that name, or null if there is none, so it can serve as a
        // wait condition.
        for (PostResultBean r : StandIn.list("results", PostResultBean.class)) {
            if (name.equals(r.getName())) {
                return r;
            }
        }
        return null;
    }
}

/*
 * Drives the material page preview under Robolectric against StandIn. Each test logs in a fresh
 * mobile number, stores results and a material for it, then opens the preview either through the
 * material tab's list or directly with the stored material as a parcelled extra, and reads the
 * ViewPager's pages. The helpers move the pager and idle the main looper before reading a page,
 * click one item of the insert, edit or settings popup, and collect directory rows by laying out
 * whole directory pages. Every change made in the preview is checked both on screen and in the
 * material read back from StandIn, so each check waits until the request has landed.
 */
package com.jalbebex.research.module_material.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.module_material.Screens;
import com.jalbebex.research.module_material.adapter.HeadAdapter2;
import com.jalbebex.research.module_material.bean.MaterialListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page preview of a material: cover, directory, content pages, blank pages, settings, cover edit. */
@RunWith(RobolectricTestRunner.class)
public class GeneratePDFActivitysTest {

    /**
     * Picture URL the stored material must list for an inserted blank page, and must no longer
     * list once that page is removed.
     */
    private static final String BLANK = "/resource/group1/A4ImageUrl.jpg";
    /**
     * Set anew for every test, so the results and materials a test stores belong to a user that
     * has nothing else.
     */
    private String mobile;

    @Before
    public void setUp() {
        // StandIn is started before logIn, and logIn comes before any addResult call, because
        // results are stored under the logged-in mobile.
        StandIn.start();
        mobile = Screens.newMobile();
        StandIn.logIn(mobile, "李四");
    }

    /** the material tab, the row's edit button, the preview it opens */
    private GeneratePDFActivitys openFromTheList() {
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        tab.putExtra("xianshi", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        RecyclerView rows = main.findViewById(R.id.materia_info_rv);
        // Screens.row waits until the tab has loaded its list. Row 0 is the material the test just
        // stored, because the user is new and owns only that one.
        View row = Screens.row(rows, 0);
        row.findViewById(R.id.material_adapter_display_img).performClick();
        row.findViewById(R.id.material_adapter_bianji).performClick();
        // Robolectric records the started intent but does not launch the activity, so the test
        // builds the preview from that intent itself.
        Intent preview = shadowOf(main).getNextStartedActivity();
        // The list opens the preview with type 2, whereas open() below passes 1, as after making a
        // material.
        assertEquals(2, preview.getIntExtra("type", 0));
        return Robolectric.buildActivity(GeneratePDFActivitys.class, Screens.parcelled(preview)).setup().get();
    }

    private static int pages(GeneratePDFActivitys preview) {
        // A fixed settle rather than a wait, for counts that follow from the material as first
        // loaded; waitForPages polls for counts that change only after a request returns.
        Screens.settle();
        ViewPager vp = preview.findViewById(R.id.generate_recycler_vp);
        return vp.getAdapter().getCount();
    }

    private static void waitForPages(final GeneratePDFActivitys preview, final int n) {
        Screens.waitFor(n + " pages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager vp = preview.findViewById(R.id.generate_recycler_vp);
                return vp.getAdapter().getCount() == n;
            }
        });
    }

    private static void goTo(GeneratePDFActivitys preview, int page) {
        ViewPager vp = preview.findViewById(R.id.generate_recycler_vp);
        // settle lets the pager create the pages around the new position before a popup action
        // works on the current page.
        vp.setCurrentItem(page);
        Screens.settle();
    }

    /** the page view shown at this pager position */
    private static View page(GeneratePDFActivitys preview, int position) {
        ViewPager vp = preview.findViewById(R.id.generate_recycler_vp);
        vp.setCurrentItem(position);
        Screens.settle();
        try {
            // ViewPager.LayoutParams keeps the page position in a field that is not public, so it
            // is read by reflection. A child's index is not its page position, because the pager
            // holds only the pages near the current one.
            java.lang.reflect.Field f = ViewPager.LayoutParams.class.getDeclaredField("position");
            f.setAccessible(true);
            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                if (f.getInt(child.getLayoutParams()) == position) {
                    return child;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Reached when no child of the pager carries that position.
        throw new AssertionError("no page " + position);
    }

    /** a tool button (insert or edit) and the popup's one item */
    private static void popupAction(GeneratePDFActivitys preview, int button) {
        preview.findViewById(button).performClick();
        // The popup is taken from the shadow application as the latest one shown; both tool
        // buttons open a popup whose single item has the same id.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pdf_popup_edit_layout).performClick();
    }

    /** one row of the settings popup */
    private static void setting(GeneratePDFActivitys preview, int row) {
        preview.findViewById(R.id.generate_settings).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(row).performClick();
        // Lets the main looper run whatever the row's click posted before the caller reads pages
        // or the stored material.
        Screens.settle();
    }

    /** the directory rows (name and start page) of every directory page */
    private static List<String> directory(GeneratePDFActivitys preview, int firstPage, int lastPage) {
        List<String> out = new ArrayList<>();
        for (int p = firstPage; p <= lastPage; p++) {
            View page = page(preview, p);
            // laid out whole, as for the PDF (convertViewToBitmap), so every row is there
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            page.measure(unspecified, unspecified);
            page.layout(0, 0, page.getMeasuredWidth(), page.getMeasuredHeight());
            // Each row reads as "name startPage", for example "论文一 1", the form in which the tests
            // give their expected directory.
            RecyclerView rv = page.findViewById(R.id.frist_head_recycler);
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                View row = Screens.row(rv, i);
                out.add(((TextView) row.findViewById(R.id.head_adapter_name)).getText() + " "
                        + ((TextView) row.findViewById(R.id.head_adapter_shu)).getText());
            }
        }
        return out;
    }

    /** the preview of a stored material, opened as after making it */
    private static GeneratePDFActivitys open(JsonObject material) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneratePDFActivitys.class);
        // The stored JSON is turned into the app's bean by Gson, so StandIn's field names must
        // match the bean's fields for the preview to see them.
        intent.putExtra("generate", new Gson().fromJson(material, MaterialListBean.ListBean.class));
        intent.putExtra("type", 1);
        return Robolectric.buildActivity(GeneratePDFActivitys.class, Screens.parcelled(intent)).setup().get();
    }

    private static String footer(View page) {
        TextView footer = page.findViewById(R.id.item_base_footers);
        // "hidden" stands in the returned list for a page whose number is not shown, so
        // page-number lists can be compared whole.
        return footer.getVisibility() == View.VISIBLE ? footer.getText().toString() : "hidden";
    }

    /**
     * False for a page that has no picture, such as the blank page added for duplex print.
     */
    private static boolean showsPicture(View page) {
        ImageView img = page.findViewById(R.id.item_base_img);
        // Glide keeps its request in the view's tag
        return img.getTag() != null;
    }

    @Test
    public void previewShowsThePagesInsertsAndRemovesABlankPageAndEditsTheCover() {
        // Three pictures for the paper and two for the patent: seven pages with the cover and one
        // directory page.
        int paper = Screens.addResult(mobile, 2, "论文一", 3);
        int patent = Screens.addResult(mobile, 5, "专利一", 2);
        int id = Screens.addMaterial(mobile, "预览材料", paper, patent).get("id").getAsInt();
        final GeneratePDFActivitys preview = openFromTheList();

        // cover, directory, 3 + 2 picture pages
        assertEquals(7, pages(preview));
        // The label reads current page over page count, here the first of seven.
        assertEquals("1/7", ((TextView) preview.findViewById(R.id.generate_seekbar_pages)).getText().toString());
        View cover = page(preview, 0);
        assertEquals("预览材料", ((TextView) cover.findViewById(R.id.generate_cover_page_title)).getText().toString());
        assertEquals("李四", ((TextView) cover.findViewById(R.id.generate_cover_page_neam)).getText().toString());
        // Start pages are counted from the first picture page: the paper starts at 1 and the
        // patent after its 3 pictures, at 1 + 3 = 4.
        assertEquals(Arrays.asList("论文一 1", "专利一 4"), directory(preview, 1, 1));

        // a blank page before the first picture
        goTo(preview, 2);
        // Position 2 is the paper's first picture. Inserting puts a blank page before it, giving 8
        // pages, and the stored paper then has 4 pictures with the blank one first.
        popupAction(preview, R.id.generate_inserts);
        waitForPages(preview, 8);
        List<String> urls = Screens.pictureUrls(Screens.material(id), 0);
        assertEquals(4, urls.size());
        assertEquals(BLANK, urls.get(0));

        // and removed again from its page
        goTo(preview, 2);
        // Position 2 is now the blank page, so editing it removes it and leaves the paper's 3
        // original pictures.
        popupAction(preview, R.id.generate_edits);
        waitForPages(preview, 7);
        urls = Screens.pictureUrls(Screens.material(id), 0);
        assertEquals(3, urls.size());
        assertTrue(!urls.contains(BLANK));

        // the cover
        goTo(preview, 0);
        // Editing on the cover starts the cover editor for a result, with request code 1233,
        // instead of removing a page.
        popupAction(preview, R.id.generate_edits);
        ShadowActivity.IntentForResult edit = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(1233, edit.requestCode);
        final EditCoverPageActivity cover2 = Robolectric.buildActivity(EditCoverPageActivity.class, Screens.parcelled(edit.intent)).setup().get();
        // The editor opens filled with the material's current title.
        assertEquals("预览材料", ((EditText) cover2.findViewById(R.id.edit_biaoti)).getText().toString());
        ((EditText) cover2.findViewById(R.id.edit_name)).setText("王五");
        ((EditText) cover2.findViewById(R.id.edit_biaoti)).setText("新的标题");
        ((EditText) cover2.findViewById(R.id.edit_danwei)).setText("某大学");
        cover2.findViewById(R.id.edit_queren).performClick();
        // Confirming saves through a request and finishes the editor only afterwards, so the test
        // waits for it to finish.
        Screens.waitFor("the cover saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cover2.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(cover2).getResultCode());
        // Robolectric does not deliver the editor's result by itself, so it is handed back to the
        // preview with the request's own intent.
        shadowOf(preview).receiveResult(edit.intent, Activity.RESULT_OK, Screens.parcelled(shadowOf(cover2).getResultIntent()));
        cover = page(preview, 0);
        assertEquals("新的标题", ((TextView) cover.findViewById(R.id.generate_cover_page_title)).getText().toString());
        assertEquals("王五", ((TextView) cover.findViewById(R.id.generate_cover_page_neam)).getText().toString());
        assertEquals("某大学", ((TextView) cover.findViewById(R.id.generate_cover_page_unit)).getText().toString());
        // Title, author and unit are checked in the stored material as name, author and company.
        JsonObject stored = Screens.material(id);
        assertEquals("新的标题", stored.get("name").getAsString());
        assertEquals("王五", stored.get("author").getAsString());
        assertEquals("某大学", stored.get("company").getAsString());
    }

    @Test
    public void duplexPrintPadsAnOddResultAfterItsLastPictureAndNumbersEveryPage() {
        int paper = Screens.addResult(mobile, 2, "论文一", 3);
        int patent = Screens.addResult(mobile, 5, "专利一", 2);
        int id = Screens.addMaterial(mobile, "双面材料", paper, patent).get("id").getAsInt();
        GeneratePDFActivitys preview = open(Screens.material(id));
        // Duplex print pads the paper, which has an odd count of 3 pictures, with one blank page:
        // 7 pages become 8.
        setting(preview, R.id.pdf_popup_setting_print);
        waitForPages(preview, 8);
        setting(preview, R.id.pdf_popup_setting_code);
        // Both settings are stored on the material as the flag 1.
        assertEquals(1, Screens.material(id).get("duplexPrint").getAsInt());
        assertEquals(1, Screens.material(id).get("pageNumber").getAsInt());

        // cover, directory, A1 A2 A3 blank, B1 B2
        List<Boolean> pictures = new ArrayList<>();
        List<String> numbers = new ArrayList<>();
        // Positions 2 to 7 are the six pages after the cover and the directory.
        for (int p = 2; p < 8; p++) {
            pictures.add(showsPicture(page(preview, p)));
            numbers.add(footer(page(preview, p)));
        }
        assertEquals(Arrays.asList(true, true, true, false, true, true), pictures);
        // Numbering counts the padding page too, starting from 1 on the first page after the
        // directory.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6"), numbers);
        // The patent now starts at 5: paper pages 1 to 3, the blank page at 4, then the patent.
        assertEquals(Arrays.asList("论文一 1", "专利一 5"), directory(preview, 1, 1));

        // the blank page is no picture of the result: nothing is removed from it
        goTo(preview, 5);
        // Position 5 is the padding page. Editing it shows a refusal toast, and the paper keeps
        // its 3 stored pictures.
        popupAction(preview, R.id.generate_edits);
        Screens.settle();
        assertEquals("此页非成果页，不可删除", ShadowToast.getTextOfLatestToast());
        assertEquals(3, Screens.pictureUrls(Screens.material(id), 0).size());
    }

    @Test
    public void essenceDirectoryGivesEachResultOnceAtItsFirstPage() {
        int a = Screens.addResult(mobile, 2, "论文一", 3);
        int b = Screens.addResult(mobile, 2, "论文二", 2);
        int c = Screens.addResult(mobile, 2, "论文三", 1);
        // Three papers with 3, 2 and 1 pictures give start pages 1, 1 + 3 = 4 and 4 + 2 = 6, with
        // one directory row for each result.
        int id = Screens.addMaterial(mobile, "精华材料", a, b, c).get("id").getAsInt();
        GeneratePDFActivitys preview = open(Screens.material(id));
        setting(preview, R.id.pdf_popup_setting_essence);
        // The essence flag is written by a request, so the test waits for it to be stored before
        // reading the directory.
        Screens.waitFor("essence kept", () -> Screens.material(id).get("essence").getAsInt() == 1);
        assertEquals(Arrays.asList("论文一 1", "论文二 4", "论文三 6"), directory(preview, 1, 1));
    }

    @Test
    public void anEssenceDirectoryRowReusedForAResultWithoutEssencePicturesIsHidden() {
        // A material built straight from JSON: the first result has an essence picture and the
        // second has none.
        MaterialListBean.ListBean material = new Gson().fromJson("{\"essence\":1,\"materialResults\":["
                + "{\"result\":{\"name\":\"论文一\"},\"pictures\":[{\"isEssence\":1}]},"
                + "{\"result\":{\"name\":\"论文二\"},\"pictures\":[{\"isEssence\":0}]}]}", MaterialListBean.ListBean.class);
        // The adapter is driven directly so that one view holder can be bound twice, as when a row
        // is recycled while scrolling.
        RecyclerView.Adapter adapter = new HeadAdapter2(RuntimeEnvironment.getApplication(), material);
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("论文一", ((TextView) row.itemView.findViewById(R.id.head_adapter_name)).getText().toString());
        // the same row scrolled on to the result without essence pictures
        adapter.bindViewHolder(row, 1);
        // Binding the second result hides the row, so the row that was visible for the first
        // result does not stay shown.
        assertEquals(View.GONE, row.itemView.getVisibility());
    }

    /** n results of one picture each, named 成果01.. */
    private int[] results(int n) {
        int[] ids = new int[n];
        for (int i = 0; i < n; i++) {
            // Names carry a two-digit number (01, 02 ...) so they match entries(n) exactly.
            ids[i] = Screens.addResult(mobile, 2, String.format("成果%02d", i + 1), 1);
        }
        return ids;
    }

    private static List<String> entries(int n) {
        List<String> out = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            // With one picture each, result i starts on directory page number i.
            out.add(String.format("成果%02d %d", i, i));
        }
        return out;
    }

    @Test
    public void twentyThreeDirectoryRowsTakeASecondDirectoryPageAndThePagesAfterItCountFromOne() {
        int id = Screens.addMaterial(mobile, "二十三项", results(23)).get("id").getAsInt();
        GeneratePDFActivitys preview = open(Screens.material(id));
        // cover, two directory pages, 23 picture pages
        assertEquals(26, pages(preview));
        assertEquals(entries(23), directory(preview, 1, 2));

        setting(preview, R.id.pdf_popup_setting_code);
        // Position 3 is the first page after the cover and both directory pages, numbered 1;
        // position 25, the last page, is numbered 23.
        assertEquals("1", footer(page(preview, 3)));
        assertEquals("23", footer(page(preview, 25)));

        // a blank page before the picture shown first
        goTo(preview, 3);
        // Inserting at position 3 adds a blank page before the first result's picture, giving 27
        // pages. The second result still has its single picture.
        popupAction(preview, R.id.generate_inserts);
        waitForPages(preview, 27);
        JsonObject stored = Screens.material(id);
        assertEquals(BLANK, Screens.pictureUrls(stored, 0).get(0));
        assertEquals(1, Screens.pictureUrls(stored, 1).size());
    }

    @Test
    public void fiftyOneDirectoryRowsTakeThreeDirectoryPagesAndKeepEveryEntry() {
        int id = Screens.addMaterial(mobile, "五十一项", results(51)).get("id").getAsInt();
        GeneratePDFActivitys preview = open(Screens.material(id));
        // 51 rows need three directory pages: 1 + 3 + 51 = 55 pages.
        assertEquals(1 + 3 + 51, pages(preview));
        assertEquals(entries(51), directory(preview, 1, 3));

        // removing the first picture page removes the first result's picture
        goTo(preview, 4);
        // Position 4 is the first picture page. Removing it leaves 54 pages, the first result with
        // no pictures and the second still with one.
        popupAction(preview, R.id.generate_edits);
        waitForPages(preview, 54);
        JsonObject stored = Screens.material(id);
        assertEquals(0, Screens.pictureUrls(stored, 0).size());
        assertEquals(1, Screens.pictureUrls(stored, 1).size());
    }
}

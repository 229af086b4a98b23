/*
 * Opens a category's list page or the recycle bin from the results tab and drives it against
 * results seeded in StandIn. It covers listing, search, sharing, editing, moving to the bin,
 * restoring, destroying and clearing. Each test seeds before opening, then polls both the
 * recycler's adapter count and StandIn's stored copies until they reflect an action. tearDown
 * resets the RxJava hooks that setUp replaced, so later tests get the normal schedulers.
 */
package com.jalbebex.research.module_results.activity1;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;
import com.jalbebex.research.module_results.Screens;
import com.jalbebex.research.module_results.activity.UploadPaperResultsActivity;
import com.jalbebex.research.module_results.bean.AssociationBean;
import com.jalbebex.research.module_results.bean.InfoAuthorBean;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultPictureBean;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A category's list page and the recycle bin, opened from the results tab, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ResultslistpageActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        Screens.freshEventBus();
        // one request at a time, answered in the order sent: the page loads its list twice on
        // open, and a search must not be overtaken by the second load's answer
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aCategoryListsSearchesSharesEditsAndMovesToTheBin() {
        String mobile = "13300000721";
        StandIn.logIn(mobile, "郑一");
        // Two papers and one patent are seeded, so a count of 2 on the paper page shows the patent
        // is left out. Only the first paper gets an author and a picture.
        PostResultBean one = Screens.result("细胞论文", 2, "论文");
        InfoAuthorBean author = new InfoAuthorBean();
        author.setEditor("郑一");
        one.setEditors(new ArrayList<>(Arrays.asList(author)));
        PostResultPictureBean picture = new PostResultPictureBean();
        picture.setPicUrl("/resource/group1/M00/cell.jpg");
        one.setPictures(new ArrayList<>(Arrays.asList(picture)));
        one = StandIn.add("results", mobile, one, PostResultBean.class);
        PostResultBean two = StandIn.add("results", mobile, Screens.result("基因论文", 2, "论文"), PostResultBean.class);
        StandIn.add("results", mobile, Screens.result("一项专利", 5, "专利"), PostResultBean.class);

        ResultslistpageActivity page = open("论文");
        final RecyclerView rows = page.findViewById(R.id.resultslistpage_recycler);
        Wait.until("results listed", () -> rows.getAdapter().getItemCount() == 2);
        // The authors column shows the editor names.
        assertEquals("郑一", text(Screens.row(rows, R.id.item_of_result_title_iv, "细胞论文"), R.id.item_of_result_authors_iv));
        // the attachment mark: on the row with a picture only
        assertEquals(View.VISIBLE, Screens.row(rows, R.id.item_of_result_title_iv, "细胞论文").findViewById(R.id.related_fujian).getVisibility());
        assertEquals(View.GONE, Screens.row(rows, R.id.item_of_result_title_iv, "基因论文").findViewById(R.id.related_fujian).getVisibility());

        // search by name (the keyboard's search action)
        EditText search = page.findViewById(R.id.resultslistpage_search);
        search.setText("基因");
        // The search runs on the keyboard's search action, not on typing. 基因 matches only one of
        // the two names.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until("one found", () -> rows.getAdapter().getItemCount() == 1);
        View row = Screens.row(rows, 0);
        assertEquals("基因论文", text(row, R.id.item_of_result_title_iv));

        // share it to WeChat
        Wait.click(row.findViewById(R.id.item_of_result_title_iv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_of_result_action_lay).getVisibility());
        Wait.click(row.findViewById(R.id.item_of_result_share_iv));
        // The share dialog's target tagged 0 is expected to be WEIXIN.
        Wait.click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(0));
        ShareAction shared = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        // The shared link ends with the result's id. The title is the category, a full-width
        // colon, the name and .pdf.
        assertEquals("https://app.example/clab/auth/pages/result/" + two.getId(), shared.getWeb().toUrl());
        assertEquals("论文：基因论文.pdf", shared.getWeb().getTitle());

        // edit opens the paper form with this result
        Wait.click(row.findViewById(R.id.item_of_result_edit_iv));
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(UploadPaperResultsActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the result under the "edit" extra, matched by id.
        assertEquals(two.getId(), ((PostResultBean) form.getSerializableExtra("edit")).getId());

        // move it to the recycle bin
        Wait.click(row.findViewById(R.id.item_of_result_delete_iv));
        Screens.clickInDialog(R.id.confirm_btn);
        final String id = two.getId();
        // A delete from a category only sets the delete flag, and the record stays in StandIn.
        Wait.until("moved to the bin", () -> stored(id).getIsDelete() == 1);
        // The remaining paper must be the only row left.
        Wait.until("the other result listed", () -> rows.getAdapter().getItemCount() == 1
                && "细胞论文".equals(text(Screens.row(rows, 0), R.id.item_of_result_title_iv)));
    }

    @Test
    public void theRecycleBinRestoresDestroysAndClears() {
        String mobile = "13300000722";
        StandIn.logIn(mobile, "郑二");
        List<String> ids = new ArrayList<>();
        // All four papers are seeded with their delete flag at 1, so they all sit in the bin. ids
        // keeps their order for the later checks.
        for (String name : new String[]{"废论文甲", "废论文乙", "废论文丙", "废论文丁"}) {
            PostResultBean r = Screens.result(name, 2, "论文");
            r.setIsDelete(1);
            ids.add(StandIn.add("results", mobile, r, PostResultBean.class).getId());
        }

        ResultslistpageActivity bin = open("回收站");
        // The bin page shows the clear button and hides the upload button.
        assertEquals(View.VISIBLE, bin.findViewById(R.id.resultslistpage_qingkong).getVisibility());
        assertEquals(View.GONE, bin.findViewById(R.id.resultslistpage_upload).getVisibility());
        final RecyclerView rows = bin.findViewById(R.id.resultslistpage_recycler);
        Wait.until("bin listed", () -> rows.getAdapter().getItemCount() == 4);

        // restore 甲
        View row = Screens.row(rows, R.id.item_of_result_title_iv, "废论文甲");
        // Each bin row shows its category name.
        assertEquals("论文", text(row, R.id.item_linearlayout3_text));
        Wait.click(row.findViewById(R.id.item_of_result_title_iv));
        // A bin row opens a second action bar, which holds restore and destroy.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_of_result_action_lay1).getVisibility());
        Wait.click(row.findViewById(R.id.item_of_result_reset_iv));
        final String first = ids.get(0);
        // Restoring sets the flag back to 0, and the row leaves the bin.
        Wait.until("restored", () -> stored(first).getIsDelete() == 0);
        Wait.until("three left", () -> rows.getAdapter().getItemCount() == 3);

        // destroy 乙
        row = Screens.row(rows, R.id.item_of_result_title_iv, "废论文乙");
        Wait.click(row.findViewById(R.id.item_of_result_title_iv));
        Wait.click(row.findViewById(R.id.item_of_result_destroy_iv));
        Screens.clickInDialog(R.id.confirm_btn);
        final String second = ids.get(1);
        // Destroying removes the record from StandIn, unlike a move to the bin.
        Wait.until("destroyed", () -> stored(second) == null);
        Wait.until("two left", () -> rows.getAdapter().getItemCount() == 2);

        // clear the rest
        Wait.click(bin.findViewById(R.id.resultslistpage_qingkong));
        Screens.clickInDialog(R.id.confirm_btn);
        // Clear removes both remaining records. The restored first paper must be untouched, with
        // its flag still 0.
        Wait.until("cleared", () -> stored(ids.get(2)) == null && stored(ids.get(3)) == null);
        final View empty = bin.findViewById(R.id.resultslistpage_null);
        Wait.until("empty bin shown", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(0, stored(first).getIsDelete());
    }

    @Test
    public void aSearchThatFindsNothingShowsTheEmptyViewWithAdd() {
        String mobile = "13300000723";
        StandIn.logIn(mobile, "郑三");
        StandIn.add("results", mobile, Screens.result("水稻论文", 2, "论文"), PostResultBean.class);
        ResultslistpageActivity page = open("论文");
        final RecyclerView rows = page.findViewById(R.id.resultslistpage_recycler);
        Wait.until("listed", () -> rows.getAdapter().getItemCount() == 1);

        EditText search = page.findViewById(R.id.resultslistpage_search);
        search.setText("小麦");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final View empty = page.findViewById(R.id.resultslistpage_null);
        // A search with no match shows the empty view together with the add button, and the list
        // holds no rows.
        Wait.until("empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.resultslistpage_add).getVisibility());
    }

    @Test
    public void editingAResultWithoutAuthorsKeepsItsTopics() {
        String mobile = "13300000724";
        StandIn.logIn(mobile, "郑四");
        PostResultBean project = StandIn.add("results", mobile, Screens.result("一个课题", 1, "课题"), PostResultBean.class);
        PostResultBean paper = Screens.result("无作者论文", 2, "论文");
        AssociationBean topic = new AssociationBean();
        AssociationBean.ResultBean linked = new AssociationBean.ResultBean();
        linked.setId(Integer.parseInt(project.getId()));
        linked.setName("一个课题");
        topic.setResult(linked);
        paper.setTopics(new ArrayList<>(Arrays.asList(topic)));
        StandIn.add("results", mobile, paper, PostResultBean.class);
        // related_topics is emptied first, so the later check passes only if the edit stored the
        // paper's topic there.
        Hawk.put("related_topics", new ArrayList<AssociationBean>());

        ResultslistpageActivity page = open("论文");
        final RecyclerView rows = page.findViewById(R.id.resultslistpage_recycler);
        Wait.until("listed", () -> rows.getAdapter().getItemCount() == 1);
        View row = Screens.row(rows, 0);
        Wait.click(row.findViewById(R.id.item_of_result_title_iv));
        Wait.click(row.findViewById(R.id.item_of_result_edit_iv));

        // The paper was seeded without editors, and its single topic must still be kept.
        List<AssociationBean> kept = Hawk.get("related_topics");
        assertEquals(1, kept.size());
        assertEquals(Integer.parseInt(project.getId()), kept.get(0).getResult().getId());
    }

    /** the list page of a category, opened from the results tab */
    private static ResultslistpageActivity open(String category) {
        // Opens the results tab, takes the intent it starts for the category and builds the list
        // page from it. Passing 回收站 opens the bin.
        MainActivity main = Screens.resultsTab();
        Intent intent = Screens.openCategory(main, category);
        return Robolectric.buildActivity(ResultslistpageActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** the stand-in's copy of a result, or null when it is gone */
    private static PostResultBean stored(String id) {
        // Linear search of StandIn's results by id. Null means the record no longer exists.
        for (PostResultBean r : StandIn.list("results", PostResultBean.class)) {
            if (id.equals(r.getId())) {
                return r;
            }
        }
        return null;
    }
}

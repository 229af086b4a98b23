/*
 * Opens a category's drafts by the route a user takes, from the results tab through the category's
 * list page. It then checks listing, editing and moving a draft to the bin. Each test seeds
 * StandIn before opening any screen and polls the drafts recycler until the server's answer shows.
 * setUp restarts StandIn and gives each test a fresh event bus.
 */
package com.jalbebex.research.module_results.activity1;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;
import com.jalbebex.research.module_results.Screens;
import com.jalbebex.research.module_results.activity.UploadOtherResultsActivity;
import com.jalbebex.research.module_results.bean.AssociationBean;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The drafts of a category, opened from its list page, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DraftlistpageActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        Screens.freshEventBus();
    }

    @Test
    public void draftsAreListedEditedAndMovedToTheBin() {
        String mobile = "13300000731";
        StandIn.logIn(mobile, "冯一");
        // An uploaded result of the same category is seeded next to the two drafts, so a count of
        // 2 shows that the page lists drafts only.
        StandIn.add("results", mobile, Screens.result("已上传的其他成果", 14, "其他成果"), PostResultBean.class);
        PostResultBean first = StandIn.add("results", mobile, draft("草稿一"), PostResultBean.class);
        PostResultBean second = StandIn.add("results", mobile, draft("草稿二"), PostResultBean.class);

        DraftlistpageActivity drafts = open("其他成果");
        final RecyclerView rows = drafts.findViewById(R.id.draftlistpage_recycler);
        Wait.until("drafts listed", () -> rows.getAdapter().getItemCount() == 2);
        // The header shows the category name followed by the number of drafts.
        assertEquals("其他成果2", ((TextView) drafts.findViewById(R.id.draftlistpage_name)).getText().toString());

        View row = Screens.row(rows, R.id.item_of_result_title_iv, "草稿一");
        // The title is clicked first so the row shows its action buttons before edit or delete is
        // clicked.
        Wait.click(row.findViewById(R.id.item_of_result_title_iv));
        Wait.click(row.findViewById(R.id.item_of_result_edit_iv));
        Intent form = shadowOf(drafts).getNextStartedActivity();
        assertEquals(UploadOtherResultsActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the draft itself under the "edit" extra, matched here by id.
        assertEquals(first.getId(), ((PostResultBean) form.getSerializableExtra("edit")).getId());

        row = Screens.row(rows, R.id.item_of_result_title_iv, "草稿二");
        Wait.click(row.findViewById(R.id.item_of_result_title_iv));
        Wait.click(row.findViewById(R.id.item_of_result_delete_iv));
        Screens.clickInDialog(R.id.confirm_btn);
        final String id = second.getId();
        // Polls StandIn's stored results. The condition stays false while the deleted draft is
        // missing, and until it is found with its delete flag at 1.
        Wait.until("moved to the bin", () -> {
            for (PostResultBean r : StandIn.list("results", PostResultBean.class)) {
                if (id.equals(r.getId())) {
                    return r.getIsDelete() == 1;
                }
            }
            return false;
        });
        // After the move, both the list and the header count drop to one.
        Wait.until("one draft left", () -> rows.getAdapter().getItemCount() == 1
                && "其他成果1".equals(((TextView) drafts.findViewById(R.id.draftlistpage_name)).getText().toString()));
    }

    @Test
    public void editingADraftWithoutAuthorsOpensItsFormWithItsTopics() {
        String mobile = "13300000732";
        StandIn.logIn(mobile, "冯二");
        PostResultBean project = StandIn.add("results", mobile, Screens.result("课题丙", 1, "课题"), PostResultBean.class);
        PostResultBean d = draft("无作者草稿");
        AssociationBean topic = new AssociationBean();
        AssociationBean.ResultBean linked = new AssociationBean.ResultBean();
        // The topic links the draft to the project by the project's id, which StandIn gives as a
        // string and the topic holds as an int.
        linked.setId(Integer.parseInt(project.getId()));
        topic.setResult(linked);
        d.setTopics(new ArrayList<>(Arrays.asList(topic)));
        StandIn.add("results", mobile, d, PostResultBean.class);

        DraftlistpageActivity drafts = open("其他成果");
        final RecyclerView rows = drafts.findViewById(R.id.draftlistpage_recycler);
        Wait.until("draft listed", () -> rows.getAdapter().getItemCount() == 1);
        View row = Screens.row(rows, 0);
        Wait.click(row.findViewById(R.id.item_of_result_title_iv));
        Wait.click(row.findViewById(R.id.item_of_result_edit_iv));

        assertEquals(UploadOtherResultsActivity.class.getName(),
                shadowOf(drafts).getNextStartedActivity().getComponent().getClassName());
        // The edit click leaves the draft's linked topic in Hawk under related_topics.
        List<AssociationBean> kept = Hawk.get("related_topics");
        assertEquals(Integer.parseInt(project.getId()), kept.get(0).getResult().getId());
    }

    /**
     * Builds a result of category 14 with its draft flag set to 1, which is what puts it on the
     * drafts list.
     */
    private static PostResultBean draft(String name) {
        PostResultBean d = Screens.result(name, 14, "其他成果");
        d.setIsDrafe(1);
        return d;
    }

    /** the drafts of a category: results tab, the category's list page, its drafts entry */
    private static DraftlistpageActivity open(String category) {
        // The category's list page is built from the intent the results tab starts for that
        // category.
        MainActivity main = Screens.resultsTab();
        ResultslistpageActivity page = Robolectric.buildActivity(ResultslistpageActivity.class,
                Screens.openCategory(main, category)).setup().get();
        final View marker = page.findViewById(R.id.resultslistpage_shu);
        // The drafts entry is clicked only after this marker becomes visible, and the drafts
        // screen is built from the intent that click starts.
        Wait.until("drafts marked", () -> marker.getVisibility() == View.VISIBLE);
        Wait.click(page.findViewById(R.id.resultslistpage_draft_relative));
        return Robolectric.buildActivity(DraftlistpageActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
    }
}

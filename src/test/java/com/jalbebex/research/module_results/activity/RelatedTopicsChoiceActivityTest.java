/*
 * Seeds the StandIn server with results for a logged-in user: two type-1 projects, a type-2 paper
 * and a type-1 draft. The choice screen is expected to list only the two non-draft projects, with
 * the one already linked to the edited result checked. Confirming after checking the other should
 * keep both in Hawk under "related_topics", each carrying the source id given to starts. The
 * second test logs in a user with no results and expects the empty view.
 */
package com.jalbebex.research.module_results.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;
import com.jalbebex.research.module_results.Screens;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Related topics of a result, chosen from the user's projects (type 1) on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RelatedTopicsChoiceActivityTest {

    @Before
    public void setUp() {
        // Starts StandIn before each test, so the login and the results added below go to it.
        StandIn.start();
        Screens.freshEventBus();
    }

    @Test
    public void chosenProjectsAreKeptAsRelatedTopics() {
        String mobile = "13300000711";
        StandIn.logIn(mobile, "周一");
        // add returns the stored copy, whose id is a string; the test parses it to compare it with
        // the integer ids on the screen.
        PostResultBean a = StandIn.add("results", mobile, Screens.result("课题甲", 1, "课题"), PostResultBean.class);
        PostResultBean b = StandIn.add("results", mobile, Screens.result("课题乙", 1, "课题"), PostResultBean.class);
        StandIn.add("results", mobile, Screens.result("一篇论文", 2, "论文"), PostResultBean.class);
        PostResultBean draft = Screens.result("草稿课题", 1, "课题");
        // Draft projects are left out of the list, so with the paper also excluded only two rows
        // are expected.
        draft.setIsDrafe(1);
        StandIn.add("results", mobile, draft, PostResultBean.class);

        // the result being edited already names 课题乙
        AssociationBean linked = new AssociationBean();
        AssociationBean.ResultBean r = new AssociationBean.ResultBean();
        // Naming this id in an existing link is what makes its row start checked.
        r.setId(Integer.parseInt(b.getId()));
        linked.setResult(r);
        // A plain activity serves as the caller, so the intent built by starts can be read from
        // its shadow.
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        // "55" is the source id that every kept topic is expected to carry.
        RelatedTopicsChoiceActivity.starts(form, "55", new ArrayList<>(Arrays.asList(linked)));
        RelatedTopicsChoiceActivity screen = Robolectric.buildActivity(RelatedTopicsChoiceActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        final RecyclerView rows = screen.findViewById(R.id.item_of_related_view_view);
        Wait.until("projects listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        View first = Screens.row(rows, R.id.related_item_tv, "课题甲");
        View second = Screens.row(rows, R.id.related_item_tv, "课题乙");
        assertEquals(false, ((CheckBox) first.findViewById(R.id.related_item_checkbox)).isChecked());
        assertEquals(true, ((CheckBox) second.findViewById(R.id.related_item_checkbox)).isChecked());

        first.findViewById(R.id.related_item_checkbox).performClick();
        Wait.click(screen.findViewById(R.id.related_sure_selected_tv));

        assertTrue(screen.isFinishing());
        List<AssociationBean> topics = Hawk.get("related_topics");
        Set<Integer> ids = new HashSet<>();
        for (AssociationBean t : topics) {
            ids.add(t.getResult().getId());
            // source_id is read from the Gson JSON tree, through its serialized field name.
            assertEquals("55", new Gson().toJsonTree(t).getAsJsonObject().get("source_id").getAsString());
        }
        // Comparing sets ignores the order in which the topics were kept.
        assertEquals(new HashSet<>(Arrays.asList(Integer.parseInt(a.getId()), Integer.parseInt(b.getId()))), ids);
    }

    @Test
    public void aUserWithoutProjectsSeesTheEmptyView() {
        // No results are added for this user, so the screen has no projects to list.
        StandIn.logIn("13300000712", "周二");
        RelatedTopicsChoiceActivity screen = Robolectric.buildActivity(RelatedTopicsChoiceActivity.class).setup().get();
        final View empty = screen.findViewById(R.id.resultslistpagesss_null);
        Wait.until("empty view shown", () -> empty.getVisibility() == View.VISIBLE);
        // When empty, the list container is hidden and only the empty view shows.
        assertEquals(View.GONE, screen.findViewById(R.id.activity_relate).getVisibility());
    }
}

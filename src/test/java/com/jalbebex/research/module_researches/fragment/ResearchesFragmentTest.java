/*
 * Drives the research tab of MainActivity under Robolectric and follows each tap to the screen it
 * starts. Robolectric does not launch started activities, so the tests read each intent from the
 * shadow and build the target activity by hand. The first test uses the user bound in setUp: it
 * waits for the business list and the project card, then opens a business page, the first
 * project's details, and the full project list with its second row. The second test first shows
 * the logged-out tab, then logs in a registered user through StandIn and checks that the tab loads
 * without RxJava errors.
 */
package com.jalbebex.research.module_researches.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalbebex.research.BoundUser;
import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;
import com.jalbebex.research.common.BaseWebActivity;
import com.jalbebex.research.common.Contants;
import com.jalbebex.research.module_researches.activity.DetailsActivity;
import com.jalbebex.research.module_researches.activity.ProjectActivity;
import com.orhanobut.hawk.Hawk;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The research tab of MainActivity: business items, my projects from the bound research system. */
@RunWith(RobolectricTestRunner.class)
public class ResearchesFragmentTest {

    @Before
    public void setUp() {
        // Runs before each test, so both tests start with a bound user; the second test undoes
        // this itself by deleting the kept user info.
        BoundUser.bind();
    }

    @Test
    public void theTabListsBusinessAndMyProjectsAndOpensThem() {
        // setup() runs the activity through create, start and resume, so the tabs exist before
        // they are tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_researches).performClick();
        final RecyclerView business = main.findViewById(R.id.research_project_recycler);
        final View projects = main.findViewById(R.id.research_project1);
        // The tab fills in after asynchronous loads, so asserting at once could see an empty list;
        // three rows are expected, the first of which is tapped below.
        Wait.until("business and my projects shown", () -> projects.getVisibility() == View.VISIBLE && business.getChildCount() == 3);

        // The header count of three matches the three rows that ProjectActivity lists later in
        // this test.
        assertEquals("我的项目（3）", text(main, R.id.research_project_number));
        assertEquals("高熵合金的低温韧性机理研究", text(main, R.id.research_project_title));
        assertEquals("2020-09-01", text(main, R.id.research_project_time));

        // a business item opens its page
        business.getChildAt(0).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so it must be read after
        // this click and before the next one.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.example/clab/auth/pages/kyitem/61", page.getStringExtra("url"));
        assertEquals("项目申报", page.getStringExtra("title"));

        // the card opens the first project
        main.findViewById(R.id.research_project_project1).performClick();
        // The card's intent is passed to the built DetailsActivity, so the project shown comes
        // from that intent's extras.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("高熵合金的低温韧性机理研究", text(details, R.id.activity_details_title));
        assertEquals("52071001", text(details, R.id.activity_details_name_inclusion_search));
        assertEquals("58万", text(details, R.id.activity_details_magazine));

        // "more" lists all projects; a row opens that project
        main.findViewById(R.id.research_project_more).performClick();
        ProjectActivity list = Robolectric.buildActivity(ProjectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("我的项目（3）", text(list, R.id.activity_project_title));
        RecyclerView rows = list.findViewById(R.id.activity_project_recycler);
        // The rows bind only after the main looper runs; without this idle the child count can
        // still be zero.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, rows.getChildCount());
        assertEquals("技术开发", ((TextView) rows.getChildAt(1).findViewById(R.id.project_adapter_project)).getText().toString());
        rows.getChildAt(1).performClick();
        // This intent was started by the list screen, so it is read from the list's shadow and not
        // from main's.
        DetailsActivity second = Robolectric.buildActivity(DetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("轻质结构件激光焊接工艺开发", text(second, R.id.activity_details_name));
        assertEquals("横向课题", text(second, R.id.activity_details_name_publication_name));
    }

    @Test
    public void theTabOpensLoggedOutAndForANewUserWithNoEmployer() {
        // With the kept user info removed, the tab opens logged out and shows the
        // research_project3 view.
        Hawk.delete(Contants.KEY_USER_INFO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_researches).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.research_project3).getVisibility());

        // a registered user gets an empty unit: business items, no research system to ask
        StandIn.logIn("13900000009", "李四");
        final List<Throwable> crashes = new ArrayList<>();
        // Collects errors that reach RxJava's global handler, so a failing load for a user with no
        // employer shows up in the assertion below and not elsewhere.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Switching to the home tab and back makes the research tab load again, now for the
        // logged-in user.
        main.findViewById(R.id.main_tab_home).performClick();
        main.findViewById(R.id.main_tab_researches).performClick();
        final RecyclerView business = main.findViewById(R.id.research_project_recycler);
        Wait.until("business shown", () -> business.getChildCount() == 3);
        // Lets queued work run while the collecting handler is still set, so late errors are
        // caught too.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Restores the default global handler so the collector does not carry over into other
        // tests.
        RxJavaPlugins.reset();
        // Comparing the list's text to "[]" makes a failure print the collected errors.
        assertEquals("[]", crashes.toString());
        assertEquals(View.GONE, main.findViewById(R.id.research_project1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.research_project_null).getVisibility());
    }

    /**
     * Casts the view by id; a missing view or one that is not a TextView makes the test fail with
     * an exception.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

/*
 * Checks that the Me page shows the logged-in user's name and that each of its rows starts the
 * expected screen.
 */
package com.jalbebex.research.module_home.activity;

import android.widget.TextView;

import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The "Me" page (opened from the home tab's header when a user is stored). */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Test
    public void theMePageShowsTheStoredUserAndEachRowOpensItsScreen() {
        StandIn.start();
        StandIn.logIn("13300000471", "我的页面");
        PersonalInfoActivity me = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        assertEquals("我的页面", ((TextView) me.findViewById(R.id.per_name_tv)).getText().toString());

        // Each next call takes one started intent off the queue, so each assert sees only the
        // screen started by its own tap.
        assertEquals(ChangePhoneNumberActivity.class.getName(), next(me, R.id.per_change_tel_lay));
        assertEquals(BindingActivity.class.getName(), next(me, R.id.per_bind_info_lay));
        assertEquals(SuggestionsActivity.class.getName(), next(me, R.id.per_feed_back_lay));
        assertEquals(AboutUsActivity.class.getName(), next(me, R.id.per_about_us_lay));
        assertEquals(PersonalInfoDetailActivity.class.getName(), next(me, R.id.per_name_ziliao));
    }

    /**
     * Clicks the row and returns the class name of the activity the page started next; if nothing
     * was started, reading its component throws and the test fails.
     */
    private static String next(PersonalInfoActivity me, int row) {
        Wait.click(me.findViewById(row));
        return shadowOf(me).getNextStartedActivity().getComponent().getClassName();
    }
}

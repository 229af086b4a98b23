/*
 * Checks that SplashActivity hands over directly to MainActivity and finishes, and that
 * MainActivity shows only its home tab among its fragments. After being recreated while on the
 * results tab, it must still hold exactly four tab fragments and be able to switch back to home.
 */
package com.jalbebex.research;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.jalbebex.research.login_register.SplashActivity;
import com.jalbebex.research.module_home.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainActivityAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        for (Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            // Exactly the HomeFragment instances must be visible; every other tab fragment must be
            // hidden.
            assertEquals(tab instanceof HomeFragment, tab.isVisible());
        }

        // recreated on the results tab (as after a rotation): the same four tabs, the results shown
        ((RadioButton) controller.get().findViewById(R.id.main_tab_results)).setChecked(true);
        // recreate() destroys the activity and builds a new instance, as a configuration change
        // does; the count of four would catch restored tabs being added a second time.
        MainActivity main = controller.recreate().get();
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        ((RadioButton) main.findViewById(R.id.main_tab_home)).setChecked(true);
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            assertEquals(tab instanceof HomeFragment, tab.isVisible());
        }
    }
}

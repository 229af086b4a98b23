/*
 * Checks that the result-management button on the import summary screen removes the Hawk entry the
 * import left behind and starts MainActivity on its results tab. A logged-in user and a stored
 * "activity_result_hownet" value are set up first. The screen is then built from an intent whose
 * "shumu" extra is 2, and the click's effects are read from Hawk and from the next started
 * activity.
 */
package com.jalbebex.research.module_results.activity1;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After an import, 管理成果 leaves the search behind and opens the results tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchImportActivityTest {

    @Test
    public void manageResultsClearsTheSearchAndOpensTheResultsTab() {
        StandIn.start();
        StandIn.logIn("13900000912", "李明");
        // The key has to exist before the click, so the later assertFalse shows that the click
        // removed it rather than that it was never set.
        Hawk.put("activity_result_hownet", "xunazhong");
        Intent imported = new Intent(RuntimeEnvironment.getApplication(), SearchImportActivity.class).putExtra("shumu", 2);
        SearchImportActivity done = Robolectric.buildActivity(SearchImportActivity.class, imported).setup().get();
        // The extra of 2 appears as the count at the start of the summary text.
        assertTrue(((TextView) done.findViewById(R.id.searchimport_text)).getText().toString().startsWith("您选择了2份论文"));

        done.findViewById(R.id.searchimport_managementresults).performClick();

        assertFalse(Hawk.contains("activity_result_hownet"));
        Intent next = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is built into a real MainActivity, so the check covers the tab that
        // the intent actually selects and not only the target class.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(R.id.main_tab_results, ((RadioGroup) main.findViewById(R.id.main_tabs)).getCheckedRadioButtonId());
    }
}

/*
 * Walks the retrieve screens with taps: each tap's intent is checked for its target class and that
 * screen is then built from it. The results screen starts three screens in turn, and each is
 * opened right after its tap, because the shadow hands out started intents one at a time. The last
 * screen is left through the toolbar's left button, which finishes it.
 */
package com.jalbebex.research.module_results.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalbebex.research.R;
import com.jalbebex.research.Wait;
import com.jalbebex.research.module_results.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The retrieve screens: 检索导入 opens the filter screen, which opens 筛选论文, 筛选专利 and 导入成功. */
@RunWith(RobolectricTestRunner.class)
public class RetrieveActivityTest {

    @Test
    public void retrieveOpensTheFilterAndImportScreens() {
        RetrieveActivity retrieve = Robolectric.buildActivity(RetrieveActivity.class).setup().get();
        // Both the retrieve screen and the filter screen show the same toolbar title.
        assertEquals("检索导入", title(retrieve));
        Wait.click(retrieve.findViewById(R.id.retrieve_btn));
        RetrieveResultsActivity results = open(retrieve, RetrieveResultsActivity.class);
        assertEquals("检索导入", title(results));

        // Each tap is followed at once by open, so every intent is taken before the next tap
        // starts another screen.
        Wait.click(results.findViewById(R.id.filtrate_paper_tv));
        assertEquals("筛选论文", title(open(results, FiltratePaperActivity.class)));
        Wait.click(results.findViewById(R.id.filtrate_patents_tv));
        assertEquals("筛选专利", title(open(results, FiltratePatentsActivity.class)));
        Wait.click(results.findViewById(R.id.retrieve_results_btn));
        // Built from the intent of the import button, the screen that reports a finished import.
        SuccessRetrieveResultsActivity done = open(results, SuccessRetrieveResultsActivity.class);
        assertEquals("导入成功", title(done));

        Wait.click(done.findViewById(R.id.toolbar_left_tv));
        // The toolbar's left button finishes the screen.
        assertTrue(done.isFinishing());
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.toolbar_title_tv)).getText().toString();
    }

    /**
     * Checks the started intent's class before building, so a wrong target fails with a clear
     * message.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}

/*
 * Checks both refusals of the search form in one run: search with no source selected, then with a
 * source selected but a blank name. Each refusal shows its own toast and starts no screen, which a
 * null next started activity confirms.
 */
package com.jalbebex.research.module_results.activity1;

import android.widget.EditText;

import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The literature search form refuses a search with no source or with nothing to search for. */
@RunWith(RobolectricTestRunner.class)
public class ResultNetworkActivityTest {

    @Test
    public void noSourceOrOnlyBlankTextsStopTheSearchWithTheirMessage() {
        StandIn.start();
        StandIn.logIn("13900000911", "李明");
        ResultNetworkActivity form = Robolectric.buildActivity(ResultNetworkActivity.class).setup().get();

        form.findViewById(R.id.activity_result_search).performClick();
        assertEquals("请选择文献库", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        form.findViewById(R.id.activity_result_hownet).performClick();
        ((EditText) form.findViewById(R.id.activity_result_name)).setText("  ");
        // The name now holds only spaces and nothing else was typed, which counts as no search
        // condition.
        form.findViewById(R.id.activity_result_search).performClick();
        assertEquals("请选择搜索条件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}

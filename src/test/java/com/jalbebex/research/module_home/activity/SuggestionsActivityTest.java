/*
 * Submits feedback through the suggestions screen, then checks the success toast and that the
 * server's feedback list holds an entry with this user's id and text.
 */
package com.jalbebex.research.module_home.activity;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsActivityTest {

    @Test
    public void theFeedbackIsStoredOnTheServer() {
        StandIn.start();
        int userId = StandIn.logIn("13300000431", "反馈用户").getUser().getId();
        SuggestionsActivity screen = Robolectric.buildActivity(SuggestionsActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.suggestions_phone_input_et)).setText("13300000431");
        ((EditText) screen.findViewById(R.id.suggestions_input_et)).setText("希望增加导出功能");
        Wait.click(screen.findViewById(R.id.suggestions_submit_btn));
        // The screen finishing marks the submit as done, so the toast and the server are checked
        // only after it.
        Wait.until("submitted", screen::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Scans every stored feedback entry; the |= keeps the flag true once any entry matches,
        // wherever it sits in the list.
        boolean stored = false;
        for (JsonObject f : StandIn.list("feedback", JsonObject.class)) {
            stored |= f.get("userId").getAsInt() == userId && f.get("content").getAsString().equals("希望增加导出功能");
        }
        assertTrue(stored);
    }
}

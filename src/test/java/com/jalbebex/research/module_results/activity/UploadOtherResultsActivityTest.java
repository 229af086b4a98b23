/*
 * Saves the "other" result form as a draft with only its title typed, then reads back what the
 * server stored under that title. setUp starts StandIn before each test and tearDown closes the
 * forms the test opened.
 */
package com.jalbebex.research.module_results.activity;

import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.module_results.Forms;
import com.jalbebex.research.module_results.bean.PostResultBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The "other" form: a draft saved with only its title. */
@RunWith(RobolectricTestRunner.class)
public class UploadOtherResultsActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        Forms.closeAll();
    }

    @Test
    public void aDraftWithOnlyATitleIsKeptAsADraft() {
        StandIn.logIn("13300000811", "周四");
        UploadOtherResultsActivity form = Forms.create(UploadOtherResultsActivity.class, "其他成果");
        Forms.type(form, R.id.other_input_name_et, "只有标题的草稿");

        Forms.saveAndWait(form, R.id.save_as_draft);

        PostResultBean draft = Forms.stored("只有标题的草稿");
        // The draft flag is 1 and the category keeps id 14. The start time stays null because no
        // date was picked. The only editor is the logged-in user's name, although the author list
        // was never opened.
        assertEquals(1, draft.getIsDrafe());
        assertEquals(14, draft.getType().getId());
        assertNull(draft.getStartTime());
        assertEquals("周四", draft.getEditors().get(0).getEditor());
        assertEquals(true, Forms.backToResultsTab(form));
    }
}

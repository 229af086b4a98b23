/*
 * Drives the award form through a refused upload and then an accepted one. A save with every field
 * filled except the level must show the level toast, keep the form open and store nothing; once
 * the level is picked, the same form uploads and the stored result carries the type id and the
 * names the pickers chose.
 */
package com.jalbebex.research.module_results.uploadactivty;

import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.module_results.Forms;
import com.jalbebex.research.module_results.Screens;
import com.jalbebex.research.module_results.bean.PostResultBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The award form (no authors): the level is required before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class UploadAwardResultsActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        Forms.closeAll();
    }

    @Test
    public void anAwardWithoutItsLevelIsRefusedThenUploadedOnceTheLevelIsPicked() {
        StandIn.logIn("13300000831", "王六");
        UploadAwardResultsActivity form = Forms.create(UploadAwardResultsActivity.class, "获奖");
        Forms.type(form, R.id.award_input_name_et, "省科技进步奖");
        Forms.type(form, R.id.award_input_resultname_et, "节水灌溉技术");
        Forms.type(form, R.id.award_input_department_et, "省政府");
        Forms.pickToday(form, R.id.award_input_start_tv);
        Forms.pick(form, R.id.award_input_grade_tv, 1);

        // Settle idles the main looper 30 times with 10 ms sleeps, so any request this save starts
        // has time to answer before the checks that the form stayed open and nothing was stored.
        Screens.click(form.findViewById(R.id.save_as_upload));
        Screens.settle();
        assertEquals("请选择课题级别", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertNull(Forms.stored("节水灌溉技术"));

        Forms.pick(form, R.id.award_input_level_tv, 1);
        Forms.saveAndWait(form, R.id.save_as_upload);

        PostResultBean award = Forms.stored("节水灌溉技术");
        // Type id 4 is what the award form sends; the text typed in the name field comes back as
        // attachMsg, while the resultname field gives the stored name.
        assertEquals(4, award.getType().getId());
        assertEquals("省科技进步奖", award.getAttachMsg());
        assertEquals("成果奖", award.getBaseType().getName());
        assertEquals("省部级", award.getExtraType().getName());
        assertEquals("一等奖", award.getState().getName());
        assertTrue(Forms.backToResultsTab(form));
    }
}

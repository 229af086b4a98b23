/*
 * Checks that a withdrawn release date is left out of the upload. The test opens the extra
 * section, marks the standard released, picks today as its release date, then marks it not
 * released and recommended, and saves; the stored result must have a start time, no end time,
 * isChoice 0 and base type 推荐性.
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The standard form: a release date picked and then withdrawn ("not released") is not sent. */
@RunWith(RobolectricTestRunner.class)
public class UploadStandardResultsActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        Forms.closeAll();
    }

    @Test
    public void aStandardMarkedNotReleasedIsSentWithoutTheReleaseDatePickedBefore() {
        StandIn.logIn("13300000861", "褚九");
        UploadStandardResultsActivity form = Forms.create(UploadStandardResultsActivity.class, "标准");
        Forms.type(form, R.id.standard_input_name_et, "灌溉用水标准");
        Forms.type(form, R.id.standard_number_input_et, "DB00/T 1-2026");
        Forms.pickToday(form, R.id.standard_input_start_tv);
        // The steps run in this order so that the date is set while release is "yes", and the
        // later "no" tap then has to drop it.
        Screens.click(form.findViewById(R.id.standard_more_img));
        Screens.click(form.findViewById(R.id.standards_input_release_yes));
        Forms.pickToday(form, R.id.standard_input_release_data_tv);
        Screens.click(form.findViewById(R.id.standard_input_release_no));
        Screens.click(form.findViewById(R.id.standard_input_nature_no));

        Forms.saveAndWait(form, R.id.save_as_upload);

        PostResultBean standard = Forms.stored("灌溉用水标准");
        assertEquals(10, standard.getType().getId());
        assertEquals("推荐性", standard.getBaseType().getName());
        assertEquals(0, standard.getIsChoice());
        assertNotNull(standard.getStartTime());
        // A null end time is the check that the release date picked before "no" was tapped was not
        // sent.
        assertNull(standard.getEndTime());
    }
}

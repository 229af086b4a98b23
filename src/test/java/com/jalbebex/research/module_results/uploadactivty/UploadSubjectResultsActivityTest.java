/*
 * Uploads a horizontal project and checks what the stored result keeps from each picker. Tapping
 * the horizontal radio hides the level row; the type and state pickers then take option 1, funding
 * is typed and both dates are today. The stored result must show type 1, base type 横向课题, extra
 * type 技术服务 with id 1302, state 已结题, total "20", both times, and the user as first editor.
 */
package com.jalbebex.research.module_results.uploadactivty;

import android.view.View;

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

/** The project form: its pickers read the dictionaries the results tab keeps. */
@RunWith(RobolectricTestRunner.class)
public class UploadSubjectResultsActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        Forms.closeAll();
    }

    @Test
    public void aHorizontalProjectIsUploadedWithItsPickedTypeAndStatus() {
        StandIn.logIn("13300000821", "郑五");
        UploadSubjectResultsActivity form = Forms.create(UploadSubjectResultsActivity.class, "课题");
        Forms.type(form, R.id.subject_input_name_et, "校企合作课题");
        Screens.click(form.findViewById(R.id.subject_input_type_horizontal));
        // The level row is hidden for horizontal projects, so no level is picked before saving.
        assertEquals(View.GONE, form.findViewById(R.id.subject_level_tv_relative).getVisibility());
        Forms.pick(form, R.id.subject_input_type_tv, 1);
        Forms.pick(form, R.id.subject_input_state, 1);
        Forms.type(form, R.id.subject_input_funding_et, "20");
        Forms.pickToday(form, R.id.subject_input_start_tv);
        Forms.pickToday(form, R.id.subject_input_end_tv);

        Forms.saveAndWait(form, R.id.save_as_upload);

        PostResultBean project = Forms.stored("校企合作课题");
        assertEquals(1, project.getType().getId());
        assertEquals("横向课题", project.getBaseType().getName());
        assertEquals("技术服务", project.getExtraType().getName());
        assertEquals(1302, project.getExtraType().getId());
        assertEquals("已结题", project.getState().getName());
        // Funding comes back as the same string that was typed, not as a number.
        assertEquals("20", project.getTotal());
        assertNotNull(project.getStartTime());
        assertNotNull(project.getEndTime());
        assertEquals("郑五", project.getEditors().get(0).getEditor());
    }
}

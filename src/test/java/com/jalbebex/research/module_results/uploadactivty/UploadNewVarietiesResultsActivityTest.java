/*
 * Two scenarios for the new-variety form. The first fills the form, taps the "no" level radio and
 * checks the stored result: type 12, the level name and id, the code, and a single editor equal to
 * the logged-in user's name, which the form shows before any input. The second seeds a result
 * whose name is already taken in type 12, waits for the draft save to be refused with the name
 * toast, then renames the draft and saves it again.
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
import static org.junit.Assert.assertNotNull;

/** The new-variety form opened from the category picker: the user is its completer, the level its radio's. */
@RunWith(RobolectricTestRunner.class)
public class UploadNewVarietiesResultsActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        Forms.closeAll();
    }

    @Test
    public void aVarietyFromTheCategoryPickerIsUploadedWithTheUserAsCompleter() {
        StandIn.logIn("13300000841", "冯七");
        UploadNewVarietiesResultsActivity form = Forms.create(UploadNewVarietiesResultsActivity.class, "新品种");
        // The author field is filled from the login before anything is typed, so it shows the name
        // passed to logIn.
        assertEquals("冯七", Forms.text(form, R.id.new_input_author_tv));
        Forms.type(form, R.id.new_input_name_et, "耐旱小麦一号");
        Forms.type(form, R.id.new_input_unit_name_et, "省品种审定委员会");
        Forms.type(form, R.id.new_input_number_et, "审2026001");
        Forms.pickToday(form, R.id.new_input_start_tv);
        Screens.click(form.findViewById(R.id.new_input_type_no));

        Forms.saveAndWait(form, R.id.save_as_upload);

        PostResultBean variety = Forms.stored("耐旱小麦一号");
        assertEquals(12, variety.getType().getId());
        assertEquals("省级", variety.getBaseType().getName());
        assertEquals(802, variety.getBaseType().getId());
        assertEquals("审2026001", variety.getCode());
        assertEquals(1, variety.getEditors().size());
        assertEquals("冯七", variety.getEditors().get(0).getEditor());
    }

    @Test
    public void aDraftRefusedForATakenNameIsSentAgainUnderANewName() {
        StandIn.logIn("13300000842", "冯八");
        // The seeded result has type id 12 and type name 新品种, the same as this form's category, so
        // the draft's name clashes within its own type.
        StandIn.add("results", "13300000842", Screens.result("耐盐水稻", 12, "新品种"), PostResultBean.class);
        UploadNewVarietiesResultsActivity form = Forms.create(UploadNewVarietiesResultsActivity.class, "新品种");
        Forms.type(form, R.id.new_input_name_et, "耐盐水稻");
        Screens.click(form.findViewById(R.id.save_as_draft));
        Screens.until("name refused", () -> "请检查名称，（耐盐水稻）已存在".equals(ShadowToast.getTextOfLatestToast()));

        Forms.type(form, R.id.new_input_name_et, "耐盐水稻二号");
        Forms.saveAndWait(form, R.id.save_as_draft);

        assertNotNull(Forms.stored("耐盐水稻二号"));
    }
}

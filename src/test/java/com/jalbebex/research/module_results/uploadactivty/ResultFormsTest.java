/*
 * Checks, for each upload category, that opening its form from the results tab gives an activity
 * whose toolbar title is "上传" followed by the category label. FORMS pairs each label with its form
 * class; one logged-in results tab is built first, and every form is created from it in table
 * order. StandIn.start() runs before the test and Forms.closeAll() after it.
 */
package com.jalbebex.research.module_results.uploadactivty;

import android.app.Activity;

import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.module_results.Forms;
import com.jalbebex.research.module_results.activity.UploadOtherResultsActivity;
import com.jalbebex.research.module_results.activity.UploadPaperResultsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Each of the 14 categories of the upload picker opens its own form, ready to fill. */
@RunWith(RobolectricTestRunner.class)
public class ResultFormsTest {

    /**
     * Each row is {category label, form class}; the label is what the picker is asked for and also
     * the text expected after "上传" in the title. The cast in the loop relies on index 1 always
     * holding an Activity subclass.
     */
    private static final Object[][] FORMS = {
            {"课题", UploadSubjectResultsActivity.class}, {"论文", UploadPaperResultsActivity.class},
            {"著作", UploadBookResultsActivity.class}, {"获奖", UploadAwardResultsActivity.class},
            {"专利", UploadPatentResultsActivity.class}, {"研究报告", UploadReportResultsActivity.class},
            {"鉴定成果", UploadIdentificationResultsActivity.class}, {"艺术作品", UploadArtworkResultsActivity.class},
            {"著作权", UploadCopyrightResultsActivity.class}, {"标准", UploadStandardResultsActivity.class},
            {"药证", UploadDrugCertificateResultsActivity.class}, {"新品种", UploadNewVarietiesResultsActivity.class},
            {"档案资料", UploadArchivesResultsActivity.class}, {"其他成果", UploadOtherResultsActivity.class}};

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        Forms.closeAll();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyCategoryOpensItsFormTitledForUpload() {
        StandIn.logIn("13300000851", "陈八");
        MainActivity main = Forms.resultsTab();
        for (Object[] f : FORMS) {
            Activity form = Forms.create(main, (Class<? extends Activity>) f[1], (String) f[0]);
            assertEquals("上传" + f[0], Forms.text(form, R.id.toolbar_title_tv));
        }
    }
}

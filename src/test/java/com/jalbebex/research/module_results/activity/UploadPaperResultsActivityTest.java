/*
 * Drives the paper form through three cases: a full upload with a photo, a second author and two
 * retrievals; an upload refused for a missing periodical; and an edit of a stored paper. Each test
 * logs a user in to StandIn, fills the form through the Forms and Screens helpers and saves. It
 * then reads the server's copy back by name with Forms.stored. tearDown closes every opened form,
 * so no screen carries over into the next test.
 */
package com.jalbebex.research.module_results.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.module_results.Forms;
import com.jalbebex.research.module_results.Screens;
import com.jalbebex.research.module_results.bean.InfoAuthorBean;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultPictureBean;
import com.jalbebex.research.module_results.bean.PostResultRetrievalsBean;
import com.jalbebex.research.module_results.bean.PostResultTypeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paper form: upload from the results tab, a refused upload, editing a paper of the list. */
@RunWith(RobolectricTestRunner.class)
public class UploadPaperResultsActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        Forms.closeAll();
    }

    @Test
    public void aPaperFilledAndUploadedIsHeldByTheServerWithItsFields() {
        StandIn.logIn("13300000801", "周一");
        // The photo is set up before the form exists. The stored paper must later hold exactly one
        // picture whose file StandIn returns with content.
        Forms.photo("p1.jpg");
        UploadPaperResultsActivity form = Forms.create(UploadPaperResultsActivity.class, "论文");
        // The author field starts out holding the logged-in user's name, which is why the paper
        // ends up with two editors after only one author is added.
        assertEquals("周一", Forms.text(form, R.id.paper_input_author_tv));

        Forms.type(form, R.id.papaer_input_name_et, "量子点论文");
        // Type option index 1 must come back as the extra type 会议论文, and ranking index 1 as
        // sequence "2", so the ranking is stored one-based.
        Forms.pick(form, R.id.paper_input_type_tv, 1);
        Forms.pick(form, R.id.paper_input_ranking_tv, 1);
        Forms.type(form, R.id.paper_input_keyword_et, "量子点");
        Forms.type(form, R.id.paper_input_periodical_et, "物理学报");
        Forms.pickToday(form, R.id.paper_input_start_tv);
        // 收录检索: SCIE and EI
        Dialog dialog = Forms.shown(form, R.id.paper_input_search_tv, R.id.dialog_multi_recycler);
        RecyclerView items = dialog.findViewById(R.id.dialog_multi_recycler);
        // The rows must exist before rows 0 and 4 can be clicked, so the test waits for all eight.
        // Those two rows give SCIE and EI, which the field then shows joined with 、.
        Screens.until("retrievals shown", () -> items.getChildCount() == 8);
        Screens.click(items.getChildAt(0).findViewById(R.id.multi_single_tv));
        Screens.click(items.getChildAt(4).findViewById(R.id.multi_single_tv));
        Screens.click(dialog.findViewById(R.id.confirm_btn));
        assertEquals("SCIE、EI", Forms.text(form, R.id.paper_input_search_tv));
        // more: the DOI
        Screens.click(form.findViewById(R.id.paper_more_img));
        Forms.type(form, R.id.paper_input_doi_et, "10.1000/qd");

        // a second author through the author list
        Screens.click(form.findViewById(R.id.paper_input_author_tv));
        // Each screen the flow starts is taken from the previous activity's started intents, so
        // the author list and the add screen run one after the other. Saving the new author
        // returns to the form, which then lists both names.
        AuthorListActivity authors = Forms.open(AuthorListActivity.class, shadowOf(form).getNextStartedActivity());
        Screens.click(authors.findViewById(R.id.add_author_information));
        AddAuthorInformationActivity add = Forms.open(AddAuthorInformationActivity.class,
                shadowOf(authors).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.author_name_input_tv)).setText("吴二");
        Screens.click(add.findViewById(R.id.save_author_btn));
        assertEquals("周一、吴二", Forms.text(form, R.id.paper_input_author_tv));

        Forms.saveAndWait(form, R.id.save_as_upload);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Forms.backToResultsTab(form));

        PostResultBean paper = Forms.stored("量子点论文");
        assertNotNull(paper);
        // The upload sets the draft flag to 0. The keyword is stored as the attach message and the
        // periodical as the organization.
        assertEquals(0, paper.getIsDrafe());
        assertEquals(2, paper.getType().getId());
        assertEquals("会议论文", paper.getExtraType().getName());
        assertEquals("2", paper.getSequence());
        assertEquals("量子点", paper.getAttachMsg());
        assertEquals("物理学报", paper.getOrganization());
        assertEquals("10.1000/qd", paper.getOtherCode());
        assertNotNull(paper.getStartTime());
        assertEquals(Arrays.asList("SCIE", "EI"), Arrays.asList(paper.getRetrievals().get(0).getRetrieval(),
                paper.getRetrievals().get(1).getRetrieval()));
        assertEquals(2, paper.getEditors().size());
        assertEquals("吴二", paper.getEditors().get(1).getEditor());
        assertEquals(1, paper.getPictures().size());
        PostResultPictureBean picture = paper.getPictures().get(0);
        // The picture address is a server path under /resource/, and the bytes behind it show that
        // the photo itself was sent.
        assertTrue(picture.getPicUrl().startsWith("/resource/"));
        assertTrue(StandIn.file(picture.getPicUrl()).length > 0);
    }

    @Test
    public void anUploadWithoutThePeriodicalIsRefusedAndSendsNothing() {
        StandIn.logIn("13300000802", "周二");
        UploadPaperResultsActivity form = Forms.create(UploadPaperResultsActivity.class, "论文");
        Forms.type(form, R.id.papaer_input_name_et, "没有刊物的论文");
        Forms.pick(form, R.id.paper_input_type_tv, 0);
        Forms.pickToday(form, R.id.paper_input_start_tv);

        // A plain click with Screens.settle stands in for Forms.saveAndWait here, since no save is
        // meant to finish.
        Screens.click(form.findViewById(R.id.save_as_upload));
        Screens.settle();

        // The name, type and date are filled, so the periodical is the field the toast names. The
        // form stays open and nothing is stored under the title.
        assertEquals("请填写刊物名称", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertNull(Forms.stored("没有刊物的论文"));
    }

    @Test
    public void editingAPaperFromItsListKeepsWhatWasNotChanged() {
        String mobile = "13300000803";
        StandIn.logIn(mobile, "周三");
        // The seeded paper carries a date, periodical, ranking, one editor, one SSCI retrieval and
        // one picture. StandIn.add returns the stored copy, whose id the edit must keep.
        PostResultBean paper = new PostResultBean();
        paper.setName("旧论文");
        paper.setType(type(2, "论文"));
        paper.setOrganization("化学学报");
        paper.setSequence("1");
        // 1500000000000 ms is 2017-07-14 02:40 UTC, the day the form is expected to show.
        paper.setStartTime(1500000000000L);
        InfoAuthorBean me = new InfoAuthorBean();
        me.setEditor("周三");
        paper.setEditors(new ArrayList<>(Arrays.asList(me)));
        PostResultRetrievalsBean ssci = new PostResultRetrievalsBean();
        ssci.setId(2902);
        ssci.setRetrieval("SSCI");
        paper.setRetrievals(new ArrayList<>(Arrays.asList(ssci)));
        PostResultPictureBean picture = new PostResultPictureBean();
        picture.setPicUrl("/resource/group1/old.jpg");
        picture.setSequence(1);
        paper.setPictures(new ArrayList<>(Arrays.asList(picture)));
        paper = StandIn.add("results", mobile, paper, PostResultBean.class);

        UploadPaperResultsActivity form = Forms.edit(UploadPaperResultsActivity.class, "论文", "旧论文");
        assertEquals("编辑论文", Forms.text(form, R.id.toolbar_title_tv));
        assertEquals("2017-07-14", Forms.text(form, R.id.paper_input_start_tv));
        Forms.type(form, R.id.papaer_input_name_et, "新论文");
        // Only the name and type change. Every other asserted field must come through the save
        // unchanged.
        Forms.pick(form, R.id.paper_input_type_tv, 0);
        Forms.saveAndWait(form, R.id.save_as_upload);

        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        // The rename replaces the record instead of adding one: the old name is gone, and the new
        // name carries the same id.
        assertNull(Forms.stored("旧论文"));
        PostResultBean kept = Forms.stored("新论文");
        assertEquals(paper.getId(), kept.getId());
        assertEquals(Long.valueOf(1500000000000L), kept.getStartTime());
        assertEquals("化学学报", kept.getOrganization());
        assertEquals("SSCI", kept.getRetrievals().get(0).getRetrieval());
        assertEquals(1, kept.getRetrievals().size());
        assertEquals("周三", kept.getEditors().get(0).getEditor());
        assertEquals("/resource/group1/old.jpg", kept.getPictures().get(0).getPicUrl());
    }

    private static PostResultTypeBean type(int id, String name) {
        PostResultTypeBean t = new PostResultTypeBean();
        t.setId(id);
        t.setName(name);
        return t;
    }
}

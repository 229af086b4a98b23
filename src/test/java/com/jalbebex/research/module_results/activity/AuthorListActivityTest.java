/*
 * Tests the author list against a list kept in Hawk under "paper_authors_list", which the list
 * screen reads on creation and writes back. setUp seeds one author, together with a map and a list
 * of author roles. The first test adds an author through AddAuthorInformationActivity, edits that
 * author in place, removes the row and sets a flag on the remaining author, checking the stored
 * list after each step. The second test edits the seeded author and checks that its id and master
 * flag survive. Each tap that starts the add screen is followed by open, which takes that intent
 * off the shadow's queue.
 */
package com.jalbebex.research.module_results.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbebex.research.R;
import com.jalbebex.research.Wait;
import com.jalbebex.research.module_results.Screens;
import com.jalbebex.research.module_results.bean.InfoAuthorBean;
import com.jalbebex.research.module_results.bean.PostResultTypeBean;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The authors of an open upload form (Hawk "paper_authors_list"): add, edit, remove, flags. */
@RunWith(RobolectricTestRunner.class)
public class AuthorListActivityTest {

    @Before
    public void setUp() {
        // A new default EventBus keeps screens from earlier tests from receiving the events these
        // screens post.
        Screens.freshEventBus();
        // what the form and the results tab (dictionary 28) have put before the list opens
        InfoAuthorBean me = new InfoAuthorBean();
        // The id 7 and the master flag set below are what the second test expects to survive an
        // edit.
        me.setId(7);
        me.setEditor("张三");
        me.setOrgName("甲大学");
        me.setSequence("1");
        me.setIsMaster(1);
        Hawk.put("paper_authors_list", new ArrayList<>(Arrays.asList(me)));
        // The role map is keyed by name and gives ids 2801, 2802 and 2803 in list order, so picker
        // row 1 becomes the second role with id 2802, as the first test asserts.
        Map<String, PostResultTypeBean> ships = new HashMap<>();
        List<String> names = Arrays.asList("第一作者", "通讯作者", "参与作者");
        for (int i = 0; i < names.size(); i++) {
            PostResultTypeBean b = new PostResultTypeBean();
            b.setId(2801 + i);
            b.setName(names.get(i));
            ships.put(b.getName(), b);
        }
        Hawk.put("成果作者身份", ships);
        // The name list is kept in the same order as the ids above; the assertions rely on picker
        // rows following this order.
        Hawk.put("成果作者身份列表", new ArrayList<>(names));
    }

    @Test
    public void addEditRemoveAndFlagAuthors() {
        // Built without an intent, so the screen takes its rows only from the list seeded in
        // setUp.
        AuthorListActivity list = Robolectric.buildActivity(AuthorListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.info_author_rl);
        assertEquals(1, rows.getAdapter().getItemCount());

        // add 李四, rank 3, 通讯作者
        Wait.click(list.findViewById(R.id.add_author_information));
        AddAuthorInformationActivity add = open(list);
        ((EditText) add.findViewById(R.id.author_name_input_tv)).setText("李四");
        ((EditText) add.findViewById(R.id.author_unit_input_et)).setText("乙大学");
        Wait.click(add.findViewById(R.id.author_ranking_input_tv));
        // Picks rank row 2, which the test expects to be stored as sequence "3".
        pick(2);
        Wait.click(add.findViewById(R.id.authorship_input_tv));
        pick(1);
        Wait.click(add.findViewById(R.id.save_author_btn));
        // Saving finishes the add screen, and the list screen then shows two rows.
        assertTrue(add.isFinishing());
        assertEquals(2, rows.getAdapter().getItemCount());
        // The new author is appended after the seeded one, at index 1.
        InfoAuthorBean added = stored().get(1);
        assertEquals("李四", added.getEditor());
        assertEquals("乙大学", added.getOrgName());
        assertEquals("3", added.getSequence());
        assertEquals("通讯作者", added.getDegree().getName());
        assertEquals(2802, added.getDegree().getId());

        // edit the second row's name in place
        Wait.click(Screens.row(rows, 1).findViewById(R.id.author_list_linear));
        AddAuthorInformationActivity edit = open(list);
        assertEquals("李四", ((TextView) edit.findViewById(R.id.author_name_input_tv)).getText().toString());
        ((EditText) edit.findViewById(R.id.author_name_input_tv)).setText("李四四");
        Wait.click(edit.findViewById(R.id.save_author_btn));
        // The size stays 2: saving an edit replaces the author at its index instead of appending
        // one.
        assertEquals(2, stored().size());
        assertEquals("李四四", stored().get(1).getEditor());
        assertEquals("乙大学", stored().get(1).getOrgName());

        // remove it: kept at once
        Wait.click(Screens.row(rows, 1).findViewById(R.id.author_list_delete_img));
        assertEquals(1, stored().size());
        assertEquals(1, rows.getAdapter().getItemCount());

        // a flag is kept when the list is left
        Wait.click(Screens.row(rows, 0).findViewById(R.id.author_list_group_1_rb));
        // The flag set above is only checked after the list is left through the toolbar's left
        // button, which also finishes the screen.
        Wait.click(list.findViewById(R.id.toolbar_left_tv));
        assertTrue(list.isFinishing());
        assertEquals(1, stored().get(0).getIsSecondary());
        assertEquals("张三", stored().get(0).getEditor());
    }

    @Test
    public void editingAnAuthorKeepsItsIdAndFlags() {
        AuthorListActivity list = Robolectric.buildActivity(AuthorListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.info_author_rl);
        // Only the unit is changed, so any loss of id or master flag comes from the save itself.
        Wait.click(Screens.row(rows, 0).findViewById(R.id.author_list_linear));
        AddAuthorInformationActivity edit = open(list);
        ((EditText) edit.findViewById(R.id.author_unit_input_et)).setText("丙大学");
        Wait.click(edit.findViewById(R.id.save_author_btn));

        InfoAuthorBean saved = stored().get(0);
        assertEquals("丙大学", saved.getOrgName());
        assertEquals(7, saved.getId());
        assertEquals(1, saved.getIsMaster());
    }

    /**
     * Reads Hawk again on each call, so every assertion sees the latest stored list.
     */
    private static List<InfoAuthorBean> stored() {
        return Hawk.get("paper_authors_list");
    }

    private static AddAuthorInformationActivity open(AuthorListActivity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checking the class first makes a wrong target fail with a clear message before the
        // screen is built.
        assertEquals(AddAuthorInformationActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddAuthorInformationActivity.class, next).setup().get();
    }

    /** chooses a row of the shown picker and confirms it */
    private static void pick(int row) {
        ListView options = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        // Taps the picker row at that index and then confirms with the dialog's positive button.
        options.performItemClick(options.getChildAt(row), row, row);
        Screens.clickInDialog(android.R.id.button1);
    }
}

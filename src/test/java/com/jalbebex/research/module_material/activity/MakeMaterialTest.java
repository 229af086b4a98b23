/*
 * Walks the material-making flow under Robolectric with StandIn. The material tab opens the
 * production screen, where the two groups of results are picked and filtered; the sort screen then
 * reorders and removes results and asks for a name, and the material stored in StandIn is checked.
 * Robolectric does not launch the activities the flow starts, so the test reads each started
 * intent, builds that activity from a parcelled copy, and hands any result back with
 * receiveResult. setUp stores two papers and three patents for a new user, so the production
 * screen shows exactly two groups.
 */
package com.jalbebex.research.module_material.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.module_material.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Making a material from the material tab: pick, filter, reorder, remove, name. */
@RunWith(RobolectricTestRunner.class)
public class MakeMaterialTest {

    /**
     * Ids given by StandIn, used to check which results the made material holds and in what order.
     */
    private int paper1, paper2, patent1, patent2, patent3;

    @Before
    public void setUp() {
        StandIn.start();
        String mobile = Screens.newMobile();
        StandIn.logIn(mobile, "张三");
        // Stored in this order. The groups list results oldest first, so this order is the one the
        // tests expect the rows in.
        paper1 = Screens.addResult(mobile, 2, "论文甲", 1);
        paper2 = Screens.addResult(mobile, 2, "论文乙", 2);
        patent1 = Screens.addResult(mobile, 5, "专利甲", 1);
        patent2 = Screens.addResult(mobile, 5, "专利乙", 1);
        patent3 = Screens.addResult(mobile, 5, "专利丙", 1);
    }

    private MaterialProductionActivity openProduction() {
        Intent tab = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
        tab.putExtra("xianshi", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        // Lets the tab finish loading before its production button is clicked.
        Screens.settle();
        main.findViewById(R.id.material_title_production).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MaterialProductionActivity.class.getName(), next.getComponent().getClassName());
        final MaterialProductionActivity production = Robolectric.buildActivity(MaterialProductionActivity.class, Screens.parcelled(next)).setup().get();
        final RecyclerView groups = production.findViewById(R.id.material_production_recycler);
        Screens.waitFor("result groups", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may be unset until the results arrive, so it is null-checked before
                // counting the two groups.
                return groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2;
            }
        });
        return production;
    }

    @Test
    public void pickFilterReorderRemoveAndNameMakesTheMaterialWithThoseResultsInThatOrder() {
        MaterialProductionActivity production = openProduction();
        RecyclerView groups = production.findViewById(R.id.material_production_recycler);

        // both groups selected whole (papers, then patents, each oldest first)
        Screens.row(groups, 0).performClick();
        Screens.row(groups, 1).performClick();
        // the patents' filter: drop the middle one (patent2)
        Screens.row(groups, 1).findViewById(R.id.result_pick_adapter_layout).performClick();
        ShadowActivity.IntentForResult filterIntent = shadowOf(production).getNextStartedActivityForResult();
        assertEquals(ResultFilterActivity.class.getName(), filterIntent.intent.getComponent().getClassName());
        ResultFilterActivity filter = Robolectric.buildActivity(ResultFilterActivity.class, Screens.parcelled(filterIntent.intent)).setup().get();
        RecyclerView filterRows = filter.findViewById(R.id.result_filter_recycler);
        // Row 1 of the patents' filter is the second patent. Clicking it leaves that patent out.
        Screens.row(filterRows, 1).performClick();
        filter.findViewById(R.id.material_filter_confirm).performClick();
        // Confirming the filter sends no request, so the filter finishes at once and needs no
        // wait.
        assertTrue(filter.isFinishing());
        shadowOf(production).receiveResult(filterIntent.intent, Activity.RESULT_OK, Screens.parcelled(shadowOf(filter).getResultIntent()));
        Screens.settle();
        TextView patents = Screens.row(groups, 1).findViewById(R.id.result_pick_adapter_name);
        // The group label shows that 2 of the 3 patents are picked.
        assertEquals("专利（2/3）", patents.getText().toString());

        production.findViewById(R.id.material_production_pick_Next).performClick();
        Intent sortIntent = shadowOf(production).getNextStartedActivity();
        MaterialResultSortActivity1 sort = Robolectric.buildActivity(MaterialResultSortActivity1.class, Screens.parcelled(sortIntent)).setup().get();
        RecyclerView sortRows = sort.findViewById(R.id.result_sort_recycler_ce2);
        // picked in order: paper1, paper2, patent1, patent3
        assertEquals(4, sortRows.getAdapter().getItemCount());

        // drag the first row below the second: paper2, paper1, patent1, patent3
        drag(sortRows, 0, 1);

        // remove the (now) first row, paper2
        sort.findViewById(R.id.result_sort_edit).performClick();
        ShadowActivity.IntentForResult editIntent = shadowOf(sort).getNextStartedActivityForResult();
        // The sort screen opens its edit screen with request code 1200, and its result is handed
        // back under that request.
        assertEquals(1200, editIntent.requestCode);
        ResultSortEditActivity edit = Robolectric.buildActivity(ResultSortEditActivity.class, Screens.parcelled(editIntent.intent)).setup().get();
        RecyclerView editRows = edit.findViewById(R.id.material_sort_recycler);
        // Marks row 0, the second paper after the drag, for removal; deleting returns the
        // remaining rows as the result.
        Screens.row(editRows, 0).findViewById(R.id.result_sort_edit).performClick();
        edit.findViewById(R.id.material_sort_delete).performClick();
        shadowOf(sort).receiveResult(editIntent.intent, Activity.RESULT_OK, Screens.parcelled(shadowOf(edit).getResultIntent()));
        Screens.settle();
        assertEquals(3, sortRows.getAdapter().getItemCount());

        // The time in nanoseconds keeps the name unique, so materials(), keyed by name, finds this
        // material.
        final String name = "材料" + System.nanoTime();
        sort.findViewById(R.id.result_sort_next).performClick();
        Dialog dialog = Screens.dialogWith("重命名");
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(name);
        Screens.clickText(dialog, "确定");
        final MaterialResultSortActivity1 sorting = sort;
        // The sort screen stores the material through a request and finishes only after that, when
        // it opens the preview.
        Screens.waitFor("the preview to open", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sorting.isFinishing();
            }
        });
        Intent preview = shadowOf(sort).getNextStartedActivity();
        assertEquals(GeneratePDFActivitys.class.getName(), preview.getComponent().getClassName());
        // Type 1 is what the preview receives after a material is made, as open() passes in the
        // preview test.
        assertEquals(1, preview.getIntExtra("type", 0));

        JsonObject material = Screens.materials().get(name);
        // The second paper was removed and the second patent filtered out, while the rest keep
        // their picked order.
        assertEquals(Arrays.asList(paper1, patent1, patent3), Screens.resultIds(material));
    }

    @Test
    public void goingOnWithNothingPickedOrNamingWithAnEmptyNameShowsTheCheck() {
        MaterialProductionActivity production = openProduction();
        production.findViewById(R.id.material_production_pick_Next).performClick();
        // With nothing picked, going on shows a toast and starts no activity.
        assertEquals("请挑选成果", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(production).getNextStartedActivity());

        RecyclerView groups = production.findViewById(R.id.material_production_recycler);
        Screens.row(groups, 0).performClick();
        production.findViewById(R.id.material_production_pick_Next).performClick();
        MaterialResultSortActivity1 sort = Robolectric.buildActivity(MaterialResultSortActivity1.class,
                Screens.parcelled(shadowOf(production).getNextStartedActivity())).setup().get();
        // Counted before naming, to prove that confirming an empty name stores nothing.
        int before = Screens.materials().size();
        sort.findViewById(R.id.result_sort_next).performClick();
        Dialog dialog = Screens.dialogWith("重命名");
        Screens.clickText(dialog, "确定");
        Screens.settle();
        assertEquals("请填入材料名字", ShadowToast.getTextOfLatestToast());
        // The name dialog stays open and the sort screen stays, so the name can still be entered.
        assertTrue(dialog.isShowing());
        assertFalse(sort.isFinishing());
        assertEquals(before, Screens.materials().size());
    }

    /** a long-press drag of one row onto another, as ItemTouchHelper sees it */
    private static void drag(RecyclerView rv, int from, int to) {
        View a = Screens.row(rv, from);
        View b = Screens.row(rv, to);
        // ItemTouchHelper registers itself as an item decoration when attached, and is taken here
        // as the list's first one.
        ItemTouchHelper helper = (ItemTouchHelper) rv.getItemDecorationAt(0);
        long t = SystemClock.uptimeMillis();
        float x = a.getLeft() + a.getWidth() / 2f;
        float y = a.getTop() + a.getHeight() / 2f;
        // The down event comes before startDrag, because ItemTouchHelper follows the pointer that
        // is already down.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        helper.startDrag(rv.getChildViewHolder(a));
        // Ends well past the middle of the target row, so the dragged row moves below it.
        float endY = b.getTop() + b.getHeight() * 0.9f;
        for (int i = 1; i <= 10; i++) {
            // Ten moves 20 ms apart, idling the looper after each, so the helper runs the work it
            // posts while the pointer moves.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + (endY - y) * i / 10f, 0));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The up event ends the drag; settle lets the list settle at its new order.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, endY, 0));
        Screens.settle();
    }
}

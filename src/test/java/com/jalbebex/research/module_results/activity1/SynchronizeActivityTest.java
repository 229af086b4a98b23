/*
 * Drives the two-step synchronise flow against the StandIn backend for a user set up by BoundUser.
 * SynchronizeActivity taps kinds in a grid and starts SynchronizeselectActivitys, which lists the
 * research system's records, colours those already stored and uploads the ones chosen. Each test
 * seeds backend results if it needs them, opens the select screen through openSelect, clicks rows
 * or select-all and then confirm, waits with Wait.until, and reads the stored JSON through
 * results(), keyed by yky_id. The checks cover field mapping (codes, extra types, base type,
 * patent dates) and a name clash that keeps the screen open.
 */
package com.jalbebex.research.module_results.activity1;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalbebex.research.BoundUser;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;
import com.jalbebex.research.module_results.Screens;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Synchronise (results tab, bound user): choose kinds, see the research system's records with
 * those already on the backend marked, pick some, import; the stand-in backend then holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class SynchronizeActivityTest {

    private ResponseUserInfoBean user;

    @Before
    public void setUp() {
        // The user is bound first because resultsTabLoaded takes that user.
        user = BoundUser.bind();
        BoundUser.resultsTabLoaded(user);
    }

    @Test
    public void chosenKindsAreListedMarkedAndImported() {
        // imported before: the backend holds the first project under its research-system id
        Map<String, Object> earlier = new HashMap<>();
        earlier.put("name", "高熵合金的低温韧性机理研究");
        // The type is stored as an id/name map built by kind(). Id 1 is the same project kind id
        // that is asserted after the import.
        earlier.put("type", kind(1, "课题"));
        // This id equals the first listed project's id. That is why its row is drawn red, and why
        // the import updates this record instead of adding a sixth.
        earlier.put("yky_id", "nit-pj-01");
        earlier.put("sequence", "1");
        StandIn.add("results", BoundUser.MOBILE, earlier, Map.class);

        SynchronizeselectActivitys select = openSelect("课题", "论文");
        Map<String, TextView> rows = rows(select);
        // Choosing two kinds gives five rows: three projects and two papers, matching the ids
        // nit-pj-01 to 03 and nit-pa-01 to 02 that are checked after the import.
        assertEquals(5, rows.size());
        // already on the backend: red; new: dark
        assertEquals(Color.parseColor("#e60012"), rows.get("高熵合金的低温韧性机理研究").getCurrentTextColor());
        assertEquals(Color.parseColor("#0b0b0b"), rows.get("高熵合金低温断裂行为的原位观察").getCurrentTextColor());

        select.findViewById(R.id.Synchronizeselect_all).performClick();
        select.findViewById(R.id.Synchronizeselect_confirm).performClick();
        // Both conditions are needed. The count reaches five once the four new records are added,
        // but the seeded project only counts as done once it carries a "code", which the seeded
        // map lacked.
        Wait.until("all five on the backend", () -> results().size() == 5 && updated(results().get("nit-pj-01")));

        Map<String, JsonObject> stored = results();
        JsonObject project = stored.get("nit-pj-01");
        assertEquals("52071001", project.get("code").getAsString());
        assertEquals("国家自然科学基金项目", project.getAsJsonObject("extraType").get("name").getAsString());
        assertEquals("1", project.getAsJsonObject("type").get("id").getAsString());
        JsonObject paper = stored.get("nit-pa-01");
        assertEquals("高熵合金低温断裂行为的原位观察", paper.get("name").getAsString());
        assertEquals("2", paper.getAsJsonObject("type").get("id").getAsString());
        assertEquals("金属学报", paper.get("organization").getAsString());
        assertEquals(2, paper.getAsJsonArray("editors").size());
        // The remaining three records are checked only for presence.
        assertTrue(stored.containsKey("nit-pj-02") && stored.containsKey("nit-pj-03") && stored.containsKey("nit-pa-02"));
        // The screen closes after the upload finishes, so it is awaited last instead of being
        // asserted right after the click.
        Wait.until("select screen closed", select::isFinishing);
    }

    @Test
    public void aProjectTakesTheAreaOfItsOwnClass() {
        SynchronizeselectActivitys select = openSelect("课题");
        // the first project is a 纵向课题; the area dictionary lists 纵向课题 before 横向课题
        ((android.view.View) rows(select).get("高熵合金的低温韧性机理研究").getParent()).performClick();
        select.findViewById(R.id.Synchronizeselect_confirm).performClick();
        Wait.until("project imported", () -> results().containsKey("nit-pj-01"));

        JsonObject project = results().get("nit-pj-01");
        assertEquals("纵向课题", project.getAsJsonObject("baseType").get("name").getAsString());
        // One selected row leaves exactly one stored result, since nothing was seeded in this
        // test.
        assertEquals(1, results().size());
    }

    @Test
    public void patentDatesBecomeStartAndEndTimesAndAMissingDateIsLeftOut() throws Exception {
        SynchronizeselectActivitys select = openSelect("专利");
        select.findViewById(R.id.Synchronizeselect_all).performClick();
        select.findViewById(R.id.Synchronizeselect_confirm).performClick();
        Wait.until("both patents imported", () -> results().size() == 2);

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        JsonObject granted = results().get("nit-pt-01");
        // Both sides are epoch milliseconds for midnight of the given day, parsed in the default
        // time zone.
        assertEquals(day.parse("2020-01-06").getTime(), granted.get("startTime").getAsLong());
        assertEquals(day.parse("2021-07-09").getTime(), granted.get("endTime").getAsLong());
        JsonObject pending = results().get("nit-pt-02");
        assertEquals(day.parse("2022-02-14").getTime(), pending.get("startTime").getAsLong());
        // This passes when endTime is either absent or JSON null. Either case counts as left out.
        assertFalse(pending.has("endTime") && !pending.get("endTime").isJsonNull());
        assertEquals("发明专利", granted.getAsJsonObject("extraType").get("name").getAsString());
    }

    @Test
    public void aNewRecordWhoseNameIsTakenIsNotReportedAsSynchronized() {
        // entered by hand before: the name and kind of a research-system paper, no research-system id
        Map<String, Object> typed = new HashMap<>();
        typed.put("name", "高熵合金低温断裂行为的原位观察");
        typed.put("type", kind(2, "论文"));
        typed.put("sequence", "1");
        // The seeded record has the same name and kind as a listed paper but no yky_id.
        StandIn.add("results", BoundUser.MOBILE, typed, Map.class);

        SynchronizeselectActivitys select = openSelect("论文");
        ((android.view.View) rows(select).get("高熵合金低温断裂行为的原位观察").getParent()).performClick();
        select.findViewById(R.id.Synchronizeselect_confirm).performClick();
        // The refusal is detected by a log entry under the tag "QQQ". Settling afterwards runs any
        // pending main-thread work, so isFinishing shows the final state.
        Wait.until("upload refused", () -> !ShadowLog.getLogsForTag("QQQ").isEmpty());
        Screens.settle();

        assertFalse(select.isFinishing());
    }

    /** SynchronizeActivity: taps the named kinds and confirms; the select screen it opens, loaded */
    private SynchronizeselectActivitys openSelect(String... kinds) {
        // Builds the kind chooser, taps each named kind, confirms, and then builds and waits for
        // the select screen from the intent it started.
        SynchronizeActivity choose = Robolectric.buildActivity(SynchronizeActivity.class).setup().get();
        RecyclerView grid = choose.findViewById(R.id.Synchronize_recycler);
        // Idling the main looper lays out the grid, so findViewHolderForAdapterPosition can return
        // its cells. Idling after each click lets the tap take effect before the next kind is
        // searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (String kind : kinds) {
            // A kind with no matching cell is skipped without failing. The break stops at the
            // first cell with that name.
            for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(i);
                TextView name = cell.itemView.findViewById(R.id.item_results_name);
                if (name.getText().toString().equals(kind)) {
                    cell.itemView.performClick();
                    shadowOf(android.os.Looper.getMainLooper()).idle();
                    break;
                }
            }
        }
        choose.findViewById(R.id.Synchronize_confirm).performClick();
        // The select screen is built from this intent, so whatever the chooser put in it reaches
        // that screen.
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(choose.isFinishing());
        final SynchronizeselectActivitys select = Robolectric.buildActivity(SynchronizeselectActivitys.class, next)
                .setup().get();
        final RecyclerView list = select.findViewById(R.id.Synchronizeselect_recycler);
        // loaded once the listeners are set (getduibi, after the remote and the backend lists)
        Wait.until("records listed and compared", () -> select.findViewById(R.id.Synchronizeselect_all).hasOnClickListeners()
                && list.getChildCount() == list.getAdapter().getItemCount());
        return select;
    }

    /** the rows on screen: name -> its TextView */
    private static Map<String, TextView> rows(SynchronizeselectActivitys select) {
        RecyclerView list = select.findViewById(R.id.Synchronizeselect_recycler);
        Map<String, TextView> rows = new LinkedHashMap<>();
        // Only attached children are read. If two rows share a name, the later TextView replaces
        // the earlier one.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.shaixuanjiemian_name);
            rows.put(name.getText().toString(), name);
        }
        return rows;
    }

    /** the backend's results, by research-system id */
    private static Map<String, JsonObject> results() {
        JsonArray all = JsonParser.parseString(StandIn.json("results")).getAsJsonArray();
        Map<String, JsonObject> byId = new HashMap<>();
        for (JsonElement e : all) {
            JsonObject r = e.getAsJsonObject();
            // Gson's get returns null for a missing key, so a result without yky_id makes
            // getAsString throw.
            byId.put(r.get("yky_id").getAsString(), r);
        }
        // Results sharing an id collapse into one map entry, so a size mismatch means the backend
        // holds two results for the same record.
        assertEquals("one result per research-system record", all.size(), byId.size());
        return byId;
    }

    private static boolean updated(JsonObject result) {
        // The null check lets this run inside the wait before the record exists.
        return result != null && result.has("code");
    }

    private static Map<String, Object> kind(int id, String name) {
        Map<String, Object> type = new HashMap<>();
        type.put("id", id);
        type.put("name", name);
        return type;
    }
}

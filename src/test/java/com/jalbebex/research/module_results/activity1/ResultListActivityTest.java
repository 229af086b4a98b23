/*
 * Tests the literature search from its form through to the import. search picks the sources and
 * starts the list screen, and waitForRows polls until exactly the expected titles show. clickRow
 * and confirm choose papers and import them, and imported reads the user's results back from
 * StandIn's JSON. Each test sets the user field when it logs in, and imported filters on that
 * field, so it must be set before any import is checked. rows lays the recycler out itself each
 * time, because titles are read from its child views.
 */
package com.jalbebex.research.module_results.activity1;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.jalbebex.research.module_results.bean.InfoAuthorBean;
import com.jalbebex.research.module_results.bean.PostResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Literature search and import: ResultNetworkActivity (as the results tab opens it) starts
 * ResultListActivity, which reads the literature sites of the stand-in server (stubs/server:
 * Cnki, WebOfScience, EngineeringVillage, Cssci) and imports the chosen papers into the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultListActivityTest {

    /**
     * The running test's logged-in user. imported keeps only the results whose userId equals this
     * user's id.
     */
    private ResponseUserInfoBean user;

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void cnkiHitsForTheNameAreShownAndTheChosenAreImportedWithTheirOwnDates() throws Exception {
        user = StandIn.logIn("13900000901", "李明");
        // Only the hownet source is chosen. Its three hits for the user's name may appear in any
        // order.
        ResultListActivity list = search(R.id.activity_result_hownet);
        waitForRows(list, "高熵合金涂层的耐磨性能研究", "钛合金表面改性技术进展", "激光熔覆钛合金涂层的组织与性能");

        clickRow(list, "高熵合金涂层的耐磨性能研究");
        clickRow(list, "激光熔覆钛合金涂层的组织与性能");
        Intent next = confirm(list);

        assertEquals(SearchImportActivity.class.getName(), next.getComponent().getClassName());
        // The next screen receives the number of imported papers under "shumu", here 2 of the
        // three hits.
        assertEquals(2, next.getIntExtra("shumu", 0));
        Map<String, PostResultBean> saved = imported();
        // The stored set is exactly the chosen titles, so the unchosen hit was not imported.
        assertEquals(new HashSet<>(Arrays.asList("高熵合金涂层的耐磨性能研究", "激光熔覆钛合金涂层的组织与性能")), saved.keySet());
        PostResultBean first = saved.get("高熵合金涂层的耐磨性能研究");
        assertEquals(Arrays.asList("李明", "陈刚"), editors(first));
        // Each paper keeps the date of its own hit, compared as that day's local midnight.
        assertEquals(day("2018-03-15"), first.getStartTime().longValue());
        assertEquals("材料工程", first.getOrganization());
        assertEquals("1001-4381", first.getCode());
        assertEquals("10.11868/j.issn.1001-4381.2018.03.002", first.getOtherCode());
        // Imported papers get type id 2, the id the paper form tests expect for a paper.
        assertEquals(2, first.getType().getId());
        PostResultBean second = saved.get("激光熔覆钛合金涂层的组织与性能");
        // The second hit has one author, and its editor list stays at one entry.
        assertEquals(Arrays.asList("李明"), editors(second));
        assertEquals(day("2016-11-20"), second.getStartTime().longValue());
    }

    @Test
    public void webOfScienceHitsAreReadFromTheirFullRecordsWithoutPatents() throws Exception {
        user = StandIn.logIn("13900000902", "李明");
        ResultListActivity list = search(R.id.activity_result_scie);
        waitForRows(list, "Wear resistance of high-entropy alloy coatings prepared by laser cladding",
                "Microstructure of laser-clad titanium alloy coatings");

        clickRow(list, "Wear resistance of high-entropy alloy coatings prepared by laser cladding");
        confirm(list);

        PostResultBean paper = imported().get("Wear resistance of high-entropy alloy coatings prepared by laser cladding");
        // Editors keep the "Surname, Given" form of the record, and the organization and total
        // come across unchanged.
        assertEquals(Arrays.asList("Li, Ming", "Chen, Gang"), editors(paper));
        assertEquals("SURFACE & COATINGS TECHNOLOGY", paper.getOrganization());
        assertEquals("14", paper.getTotal());
    }

    @Test
    public void engineeringVillageHitsComeFromItsJsonWithTheYearAsTheDate() throws Exception {
        user = StandIn.logIn("13900000903", "李明");
        ResultListActivity list = search(R.id.activity_result_compendex);
        waitForRows(list, "Wear behaviour of laser-clad high-entropy alloy coatings",
                "Process optimisation of laser cladding of titanium alloys");

        // Selects every row at once instead of clicking them one by one.
        list.findViewById(R.id.result_list_all).performClick();
        confirm(list);

        PostResultBean paper = imported().get("Wear behaviour of laser-clad high-entropy alloy coatings");
        assertEquals(Arrays.asList("Li, Ming", "Chen, Gang"), editors(paper));
        // This source gives only a year, so only the year of the start time is checked.
        assertEquals(2017, year(paper));
        // Volume and issue are stored together as one period string.
        assertEquals("33卷9期", paper.getPeriodPCT());
    }

    @Test
    public void cssciHitsAllShowAtOnceAndTakeTheirYearAsTheDate() throws Exception {
        user = StandIn.logIn("13900000904", "李明");
        ResultListActivity list = search(R.id.activity_result_cssci);
        // three hits arrive in one answer: an odd count
        waitForRows(list, "高校科研成果管理的信息化路径研究", "科研评价体系改革的路径选择", "大学学术治理的制度逻辑");
        // The count line shows the number of hits, here 3.
        assertEquals("共3份论文", ((TextView) list.findViewById(R.id.result_list_text)).getText().toString());

        clickRow(list, "科研评价体系改革的路径选择");
        confirm(list);

        PostResultBean paper = imported().get("科研评价体系改革的路径选择");
        // Two names joined by a slash stay one editor entry.
        assertEquals(Arrays.asList("李明/王芳"), editors(paper));
        assertEquals(2016, year(paper));
        assertEquals("科学学研究", paper.getOrganization());
    }

    @Test
    public void severalSourcesTogetherShowTheHitsOfEach() throws Exception {
        user = StandIn.logIn("13900000905", "李明");
        // With four sources chosen, the ten expected titles are the union of each source's hits,
        // with none lost and none repeated.
        ResultListActivity list = search(R.id.activity_result_hownet, R.id.activity_result_ssci,
                R.id.activity_result_compendex, R.id.activity_result_cssci);
        waitForRows(list, "高熵合金涂层的耐磨性能研究", "钛合金表面改性技术进展", "激光熔覆钛合金涂层的组织与性能",
                "Wear resistance of high-entropy alloy coatings prepared by laser cladding",
                "Microstructure of laser-clad titanium alloy coatings",
                "Wear behaviour of laser-clad high-entropy alloy coatings",
                "Process optimisation of laser cladding of titanium alloys",
                "高校科研成果管理的信息化路径研究", "科研评价体系改革的路径选择", "大学学术治理的制度逻辑");
    }

    @Test
    public void aWebOfScienceSearchWithoutHitsEndsItsLoading() throws Exception {
        user = StandIn.logIn("13900000906", "李明");
        // The form is built directly because this test types a topic and picks one source, instead
        // of going through search.
        ResultNetworkActivity form = Robolectric.buildActivity(ResultNetworkActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.activity_result_topic)).setText("无人研究过的课题");
        form.findViewById(R.id.activity_result_scie).performClick();
        form.findViewById(R.id.activity_result_search).performClick();
        final ResultListActivity list = Robolectric.buildActivity(ResultListActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();

        // The latest dialog no longer showing is taken as the end of loading. After that, no rows
        // may be shown.
        Wait.until("loading ended", 15, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertEquals(0, rows(list).size());
    }

    // ---- helpers ----

    /** ResultNetworkActivity with the user's name (filled in from the user), these sources, 检索 */
    private ResultListActivity search(int... sources) {
        // The name field must already hold the logged-in user's name. The given source buttons are
        // clicked in order, and the started intent must target ResultListActivity before that
        // activity is built.
        ResultNetworkActivity form = Robolectric.buildActivity(ResultNetworkActivity.class).setup().get();
        assertEquals("李明", ((EditText) form.findViewById(R.id.activity_result_name)).getText().toString());
        for (int id : sources) {
            form.findViewById(id).performClick();
        }
        form.findViewById(R.id.activity_result_search).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ResultListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ResultListActivity.class, next).setup().get();
    }

    /**
     * Polls until the shown titles, as a set, equal the wanted ones, then checks the count, since
     * a set match alone would pass a repeated title. For example, shown A, A, B against wanted A,
     * B match as sets, but the count check fails on 3 against 2.
     */
    private static void waitForRows(final ResultListActivity list, String... titles) throws Exception {
        final List<String> want = Arrays.asList(titles);
        Wait.until("rows " + want, 15, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new HashSet<>(rows(list)).equals(new HashSet<>(want));
            }
        });
        assertEquals(titles.length, rows(list).size());
    }

    /** the titles the list shows */
    private static List<String> rows(ResultListActivity list) {
        RecyclerView rv = list.findViewById(R.id.result_list_recycler);
        // Measures and lays out at 720 by 20000 pixels so the recycler creates a child view for
        // each row. The tall height leaves room for the ten rows of the several-sources test, and
        // only rows that are laid out get counted.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.shaixuanjiemian_name)).getText().toString());
        }
        return out;
    }

    private static void clickRow(ResultListActivity list, String title) {
        RecyclerView rv = list.findViewById(R.id.result_list_recycler);
        // Lays the recycler out first so its children exist before they are searched.
        rows(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (((TextView) row.findViewById(R.id.shaixuanjiemian_name)).getText().toString().equals(title)) {
                // The click goes to the row's layout view, not to its title.
                row.findViewById(R.id.shaixuanjiemian_layout).performClick();
                return;
            }
        }
        // Reached only when no shown row carries the title.
        fail("no row " + title);
    }

    /** 导入: waits for the backend's answer; gives the screen the list started */
    private static Intent confirm(final ResultListActivity list) throws Exception {
        // The import finishes the list screen, so the wait looks for its finishing; the screen it
        // started is returned.
        list.findViewById(R.id.result_list_confirm).performClick();
        Wait.until("import", 15, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.isFinishing();
            }
        });
        return shadowOf(list).getNextStartedActivity();
    }

    /** the user's results on the backend, by name */
    private Map<String, PostResultBean> imported() {
        Map<String, PostResultBean> out = new HashMap<>();
        // StandIn.json gives every result as one JSON array. Each of the user's entries is parsed
        // with Gson, and a later result with the same name replaces an earlier one in the map.
        for (JsonElement e : JsonParser.parseString(StandIn.json("results")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("userId").getAsInt() == user.getUser().getId()) {
                PostResultBean r = new Gson().fromJson(e, PostResultBean.class);
                out.put(r.getName(), r);
            }
        }
        return out;
    }

    private static List<String> editors(PostResultBean r) {
        List<String> out = new ArrayList<>();
        for (InfoAuthorBean a : r.getEditors()) {
            out.add(a.getEditor());
        }
        return out;
    }

    private static long day(String date) throws Exception {
        // Parses in the default time zone, so the result is that day's local midnight in
        // milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
    }

    private static int year(PostResultBean r) {
        // Uses the default time zone, the same one day uses, so both helpers read dates the same
        // way.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(r.getStartTime());
        return c.get(Calendar.YEAR);
    }
}

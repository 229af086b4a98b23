/*
 * Checks MainActivity's results tab against the StandIn backend: the category grid and its count
 * badges, the Hawk keys the tab fills for the upload forms, and the path from the add button
 * through UploadResultsActivity to a category's form. Each test starts StandIn with a fresh
 * EventBus, logs a user in and optionally seeds results. It then opens the tab and waits for the
 * grid or the Hawk keys before asserting.
 */
package com.jalbebex.research.module_results.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;
import com.jalbebex.research.module_results.Screens;
import com.jalbebex.research.module_results.activity.UploadPaperResultsActivity;
import com.jalbebex.research.module_results.activity.UploadResultsActivity;
import com.jalbebex.research.module_results.activity1.ResultslistpageActivity;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.ResultCountsBean;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The results tab of the app: categories with the user's counts from the stand-in, the dictionaries the forms read. */
@RunWith(RobolectricTestRunner.class)
public class ResultsFragmentTest {

    /**
     * Hawk keys that must all exist once the tab has loaded. The test polls until each one is
     * present.
     */
    private static final String[] HAWK_DICTIONARIES = {"课题类型映射", "课题类型横向映射", "课题性质映射", "课题级别映射",
            "课题状态映射", "证书类型映射", "审定级别映射", "药证分类映射", "成果作者身份", "标准属性映射", "所属行业映射",
            "标准类别映射", "著作权类型映射", "作品类型映射", "课题状态名称列表", "获取论文类型列表", "合作类型",
            "获取专利状态1映射", "奖励类别映射", "获奖等级1映射", "获取获奖类型1映射", "获取完成形式1映射", "获取鉴定结论映射",
            "获取采纳对象1映射", "获取专利类型1映射", "获取获奖级别1映射", "获取著作类别1映射"};

    @Before
    public void setUp() {
        StandIn.start();
        Screens.freshEventBus();
    }

    @Test
    public void theTabShowsTheCategoriesWithCountsAndLoadsTheDictionaries() {
        String mobile = "13300000701";
        StandIn.logIn(mobile, "吴一");
        StandIn.add("results", mobile, Screens.result("论文一", 2, "论文"), PostResultBean.class);
        StandIn.add("results", mobile, Screens.result("论文二", 2, "论文"), PostResultBean.class);
        PostResultBean draft = Screens.result("论文草稿", 2, "论文");
        // Three papers are seeded but one is a draft, so the 论文 badge reads 2.
        draft.setIsDrafe(1);
        StandIn.add("results", mobile, draft, PostResultBean.class);
        PostResultBean binned = Screens.result("旧专利", 5, "专利");
        // The deleted patent counts only in the 回收站 badge, which reads 1. 专利 then has no counted
        // results, and its badge is hidden.
        binned.setIsDelete(1);
        StandIn.add("results", mobile, binned, PostResultBean.class);

        // the app starts on the home tab; the results tab is chosen below it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_results).performClick();
        final RecyclerView grid = main.findViewById(R.id.result_home_list);
        // The tab's grid shows 15 categories, one more than the 14 that the type chooser offers
        // below.
        Wait.until("categories shown", () -> grid.getAdapter().getItemCount() == 15);
        assertEquals("2", badge(grid, "论文"));
        assertEquals("1", badge(grid, "回收站"));
        assertEquals(View.GONE, Screens.row(grid, R.id.item_results_name, "专利").findViewById(R.id.item_results_nums).getVisibility());
        // The same 15 categories are also kept in Hawk under key_result_names.
        List<ResultCountsBean> kept = Hawk.get("key_result_names");
        assertEquals(15, kept.size());

        Wait.until("dictionaries kept", () -> {
            for (String key : HAWK_DICTIONARIES) {
                if (!Hawk.contains(key)) {
                    return false;
                }
            }
            return true;
        });
        assertEquals(Arrays.asList("第一作者", "通讯作者", "参与作者"), Hawk.get("成果作者身份列表"));

        Intent list = Screens.openCategory(main, "论文");
        assertEquals(ResultslistpageActivity.class.getName(), list.getComponent().getClassName());
        // The intent carries the tapped category, whose id "2" matches the id the papers were
        // seeded with.
        assertEquals("2", ((ResultCountsBean) list.getSerializableExtra("result")).getId());
    }

    @Test
    public void subjectTypesAndSubjectStatusesAreKeptApart() {
        StandIn.logIn("13300000702", "吴二");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_results).performClick();
        Wait.until("subject keys kept", () -> Hawk.contains("课题类型名称列表") && Hawk.contains("课题状态名称列表"));
        // Settling after both keys appear lets any remaining writes finish before the lists are
        // compared.
        Screens.settle();

        assertEquals(Arrays.asList("国家自然科学基金项目", "国家社会科学基金项目", "教育部人文社会科学研究项目",
                "省自然科学基金项目", "其他纵向项目"), Hawk.get("课题类型名称列表"));
        // The type list and the status list hold different contents, so neither key overwrote the
        // other.
        assertEquals(Arrays.asList("在研", "已结题", "已中止"), Hawk.get("课题状态名称列表"));
    }

    @Test
    public void enteringAResultOpensTheFormOfTheChosenCategory() {
        StandIn.logIn("13300000703", "吴三");
        MainActivity main = Screens.resultsTab();
        Wait.click(main.findViewById(R.id.result_longpass));
        Intent next = shadowOf(main).getNextStartedActivity();
        UploadResultsActivity chooser = Robolectric.buildActivity(UploadResultsActivity.class, next).setup().get();

        RecyclerView grid = chooser.findViewById(R.id.results_list_rv);
        assertEquals(14, grid.getAdapter().getItemCount());
        Wait.click(Screens.row(grid, R.id.item_results_name, "论文").findViewById(R.id.item_results_folder_layout));
        Intent form = shadowOf(chooser).getNextStartedActivity();
        assertEquals(UploadPaperResultsActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("论文", form.getStringExtra("title"));
        assertEquals(11, form.getIntExtra("author", 0));
        // The chooser finishes once it has started the form.
        assertTrue(chooser.isFinishing());
    }

    private static String badge(RecyclerView grid, String category) {
        TextView nums = Screens.row(grid, R.id.item_results_name, category).findViewById(R.id.item_results_nums);
        // Visibility is asserted first, so a hidden badge fails the test instead of returning its
        // text.
        assertEquals(View.VISIBLE, nums.getVisibility());
        return nums.getText().toString();
    }
}

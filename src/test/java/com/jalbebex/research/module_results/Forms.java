package com.jalbebex.research.module_results;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.module_results.activity.UploadResultsActivity;
import com.jalbebex.research.module_results.activity1.ResultslistpageActivity;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.orhanobut.hawk.Hawk;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reaching the result forms from the app's start and filling them, in the forms' tests. */
public final class Forms {

    /** the dictionaries the forms read from Hawk, kept by the results tab */
    private static final String[] DICTIONARIES = {"课题性质映射", "课题类型名称列表", "课题类型横向名称列表", "课题级别名称列表",
            "课题状态名称列表", "证书类型名称列表", "审定级别映射", "药证分类映射", "标准属性映射", "所属行业名称列表",
            "标准类别名称列表", "著作权类型映射", "作品类型名称列表", "合作类型", "成果作者身份列表"};

    /** every screen a test built: closed after it, so no form stays registered on the event bus */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Forms() {
    }

    /** builds and starts a screen with the intent the app sent */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        OPEN.add(controller);
        return controller.setup().get();
    }

    /** destroys the screens the test built (call it in @After) */
    public static void closeAll() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            OPEN.get(i).pause().stop().destroy();
        }
        OPEN.clear();
    }

    /** the app's start, then the results tab, once it shows the categories and has kept the dictionaries */
    public static MainActivity resultsTab() {
        MainActivity main = open(MainActivity.class, null);
        Screens.click(main.findViewById(R.id.main_tab_results));
        final RecyclerView grid = main.findViewById(R.id.result_home_list);
        Screens.until("categories shown", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        Screens.until("dictionaries kept", () -> {
            for (String key : DICTIONARIES) {
                if (!Hawk.contains(key)) {
                    return false;
                }
            }
            return true;
        });
        return main;
    }

    /** results tab -> 上传成果 -> the category: the form it opens */
    public static <T extends Activity> T create(Class<T> form, String category) {
        return create(resultsTab(), form, category);
    }

    /** 上传成果 on the shown results tab -> the category: the form it opens */
    public static <T extends Activity> T create(MainActivity main, Class<T> form, String category) {
        Screens.click(main.findViewById(R.id.result_longpass));
        UploadResultsActivity chooser = open(UploadResultsActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView grid = chooser.findViewById(R.id.results_list_rv);
        Screens.click(Screens.row(grid, R.id.item_results_name, category).findViewById(R.id.item_results_folder_layout));
        return open(form, shadowOf(chooser).getNextStartedActivity());
    }

    /** results tab -> the category's list -> edit on the result's row: the form it opens */
    public static <T extends Activity> T edit(Class<T> form, String category, String result) {
        MainActivity main = resultsTab();
        ResultslistpageActivity page = open(ResultslistpageActivity.class, Screens.openCategory(main, category));
        final RecyclerView rows = page.findViewById(R.id.resultslistpage_recycler);
        Screens.until("results listed", () -> rows.getAdapter().getItemCount() > 0);
        android.view.View row = Screens.row(rows, R.id.item_of_result_title_iv, result);
        Screens.click(row.findViewById(R.id.item_of_result_title_iv));
        Screens.click(row.findViewById(R.id.item_of_result_edit_iv));
        return open(form, shadowOf(page).getNextStartedActivity());
    }

    /** taps a picker row and confirms it (the option picker of the open dialog) */
    public static void pick(Activity form, int rowId, int index) {
        shown(form, rowId, android.R.id.list);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(android.R.id.list);
        assertTrue("no option " + index, list.getAdapter().getCount() > index);
        list.performItemClick(null, index, index);
        Screens.click(dialog.findViewById(android.R.id.button1));
    }

    /** taps the row until its dialog (holding the view viewId) shows: dictionaries load in the background */
    public static Dialog shown(Activity form, int rowId, int viewId) {
        Screens.until("dialog of the row shown", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing() || d.findViewById(viewId) == null) {
                Screens.click(form.findViewById(rowId));
                d = ShadowDialog.getLatestDialog();
            }
            return d != null && d.isShowing() && d.findViewById(viewId) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** taps a date row and confirms the day the picker shows (today) */
    public static void pickToday(Activity form, int rowId) {
        Screens.click(form.findViewById(rowId));
        Screens.clickInDialog(android.R.id.button1);
    }

    /** puts text into a field */
    public static void type(Activity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    public static String text(Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** a photo in the folder the capture screen fills and the picture fragment uploads from */
    public static void photo(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "yikeyan/caijian");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try {
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            image.setRGB(10, 10, 0xFF2080);
            assertTrue(ImageIO.write(image, "jpg", new File(dir, name)));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** taps a save button and waits until the form has closed */
    public static void saveAndWait(Activity form, int buttonId) {
        Screens.click(form.findViewById(buttonId));
        Screens.until("form closed after saving", form::isFinishing);
    }

    /** the stand-in's copy of the user's result with this name, or null */
    public static PostResultBean stored(String name) {
        for (PostResultBean r : StandIn.list("results", PostResultBean.class)) {
            if (name.equals(r.getName())) {
                return r;
            }
        }
        return null;
    }

    /** the form's next started activity, if it is MainActivity on the results tab */
    public static boolean backToResultsTab(Activity form) {
        Intent next = shadowOf(form).getNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())
                && next.getIntExtra("xianshi", 0) == 1;
    }
}

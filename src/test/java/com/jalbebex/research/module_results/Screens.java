package com.jalbebex.research.module_results;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.Wait;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultTypeBean;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reaching the results screens, their list rows and dialogs in tests. */
public final class Screens {

    private Screens() {
    }

    /** idles the main looper until the condition holds (see Wait.until) */
    public static void until(String what, Callable<Boolean> condition) {
        Wait.until(what, condition);
    }

    /** taps and idles the main looper; also for views that take a tap without a click listener */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A new default EventBus: screens of earlier tests in this JVM are never destroyed and would still
     * take the events this test's screens post.
     */
    public static void freshEventBus() {
        try {
            java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** the app opened on the results tab (extra "xianshi" 1), once the categories are shown */
    public static MainActivity resultsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("xianshi", 1)).setup().get();
        final RecyclerView grid = main.findViewById(R.id.result_home_list);
        Wait.until("categories shown", () -> grid.getAdapter().getItemCount() > 0);
        return main;
    }

    /** taps a category of the results tab and returns the list page it opens */
    public static Intent openCategory(MainActivity main, String name) {
        RecyclerView grid = main.findViewById(R.id.result_home_list);
        Wait.click(row(grid, R.id.item_results_name, name).findViewById(R.id.item_results_folder_layout));
        return shadowOf(main).getNextStartedActivity();
    }

    /** a result of a type (id and name as the categories have them) */
    public static PostResultBean result(String name, int typeId, String typeName) {
        PostResultTypeBean type = new PostResultTypeBean();
        type.setId(typeId);
        type.setName(typeName);
        PostResultBean r = new PostResultBean();
        r.setName(name);
        r.setType(type);
        return r;
    }

    /** lets pending requests finish: runs the main looper for a while */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** the view of a list row, laid out */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /** the row whose TextView textId shows the text */
    public static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text.equals(((android.widget.TextView) row.findViewById(textId)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** clicks a view of the latest dialog (IOSDialog confirm_btn, picker button1, ...) */
    public static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        Wait.click(dialog.findViewById(id));
    }
}

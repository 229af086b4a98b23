/*
 * Opens MainActivity on its material list and checks the rows against what the server holds,
 * through Screens helpers and direct YkySubscribes calls. Each test seeds results and materials
 * for its own login, opens the tab and waits for the RecyclerView adapter to reach an exact row
 * count. It then acts on a row through its expandable action bar and checks both the row text and
 * the server record. The list loads in pages, and loadMore imitates a scroll that stops on the
 * last row; the last test uses it across an activity restart.
 */
package com.jalbebex.research.module_material.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.module_material.Screens;
import com.jalbebex.research.module_material.activity.GeneratePDFActivitys;
import com.jalbebex.research.module_material.bean.MaterialListBean;
import com.jalbebex.research.module_material.bean.UploadImageBean;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The material tab: the user's materials, renamed, shared, deleted, paged. */
@RunWith(RobolectricTestRunner.class)
public class MaterialFragmentTest {

    /**
     * token already carries the Bearer prefix that the YkySubscribes calls take as their first
     * argument.
     */
    private String mobile;
    private String token;

    @Before
    public void setUp() {
        StandIn.start();
        mobile = Screens.newMobile();
        token = "Bearer " + StandIn.logIn(mobile, "张三").getToken();
    }

    /**
     * Returns the controller rather than the activity so a test can later drive pause, stop,
     * restart and resume; setup runs the activity up to resumed and visible.
     */
    private ActivityController<MainActivity> openTab() {
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        tab.putExtra("xianshi", 2);
        return Robolectric.buildActivity(MainActivity.class, tab).setup();
    }

    private static void waitForRows(final RecyclerView rows, final int n) {
        Screens.waitFor(n + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The null check covers the time before the first load sets an adapter; the count
                // must match exactly, so waiting for 10 rows is not met by 20.
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() == n;
            }
        });
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** a row's action, from its expanded action bar */
    private static void action(RecyclerView rows, int position, int id) {
        View row = Screens.row(rows, position);
        // The action bar is opened only when hidden, so a row still expanded from an earlier
        // action is not clicked again; the assertion then proves it is open before the action is
        // clicked.
        if (row.findViewById(R.id.material_adapter_layout).getVisibility() != View.VISIBLE) {
            row.findViewById(R.id.material_adapter_display_img).performClick();
        }
        assertEquals(View.VISIBLE, row.findViewById(R.id.material_adapter_layout).getVisibility());
        row.findViewById(id).performClick();
    }

    /** the material's PDF, made by the stand-in from one page picture */
    private void makePdf(int id) {
        // The request names the material id and one picture, with sequence 1, at a fixed resource
        // path.
        UploadImageBean body = new UploadImageBean();
        body.setId(id);
        List<UploadImageBean.PicturesBean> pictures = new ArrayList<>();
        UploadImageBean.PicturesBean p = new UploadImageBean.PicturesBean();
        p.setPicUrl("/resource/static/page.jpg");
        p.setSequence(1);
        pictures.add(p);
        body.setPictures(pictures);
        final boolean[] done = new boolean[1];
        // getmalldata sends the pictures; success only sets done, and failure turns the server's
        // message into an AssertionError.
        YkySubscribes.getmalldata(token, id, body, new YipuApiCallbackSubscriber<>(new YipuCallback<MaterialListBean.ListBean>() {
            @Override
            public void onSuccess(MaterialListBean.ListBean data) {
                done[0] = true;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        }));
        Screens.waitFor("the PDF", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
    }

    @Test
    public void rowsShowNameAndDateAndAreRenamedSharedAndDeleted() {
        int paper = Screens.addResult(mobile, 2, "论文一", 1);
        final int plain = Screens.addMaterial(mobile, "没有PDF的材料", paper).get("id").getAsInt();
        int withPdf = Screens.addMaterial(mobile, "有PDF的材料", paper).get("id").getAsInt();
        // Only withPdf gets a PDF, and that decides what the share action does on each row below.
        makePdf(withPdf);
        MainActivity main = openTab().get();
        final RecyclerView rows = main.findViewById(R.id.materia_info_rv);
        waitForRows(rows, 2);

        // newest first, each with the day it was made
        String today = "已完成，" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The row's completed text is expected to carry today's date in the yyyy-MM-dd pattern,
        // read from the test's own clock.
        assertEquals("有PDF的材料", text(Screens.row(rows, 0), R.id.material_adapter_name));
        assertEquals(today, text(Screens.row(rows, 0), R.id.material_adapter_wancheng));
        assertEquals("没有PDF的材料", text(Screens.row(rows, 1), R.id.material_adapter_name));

        // share the one with a PDF
        action(rows, 0, R.id.material_adapter_fenxiang);
        // The share sheet is a dialog found by one platform label, and clicking that label shares
        // to it.
        Screens.clickText(Screens.dialogWith("新浪微博"), "新浪微博");
        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.SINA, share.getPlatform());
        assertEquals("https://materials.example/clab/auth/pages/material/" + withPdf, share.getWeb().toUrl());

        // the other one has none yet: the way to make it
        action(rows, 1, R.id.material_adapter_fenxiang);
        // Without a PDF the share dialog offers to go and make one; its button starts
        // GeneratePDFActivitys with the row's bean under shouyepdf.
        Screens.clickText(Screens.dialogWith("前往"), "前往");
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(GeneratePDFActivitys.class.getName(), preview.getComponent().getClassName());
        assertEquals(plain, ((MaterialListBean.ListBean) preview.getSerializableExtra("shouyepdf")).getId());

        // rename it
        action(rows, 1, R.id.material_adapter_chongmingming);
        Dialog rename = Screens.dialogWith("重命名");
        ((EditText) rename.findViewById(android.R.id.edit)).setText("新名字");
        Screens.clickText(rename, "确定");
        Screens.waitFor("the new name", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Row 1 is read again on each poll because the adapter may bind a new view for it
                // after the rename.
                return "新名字".equals(text(Screens.row(rows, 1), R.id.material_adapter_name));
            }
        });
        assertEquals("新名字", Screens.material(plain).get("name").getAsString());

        // delete it
        action(rows, 1, R.id.material_adapter_shanchu);
        Screens.clickText(Screens.dialogWith("温馨提示"), "确定");
        waitForRows(rows, 1);
        // Screens.material returns null once the record is gone from the server.
        assertEquals(null, Screens.material(plain));
        assertEquals("有PDF的材料", text(Screens.row(rows, 0), R.id.material_adapter_name));
    }

    @Test
    public void theRowThatTakesADeletedRowsPlaceShowsCollapsed() {
        int paper = Screens.addResult(mobile, 2, "论文一", 1);
        Screens.addMaterial(mobile, "旧材料", paper);
        Screens.addMaterial(mobile, "新材料", paper);
        RecyclerView rows = openTab().get().findViewById(R.id.materia_info_rv);
        waitForRows(rows, 2);

        // Row 0 is the newer material; action expands it before the delete is clicked.
        action(rows, 0, R.id.material_adapter_shanchu);
        Screens.clickText(Screens.dialogWith("温馨提示"), "确定");
        waitForRows(rows, 1);
        assertEquals("旧材料", text(Screens.row(rows, 0), R.id.material_adapter_name));
        // The old material now sits at position 0, and its action bar must be GONE, so the deleted
        // row's expanded state does not carry over to the row that takes its place.
        assertEquals(View.GONE, Screens.row(rows, 0).findViewById(R.id.material_adapter_layout).getVisibility());
    }

    @Test
    public void afterComingBackTheNextLoadMoreIsPageTwo() {
        int paper = Screens.addResult(mobile, 2, "论文一", 1);
        // %02d gives 材料01 to 材料25, and the newest, 材料25, comes first in the list.
        for (int i = 1; i <= 25; i++) {
            Screens.addMaterial(mobile, String.format("材料%02d", i), paper);
        }
        ActivityController<MainActivity> controller = openTab();
        RecyclerView rows = controller.get().findViewById(R.id.materia_info_rv);
        // The list pages by ten: the first load shows 10 rows and one loadMore brings 20.
        waitForRows(rows, 10);
        loadMore(rows);
        waitForRows(rows, 20);

        // away and back: page 1 again, and then page 2
        controller.pause().stop().restart().start().resume();
        // The full trip away and back runs the tab's pause and resume paths, and the list is
        // expected to drop back to its first 10 rows.
        waitForRows(rows, 10);
        loadMore(rows);
        waitForRows(rows, 20);
        Screens.settle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view first, so its row view exists when it is read.
            rows.scrollToPosition(i);
            names.add(text(Screens.row(rows, i), R.id.material_adapter_name));
        }
        List<String> expected = new ArrayList<>();
        // Page one holds 材料25 to 材料16 and page two 材料15 to 材料06. A load of page three would add
        // only 材料05 to 材料01 and never reach 20 rows, and page one loaded twice would repeat names,
        // so either fails this list.
        for (int i = 25; i >= 6; i--) {
            expected.add(String.format("材料%02d", i));
        }
        assertEquals(expected, names);
    }

    /** a scroll that stops on the last row */
    private static void loadMore(RecyclerView rows) {
        // Jumps to the last row, lets layout settle, then calls the view's own
        // onScrollStateChanged with SCROLL_STATE_IDLE, as the end of a drag or fling would.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Screens.settle();
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
}

/*
 * Drives the account-binding screen against the StandIn server. open logs a fresh user in, goes
 * from the Me screen's binding row to BindingActivity through the started intent, and picks the
 * first employer. bind types the account and password, taps bind, waits for the screen to finish
 * and returns the intent it started. The tests read the server's user record by id to check
 * isBinding, the bound account and school, and which screen follows: the confirmation, or the
 * synchronising screen when Hawk "binding" holds the results marker.
 */
package com.jalbebex.research.module_home.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalbebex.research.R;
import com.jalbebex.research.ServerUsers;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;
import com.jalbebex.research.module_home.bean.SchoolsBean;
import com.jalbebex.research.module_results.activity1.SynchronizeActivity;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Account binding with the school's research system (stand-in account of 北方理工大学: zhangsan / ky123456). */
@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest {

    private BindingActivity binding;
    /**
     * Id of the user the current test logged in, used to read that user back from the server after
     * each step.
     */
    private int userId;

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void theSchoolAccountIsBoundAndShownOnTheConfirmation() {
        open("13300000481");
        Intent next = bind("zhangsan", "ky123456");
        assertEquals(BangDingQueRenActivity.class.getName(), next.getComponent().getClassName());
        BangDingQueRenActivity confirm = Robolectric.buildActivity(BangDingQueRenActivity.class, next).setup().get();
        assertEquals("zhangsan", ((TextView) confirm.findViewById(R.id.binding_confirm_name)).getText().toString());
        JsonObject u = ServerUsers.byId(userId);
        // 1 marks a bound account on the server; tapping 取消 below must bring it back to 0.
        assertEquals(1, u.get("isBinding").getAsInt());
        assertEquals("zhangsan", u.get("bindUserName").getAsString());
        assertEquals("北方理工大学", u.getAsJsonObject("school").get("name").getAsString());

        // 取消 unbinds
        Wait.click(confirm.findViewById(R.id.binding_confirm_quxiao));
        Wait.until("unbound", confirm::isFinishing);
        assertEquals(0, ServerUsers.byId(userId).get("isBinding").getAsInt());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        open("13300000482");
        type("zhangsan", "wrong");
        Wait.click(binding.findViewById(R.id.binding_btn));
        // Only the toast reports the refusal, so the wait polls the latest toast text;
        // String.valueOf turns a missing toast (null) into text that can't match.
        Wait.until("answer", () -> "账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, ServerUsers.byId(userId).get("isBinding").getAsInt());
    }

    @Test
    public void onlyTheBindingStartedFromResultsSyncGoesOnToSynchronising() {
        open("13300000483");
        // ResultsFragment's "sync" marks where the binding was started
        Hawk.put("binding", "成果");
        assertEquals(SynchronizeActivity.class.getName(), bind("zhangsan", "ky123456").getComponent().getClassName());
        // a later binding from the Me page, here by another user on this device
        open("13300000484");
        assertEquals(BangDingQueRenActivity.class.getName(), bind("zhangsan", "ky123456").getComponent().getClassName());
    }

    @Test
    public void bindingBeforeAnEmployerIsChosenAsksForOne() {
        userId = StandIn.logIn("13300000485", "绑定用户").getUser().getId();
        // no employer picked on an earlier screen either
        EventBus.getDefault().removeStickyEvent(SchoolsBean.class);
        binding = Robolectric.buildActivity(BindingActivity.class).setup().get();
        type("zhangsan", "ky123456");
        Wait.click(binding.findViewById(R.id.binding_btn));

        assertEquals("请选择科研单位", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ServerUsers.byId(userId).get("isBinding").getAsInt());
    }

    /** Me page -> account binding */
    private void open(String mobile) {
        userId = StandIn.logIn(mobile, "绑定用户").getUser().getId();
        PersonalInfoActivity me = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        Wait.click(me.findViewById(R.id.per_bind_info_lay));
        binding = Robolectric.buildActivity(BindingActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
        // Picks row 0 of the employer list; the assertion below ties that row to the school whose
        // research account the tests bind.
        Employer.choose(binding, R.id.binding_select_employer_tv, 0);
        assertEquals("北方理工大学", ((TextView) binding.findViewById(R.id.binding_select_employer_tv)).getText().toString());
    }

    /** binds and returns the screen opened next */
    private Intent bind(String account, String password) {
        type(account, password);
        Wait.click(binding.findViewById(R.id.binding_btn));
        // Finishing is the sign that the binding was accepted; a refused binding leaves the screen
        // open, and the wait fails after 10 s.
        Wait.until("bound", binding::isFinishing);
        return shadowOf(binding).getNextStartedActivity();
    }

    private void type(String account, String password) {
        ((EditText) binding.findViewById(R.id.binding_input_account_et)).setText(account);
        ((EditText) binding.findViewById(R.id.binding_input_pwd_et)).setText(password);
    }
}

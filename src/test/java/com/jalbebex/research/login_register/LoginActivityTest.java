/*
 * Drives LoginActivity against the StandIn server. Each test starts once the area-code spinner has
 * filled, types a mobile and a code, taps login and checks the Hawk user record, the toasts and
 * whether the screen finishes. codeSentTo prepares a user who exists on the server, is logged out
 * locally and has had a code sent through this screen, so StandIn.lastCode can supply the right
 * code or help build a wrong one. Each test uses its own mobile, and this class never resets the
 * server store.
 */
package com.jalbebex.research.login_register;

import android.widget.EditText;

import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;
import com.jalbebex.research.common.Contants;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.orhanobut.hawk.Hawk;

import org.angmarch.views.NiceSpinner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login;

    @Before
    public void setUp() {
        StandIn.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The spinner text stays empty until the area codes arrive, so waiting here lets the other
        // tests begin from a fully loaded screen.
        Wait.until("area codes", () -> ((NiceSpinner) login.findViewById(R.id.nice_spinner)).getText().length() > 0);
    }

    @Test
    public void logInWithTheCodeTheServerSentStoresTheUserAndCloses() {
        String mobile = "13300000401";
        codeSentTo(mobile);

        type(R.id.login_input_code, StandIn.lastCode(mobile));
        Wait.click(login.findViewById(R.id.login_btn));
        Wait.until("login", login::isFinishing);

        ResponseUserInfoBean user = Hawk.get(Contants.KEY_USER_INFO);
        assertEquals(mobile, user.getUser().getMobile());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeIsRefusedAndReported() {
        String mobile = "13300000402";
        codeSentTo(mobile);

        // Picks a code certain to differ from the one sent: 000000, unless that was the code sent,
        // in which case 111111.
        type(R.id.login_input_code, StandIn.lastCode(mobile).equals("000000") ? "111111" : "000000");
        Wait.click(login.findViewById(R.id.login_btn));
        // the failure path sends the request to the failure collector, which logs the answer
        Wait.until("failure reported", () -> !ShadowLog.getLogsForTag("AcquisitionFailed").isEmpty());

        assertFalse(Hawk.contains(Contants.KEY_USER_INFO));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aLoginTappedBeforeTheAreaCodesArriveGoesThrough() {
        String mobile = "13300000404";
        codeSentTo(mobile);

        // a second login screen, tapped before it is drawn (so before its area codes are handled), then drawn
        ActivityController<LoginActivity> early = Robolectric.buildActivity(LoginActivity.class).create().start().resume();
        assertEquals(0, ((NiceSpinner) early.get().findViewById(R.id.nice_spinner)).getText().length());
        ((EditText) early.get().findViewById(R.id.login_input_tel)).setText(mobile);
        ((EditText) early.get().findViewById(R.id.login_input_code)).setText(StandIn.lastCode(mobile));
        Wait.click(early.get().findViewById(R.id.login_btn));
        // visible() attaches and draws the window, after which the pending answers are handled;
        // the wait below checks that the tap made earlier still completes the login.
        early.visible();
        Wait.until("login", early.get()::isFinishing);

        ResponseUserInfoBean user = Hawk.get(Contants.KEY_USER_INFO);
        assertEquals(mobile, user.getUser().getMobile());
    }

    @Test
    public void emptyPhoneOrCodeIsCheckedBeforeAnyRequest() {
        // With both fields empty, the mobile message comes first; filling only the mobile moves on
        // to the code message.
        Wait.click(login.findViewById(R.id.login_btn));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(R.id.login_input_tel, "13300000403");
        Wait.click(login.findViewById(R.id.login_btn));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    private void registered(String mobile) {
        // logIn creates the server user if new and writes Hawk user_info; deleting that entry
        // leaves a user the server knows but the app treats as logged out.
        StandIn.logIn(mobile, "登录用户");
        Hawk.delete(Contants.KEY_USER_INFO);
    }

    /** a registered user, logged out, who asked this screen for a code */
    private void codeSentTo(String mobile) {
        registered(mobile);
        type(R.id.login_input_tel, mobile);
        Wait.click(login.findViewById(R.id.login_get_code));
        // lastCode stays null until the server has handled this mobile's code request, so the wait
        // ends once a code exists.
        Wait.until("code sent", () -> StandIn.lastCode(mobile) != null);
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }
}

package com.jalbebex.research.login_register;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;
import com.jalbebex.research.common.Contants;
import com.jalbebex.research.login_register.bean.BaseWebActivitys;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.orhanobut.hawk.Hawk;

import org.angmarch.views.NiceSpinner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity register;

    @Before
    public void setUp() {
        StandIn.start();
        // from the login screen's "register" link
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Wait.click(login.findViewById(R.id.login_goto_register));
        Intent next = shadowOf(login).getNextStartedActivity();
        register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        Wait.until("area codes", () -> spinner().getText().length() > 0);
    }

    @Test
    public void registerWithTheAgreementAndTheSentCodeStoresTheUserAndOpensTheMainScreen() {
        String mobile = "13300000411";
        Wait.click(register.findViewById(R.id.reg_user_agreement_img));
        // the second area code: the dropdown leaves out the selected "+86", so "+852" is its first row
        Wait.click(spinner());
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        rows.performItemClick(null, 0, 0);
        assertEquals("+852", spinner().getText().toString());
        type(R.id.reg_input_tel, mobile);
        Wait.click(register.findViewById(R.id.reg_get_code));
        Wait.until("code sent", () -> StandIn.lastCode(mobile) != null);
        type(R.id.reg_input_code, StandIn.lastCode(mobile));
        type(R.id.reg_input_name, "注册用户");
        Wait.click(register.findViewById(R.id.reg_login_register));
        Wait.until("registered", register::isFinishing);

        ResponseUserInfoBean user = Hawk.get(Contants.KEY_USER_INFO);
        assertEquals(mobile, user.getUser().getMobile());
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        JsonObject stored = serverUser(mobile);
        assertEquals("注册用户", stored.get("name").getAsString());
        assertEquals("852", stored.get("domain").getAsString());
    }

    @Test
    public void registerWithoutTheAgreementIsRefused() {
        String mobile = "13300000412";
        type(R.id.reg_input_tel, mobile);
        type(R.id.reg_input_code, "123456");
        type(R.id.reg_input_name, "未同意");
        Wait.click(register.findViewById(R.id.reg_login_register));

        assertEquals("未同意易科研用户使用协议", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        assertFalse(Hawk.contains(Contants.KEY_USER_INFO));
        assertEquals(null, serverUser(mobile));
    }

    @Test
    public void theAgreementLinkOpensTheAgreementPage() {
        Wait.click(register.findViewById(R.id.reg_user_agreement));
        Intent next = shadowOf(register).getNextStartedActivity();
        BaseWebActivitys page = Robolectric.buildActivity(BaseWebActivitys.class, next).setup().get();

        WebView web = (WebView) ((LinearLayout) page.findViewById(R.id.web_container_layout)).getChildAt(0);
        assertEquals("https://research-app.example/clab/auth/pages/regagreement", shadowOf(web).getLastLoadedUrl());
        assertTrue(next.getComponent().getClassName().endsWith("BaseWebActivitys"));
    }

    private NiceSpinner spinner() {
        return register.findViewById(R.id.reg_input_tel_spinner);
    }

    private void type(int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    private static JsonObject serverUser(String mobile) {
        for (JsonObject u : StandIn.list("users", JsonObject.class)) {
            if (mobile.equals(u.get("mobile").getAsString())) {
                return u;
            }
        }
        return null;
    }
}

package com.jalbebex.research.module_home.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneNumberActivityTest {

    private ChangePhoneNumberActivity screen;
    private int userId;

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void withBothCodesTheServerUserGetsTheNewNumber() {
        open("13300000421");
        assertEquals("13300000421", ((TextView) screen.findViewById(R.id.change_phone_number)).getText().toString());
        String newMobile = "13300000422";
        codes("13300000421", newMobile);
        type(R.id.change_tel_input_code, StandIn.lastCode("13300000421"));
        type(R.id.change_input_new_code, StandIn.lastCode(newMobile));
        Wait.click(screen.findViewById(R.id.change_tel_btn));
        Wait.until("changed", screen::isFinishing);

        assertEquals(newMobile, serverUser().get("mobile").getAsString());
        assertEquals(newMobile, ((ResponseUserInfoBean) Hawk.get(Contants.KEY_USER_INFO)).getUser().getMobile());
    }

    @Test
    public void aWrongCodeForTheNewNumberIsRefused() {
        open("13300000423");
        String newMobile = "13300000424";
        codes("13300000423", newMobile);
        type(R.id.change_tel_input_code, StandIn.lastCode("13300000423"));
        type(R.id.change_input_new_code, StandIn.lastCode(newMobile).equals("000000") ? "111111" : "000000");
        Wait.click(screen.findViewById(R.id.change_tel_btn));
        Wait.until("failure reported", () -> !ShadowLog.getLogsForTag("AcquisitionFailed").isEmpty());

        assertFalse(screen.isFinishing());
        assertEquals("13300000423", serverUser().get("mobile").getAsString());
    }

    private void open(String mobile) {
        userId = StandIn.logIn(mobile, "换号用户").getUser().getId();
        screen = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup().get();
        Wait.until("area codes", () -> ((NiceSpinner) screen.findViewById(R.id.change_input_tel_spinner)).getText().length() > 0);
    }

    /** asks for a code for the old and for the new number */
    private void codes(String oldMobile, String newMobile) {
        Wait.click(screen.findViewById(R.id.change_tel_get_code));
        Wait.until("old code", () -> StandIn.lastCode(oldMobile) != null);
        type(R.id.change_input_tel, newMobile);
        Wait.click(screen.findViewById(R.id.change_new_tel_get_code));
        Wait.until("new code", () -> StandIn.lastCode(newMobile) != null);
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private JsonObject serverUser() {
        for (JsonObject u : StandIn.list("users", JsonObject.class)) {
            if (u.get("id").getAsInt() == userId) {
                return u;
            }
        }
        throw new AssertionError("no user " + userId);
    }
}

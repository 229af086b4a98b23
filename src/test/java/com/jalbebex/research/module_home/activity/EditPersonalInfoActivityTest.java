package com.jalbebex.research.module_home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;
import com.jalbebex.research.common.Contants;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.jalbebex.research.utils.DateUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditPersonalInfoActivityTest {

    private EditPersonalInfoActivity edit;
    private int userId;

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void theEditedProfileIsSavedOnTheServer() {
        open("13300000441", "编辑用户");
        input(R.id.person_name_tv, "新名字");
        input(R.id.person_en_name_tv, "New Name");
        pick(R.id.person_gender_tv, 1);
        pick(R.id.person_job_tv, 2);
        pick(R.id.person_education_tv, 0);
        Wait.click(edit.findViewById(R.id.person_birth_tv));
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(android.R.id.input)).updateDate(1985, 4, 20);
        Wait.click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        input(R.id.person_research_tv, "材料科学");
        chooseEmployer();
        assertEquals("北方理工大学", text(R.id.person_school_tv));

        Wait.click(edit.findViewById(R.id.toolbar_right_just_tv));
        Wait.until("saved", edit::isFinishing);

        JsonObject u = serverUser();
        assertEquals("新名字", u.get("name").getAsString());
        assertEquals("New Name", u.get("ename").getAsString());
        assertEquals(1, u.get("gender").getAsInt());
        assertEquals("北方理工大学", u.getAsJsonObject("school").get("name").getAsString());
        assertEquals("讲师", u.getAsJsonObject("jobTitle").get("name").getAsString());
        assertEquals("博士研究生", u.getAsJsonObject("education").get("name").getAsString());
        assertEquals("1985-05-20", DateUtils.formatDate(new Date(u.get("birthday").getAsLong()), "yyyy-MM-dd"));
        assertEquals("材料科学", u.get("research").getAsString());
        assertEquals("新名字", ((ResponseUserInfoBean) Hawk.get(Contants.KEY_USER_INFO)).getUser().getName());
    }

    @Test
    public void aGenderNeverChosenIsNotSavedAsFemale() {
        open("13300000442", "未选性别");
        input(R.id.person_research_tv, "化学");
        Wait.click(edit.findViewById(R.id.toolbar_right_just_tv));
        Wait.until("saved", edit::isFinishing);

        JsonObject u = serverUser();
        assertEquals("化学", u.get("research").getAsString());
        assertFalse(u.has("gender") && !u.get("gender").isJsonNull());
    }

    @Test
    public void savingWithoutANameShowsTheCheck() {
        open("13300000443", "");
        Wait.click(edit.findViewById(R.id.toolbar_right_just_tv));

        assertEquals("请输入中文名字", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    private void open(String mobile, String name) {
        userId = StandIn.logIn(mobile, name).getUser().getId();
        edit = Robolectric.buildActivity(EditPersonalInfoActivity.class).setup().get();
        Wait.until("job titles and educations", () -> Hawk.contains("获取职称选项") && Hawk.contains("学历"));
    }

    /** a text dialog: types the text and confirms */
    private void input(int field, String value) {
        Wait.click(edit.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(value);
        Wait.click(button(dialog.getWindow().getDecorView(), "确定"));
        assertEquals(value, text(field));
    }

    /** an options picker: marks a row and confirms */
    private void pick(int field, int row) {
        Wait.click(edit.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(android.R.id.list)).performItemClick(null, row, row);
        Wait.click(dialog.findViewById(android.R.id.button1));
    }

    /** province -> city -> school on the employer screen */
    private void chooseEmployer() {
        Wait.click(edit.findViewById(R.id.person_school_tv));
        Intent next = shadowOf(edit).getNextStartedActivity();
        ResearchEmployerActivity employer = Robolectric.buildActivity(ResearchEmployerActivity.class, next).setup().get();
        RecyclerView provinces = employer.findViewById(R.id.research_city_list_rv);
        Wait.until("provinces", () -> provinces.getChildCount() > 0);
        Wait.click(provinces.getChildAt(0));
        Wait.until("cities", () -> provinces.getChildCount() > 1);
        Wait.click(provinces.getChildAt(1));
        RecyclerView schools = employer.findViewById(R.id.research_employer_name_list_rv);
        Wait.until("schools", () -> schools.getChildCount() > 0);
        Wait.click(schools.getChildAt(0));
        Wait.until("employer chosen", employer::isFinishing);
    }

    private String text(int id) {
        return ((TextView) edit.findViewById(id)).getText().toString();
    }

    private static View button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

/*
 * Checks log-out from the profile screen: tapping the exit button and confirming the dialog
 * removes the stored user from Hawk and starts MainActivity.
 */
package com.jalbebex.research.module_home.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;
import com.jalbebex.research.common.Contants;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoDetailActivityTest {

    @Test
    public void logOutClearsTheStoredUserAndReturnsToTheMainScreen() {
        StandIn.start();
        StandIn.logIn("13300000472", "退出用户");
        PersonalInfoDetailActivity detail = Robolectric.buildActivity(PersonalInfoDetailActivity.class).setup().get();
        Wait.click(detail.findViewById(R.id.exit_login_btn));
        // The exit button shows an AlertDialog, and log-out goes ahead by pressing its positive
        // button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Wait.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        assertFalse(Hawk.contains(Contants.KEY_USER_INFO));
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}

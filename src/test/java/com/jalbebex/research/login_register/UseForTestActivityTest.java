/*
 * Opens UseForTestActivity and taps its select item to show a multi-select dialog. It picks the
 * first and third of the dialog's eight rows and confirms, then checks the toast that lists the
 * picks as position=name pairs.
 */
package com.jalbebex.research.login_register;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalbebex.research.R;
import com.jalbebex.research.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UseForTestActivityTest {

    @Test
    public void theMultiSelectDialogReportsThePicks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UseForTestActivity.class);
        UseForTestActivity screen = Robolectric.buildActivity(UseForTestActivity.class, intent).setup().get();
        Wait.click(screen.findViewById(R.id.select_item));

        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView items = dialog.findViewById(R.id.dialog_multi_recycler);
        // RecyclerView children exist only after layout passes run on the looper, so the test
        // waits for all eight rows before tapping any.
        Wait.until("items shown", () -> items.getChildCount() == 8);
        Wait.click(items.getChildAt(0).findViewById(R.id.multi_single_tv));
        Wait.click(items.getChildAt(2).findViewById(R.id.multi_single_tv));
        Wait.click(dialog.findViewById(R.id.confirm_btn));

        // Positions 0 and 2 are the rows tapped above, each paired with its name in Map-style
        // text.
        assertEquals("{0=SCIE, 2=CPCI-S}", ShadowToast.getTextOfLatestToast());
    }
}

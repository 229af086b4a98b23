/*
 * Replaces BaseDialog's dialog with one built on the DialogFullScreen style, without a title and
 * cancelable by touching outside; window size and placement still come from BaseDialog.onStart's
 * getters.
 */
package com.jalbebex.research.module_media.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;

import com.jalbebex.research.R;

@Deprecated
public class BaseDialogLarge extends BaseDialog {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogFullScreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public int getDialogHeight() {
        return ActionBar.LayoutParams.MATCH_PARENT;
    }
}

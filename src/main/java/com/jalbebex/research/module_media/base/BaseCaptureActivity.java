/*
 * Base activity that gives subclasses a centered custom toast and a single dialog slot. Each
 * dialog is stored in the support fragment manager under one tag per activity instance, so
 * getDialog and dismissDialog find exactly what showDialog put there. The tag is set in onCreate,
 * so the dialog methods need onCreate to have run first.
 */
package com.jalbebex.research.module_media.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbebex.research.R;
import com.jalbebex.research.utils.StatusBarUtil;

import me.yokeyword.fragmentation.SupportActivity;

@Deprecated
@SuppressLint("Registered")
public class BaseCaptureActivity extends SupportActivity {

    private String tag;

    @Override
    @SuppressLint("RestrictedApi")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.enableTranslucentStatusbar(this);
        StatusBarUtil.setStatusTextColor(true, this);
        // Simple class name plus identity hash, so two live instances of the same class keep
        // separate dialog slots.
        tag = getClass().getSimpleName() + hashCode();
    }

    public void showToast(int id) {
        showToast(getString(id));
    }

    public void showToast(String text) {
        // Inflated with no parent because the toast owns the view; the layout root must be a
        // TextView or the cast throws.
        TextView view =  (TextView)getLayoutInflater().inflate(R.layout.toast_layout_center,null);
        view.setText(text);
        Toast toast=new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * With f true, any dialog already under the tag is dismissed and replaced; with f false, the
     * new dialog is shown only when the slot is empty. Exceptions thrown by show are ignored.
     */
    public void showDialog(DialogFragment dialog, boolean f) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null)
            return;
        if (f) {
            dismissDialog();
            try {
                dialog.show(fm, tag);
            } catch (Exception e) {
            }
        } else {
            try {
                if (fm.findFragmentByTag(tag) == null) {
                    dialog.show(fm, tag);
                }
            } catch (Exception e) {
            }
        }
    }

    public void showDialog(DialogFragment dialog) {
        showDialog(dialog, true);
    }

    public void dismissDialog() {
        DialogFragment dialog = getDialog();
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public DialogFragment getDialog() {
        FragmentManager fm = getSupportFragmentManager();
        return fm == null ? null : (DialogFragment) fm.findFragmentByTag(tag);
    }
}

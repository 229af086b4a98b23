/*
 * Static helpers for a centered toast with a custom layout and for showing, finding and dismissing
 * one dialog per tag in a given FragmentManager.
 */
package com.jalbebex.research.module_media_revert.basic;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbebex.research.R;

/**
 * 弹出toast
 */
public class BasicViewModel {

    public static void showToast(Context context, String message, int toastSize) {
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView textView = (TextView) inflater.inflate(R.layout.basic_view_toast, null);
        textView.setText(message);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(toastSize);
        toast.setView(textView);
        toast.show();
    }

    public static DialogFragment findDialog(FragmentManager fragmentManager, String tag) {
        // A null manager yields null, so dismissDialog then has nothing to dismiss.
        return fragmentManager == null ? null : (DialogFragment) fragmentManager.findFragmentByTag(tag);
    }

    public static void showDialog(FragmentManager fragmentManager, DialogFragment dialogFragment, String tag) {
        // Any dialog already under this tag is dismissed first, so the new one replaces it instead
        // of stacking on top.
        dismissDialog(fragmentManager, tag);
        try {
            dialogFragment.show(fragmentManager, tag);
        } catch (Exception e) {
        }
    }

    public static void dismissDialog(FragmentManager fragmentManager, String tag) {
        DialogFragment dialog = findDialog(fragmentManager, tag);
        if (dialog != null) {
            // Allowing state loss lets this run after the host's state has been saved, where a
            // plain dismiss would throw.
            dialog.dismissAllowingStateLoss();
        }
    }

}

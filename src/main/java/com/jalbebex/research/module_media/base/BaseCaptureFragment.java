/*
 * Base fragment offering the same helpers as the capture activity: a centered custom toast and one
 * dialog slot keyed by a per-instance tag. Dialogs go into the fragment manager this fragment
 * belongs to, not a child manager, so they sit beside this fragment in its host activity.
 */
package com.jalbebex.research.module_media.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbebex.research.R;

import me.yokeyword.fragmentation.SupportFragment;

@Deprecated
public class BaseCaptureFragment extends SupportFragment {

    private String tag;
    private boolean pendingShow = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag is set here, so showDialog and findByTag rely on onCreate having run.
        tag = getClass().getSimpleName() + hashCode();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads each subclass's root view for the system window insets.
        view.setFitsSystemWindows(true);
    }

    public void showToast(int id) {
        // Toasts are skipped once the fragment is detached, because getActivity would then return
        // null.
        if (isAdded()) {
            TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.toast_layout_center, null);
            view.setText(id);
            Toast toast = new Toast(getActivity());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
        }
    }

    public void showToast(String text) {
        if (isAdded()) {
            TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.toast_layout_center, null);
            view.setText(text);
            Toast toast = new Toast(getActivity());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
        }
    }

    public void showDialog(DialogFragment dialogFragment) {
        showDialog(dialogFragment, true);
    }

    /**
     * With f true, whatever dialog holds the tag is replaced; with f false, an existing one is
     * kept and the new dialog is not shown. Exceptions thrown by show are ignored.
     */
    public void showDialog(DialogFragment dialogFragment, boolean f) {
        FragmentManager fm = getFragmentManager();
        if (fm == null)
            return;
        if (f) {
            dialogDismiss();
            try {
                dialogFragment.show(fm, tag);
            } catch (Exception e) {
            }
        } else {
            try {
                DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
                if (dialog == null) {
                    dialogFragment.show(fm, tag);
                }
            } catch (Exception e) {
            }
        }
    }

    public void dialogDismiss() {
        DialogFragment dialog = findByTag();
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Returns null when there is no manager or nothing is under the tag; anything stored under the
     * tag must be a DialogFragment.
     */
    public DialogFragment findByTag() {
        FragmentManager fm = getFragmentManager();
        return fm == null ? null : (DialogFragment) fm.findFragmentByTag(tag);
    }

}

/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry here serves.
 * Only the members the app calls: a support Fragment that knows its SupportActivity.
 */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {

    protected SupportActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        if (activity instanceof SupportActivity) {
            _mActivity = (SupportActivity) activity;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }
}

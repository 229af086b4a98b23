/*
 * Base fragment with lazy loading and one tagged dialog per instance. onLazyLoad runs at most once
 * per instance, the first time the view exists while the fragment is marked visible, whether that
 * is seen in onActivityCreated or in a later setUserVisibleHint call. The dialog helpers use the
 * fragment manager and a tag built in onCreate.
 */
package com.jalbebex.research.module_media_revert.basic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

public class BasicFragment extends Fragment {
    private String dialogTag;
    /**
     * Once set true after the first lazy load it is never reset, so later visibility changes do
     * not load again.
     */
    private boolean dataLoaded = false;

    /**
     * Returning true lets BasicFragmentActivity finish on back; a subclass returns false to keep
     * the activity open.
     */
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogTag = getClass().getSimpleName() + hashCode();
        Log.e("TAG", "这是我想知道的数据：" + dialogTag);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFitsSystemWindows(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getView() != null && getUserVisibleHint() && !dataLoaded) {
            onLazyLoad();
            dataLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null && isVisibleToUser && !dataLoaded) {
            onLazyLoad();
            dataLoaded = true;
        }
    }

    public void onLazyLoad() {
    }

    public DialogFragment findDialog() {
        return BasicViewModel.findDialog(getFragmentManager(), dialogTag);
    }

    public void showDialog(DialogFragment dialogFragment) {
        BasicViewModel.showDialog(getFragmentManager(), dialogFragment, dialogTag);
    }

    public void dismissDialog() {
        BasicViewModel.dismissDialog(getFragmentManager(), dialogTag);
    }

}

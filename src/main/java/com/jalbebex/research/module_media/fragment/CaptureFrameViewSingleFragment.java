/*
 * Single-shot variant of the capture fragment that hides the submit button and counter. It returns
 * a chosen image straight to the calling activity, together with the current capture mode, instead
 * of collecting it.
 */
package com.jalbebex.research.module_media.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalbebex.research.R;

@Deprecated
public class CaptureFrameViewSingleFragment extends CaptureFrameViewFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.capture_preview_submit).setVisibility(View.GONE);
        view.findViewById(R.id.capture_preview_count).setVisibility(View.GONE);
        return view;
    }

    /**
     * Replaces the parent's handling without calling super, so results for request code 1000 are
     * ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (110 == requestCode && Activity.RESULT_OK == resultCode) {
            returnCaptureResult(data);
        }
    }

    private void returnCaptureResult(Intent data) {
        // The chooser's result intent is reused as the reply, so its extras go back along with the
        // added capture mode.
        data.putExtra("extra.quickwis.Academe.Document.MODE", getPreviewFrameLayout().getCurrentCaptureMode());
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}

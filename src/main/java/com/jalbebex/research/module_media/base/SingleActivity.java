/*
 * Activity that hosts one fragment in a single frame, with the fragment supplied by subclasses
 * through newInstance.
 */
package com.jalbebex.research.module_media.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalbebex.research.R;

@Deprecated
public abstract class SingleActivity extends BaseCaptureActivity {

    private Fragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_frame);

        FragmentManager fm = getSupportFragmentManager();
        Fragment existing = fm.findFragmentById(R.id.base_frame);
        // After recreation the manager has already restored the fragment into the frame, so it is
        // adopted instead of adding a duplicate.
        if (existing != null) {
            fragment = existing;
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.base_frame, instance());
        transaction.commit();
    }

    /**
     * Creates the fragment lazily, once; later calls return the same object.
     */
    public final Fragment instance() {
        if (fragment == null) {
            fragment = newInstance();
        }
        return fragment;
    }

    protected abstract Fragment newInstance();
}

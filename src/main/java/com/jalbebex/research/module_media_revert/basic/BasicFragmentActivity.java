package com.jalbebex.research.module_media_revert.basic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalbebex.research.R;

/**
 * 模块的Activity
 */
public abstract class BasicFragmentActivity extends BasicActivity {
    private BasicFragment basicFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_single_frame);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // getContentFragment creates the fragment once and caches it, so onBackPressed asks this
        // same instance. replace drops a fragment restored from saved state, so only this one stays.
        fragmentTransaction.replace(R.id.basic_view_frame, getContentFragment());
        fragmentTransaction.commit();
    }
    /**
     * 创建Fragment的实例
     */
    protected abstract BasicFragment newInstance();

    /**
     * 获取Fragment
     */
    public final Fragment getContentFragment() {
        if (basicFragment == null) {
            basicFragment = newInstance();
        }
        return basicFragment;
    }

    @Override
    public void onBackPressed() {
        // Finishes when no fragment exists yet or the fragment returns true. False keeps the
        // activity open.
        if (basicFragment == null || basicFragment.onBackPressed()) {
            finish();
        }
    }
}

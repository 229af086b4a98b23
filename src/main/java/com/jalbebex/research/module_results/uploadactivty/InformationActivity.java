/*
 * Screen that only gives BaseActivity its layout resource; initView and initData do no setup, so
 * the layout is shown as it is inflated.
 */
package com.jalbebex.research.module_results.uploadactivty;

import android.os.Bundle;

import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;

public class InformationActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_informationof_author;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }
}

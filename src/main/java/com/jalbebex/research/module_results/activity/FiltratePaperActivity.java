/*
 * Filter screen for papers whose only working part is its toolbar. It sets its layout, shows the
 * title, and lets the left title close the screen; initView and initData do nothing.
 */
package com.jalbebex.research.module_results.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.widget.SimpleToolbar;

public class FiltratePaperActivity extends BaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    /**
     * Starts the screen with no extras, as none are read.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FiltratePaperActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filtrate_paper;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        toolbar.setMainTitle("筛选论文");
        // A click on the left title finishes the screen without setting a result.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

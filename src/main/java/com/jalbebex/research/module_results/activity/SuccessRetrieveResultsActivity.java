/*
 * Shows a fixed confirmation screen titled "导入成功" that loads no data. Its layout comes from
 * getLayoutId, the toolbar field is filled through the generated binding, and the toolbar's left
 * control, which closes the screen, is its only behaviour.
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

public class SuccessRetrieveResultsActivity extends BaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;


    /**
     * 跳转 成果
     *
     * @param context
     */
    public static void start(Context context) {
        // No extras are set and no FLAG_ACTIVITY_NEW_TASK is added, so context is expected to be
        // an Activity.
        Intent intent = new Intent(context, SuccessRetrieveResultsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success_retrieve_results;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        toolbar.setMainTitle("导入成功");
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish removes this screen and returns to the one beneath it in the back stack.
                finish();
            }
        });
    }
}

/*
 * Help page for account binding. Leaving it, by the toolbar or the back key, starts
 * BindingActivity again and finishes this page.
 */
package com.jalbebex.research.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.widget.SimpleToolbar;

/**
 * 账号绑定帮助; 打开它时绑定页已关闭, 返回时重新打开绑定页
 */
public class BindingHelpActivity extends BaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, BindingHelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_help;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setMainTitle("绑定帮助");
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the toolbar press through the activity's own back handling, so it reaches
                // the same override as the back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // The binding page is started again here before this page finishes.
        BindingActivity.start(activity);
        finish();
    }
}

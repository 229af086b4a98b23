/*
 * Entry screen of the import flow, titled "检索导入": its one button opens RetrieveResultsActivity,
 * and the toolbar's left title closes it.
 */
package com.jalbebex.research.module_results.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.widget.SimpleToolbar;

public class RetrieveActivity extends BaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    /**
     * Bound so the click handler can be attached to it; click dispatches on the view id rather
     * than on this field.
     */
    @BindView(R.id.retrieve_btn)
    Button retrieve;

    public static void start(Context context){
        Intent intent = new Intent(context, RetrieveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        toolbar.setMainTitle("检索导入");
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Only the retrieve button is wired here, so the switch has a single case and passes no data
     * along.
     */
    @OnClick({R.id.retrieve_btn})
    public void click(View view){
        switch (view.getId()){
            case R.id.retrieve_btn:
                RetrieveResultsActivity.start(this);
                break;
        }
    }
}

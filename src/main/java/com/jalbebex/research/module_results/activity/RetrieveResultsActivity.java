/*
 * Second screen of the import flow, with the same "检索导入" title: the paper and patents labels open
 * their filter screens, and the button opens SuccessRetrieveResultsActivity. None of these
 * launches passes data, and the toolbar's left title closes the screen.
 */
package com.jalbebex.research.module_results.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.widget.SimpleToolbar;

public class RetrieveResultsActivity extends BaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.filtrate_paper_tv)
    TextView paper;
    @BindView(R.id.filtrate_patents_tv)
    TextView patents;
    @BindView(R.id.retrieve_results_btn)
    Button retrieve;

    public static void start(Context context){
        Intent intent = new Intent(context, RetrieveResultsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_results;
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
     * All three bound views share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.filtrate_paper_tv,R.id.filtrate_patents_tv,R.id.retrieve_results_btn})
    public void click(View view){
        switch (view.getId()){
            // Each case ends with a break, so one click starts exactly one activity.
            case R.id.filtrate_patents_tv:
                FiltratePatentsActivity.start(this);
                break;
            case R.id.filtrate_paper_tv:
                FiltratePaperActivity.start(this);
            break;
            case R.id.retrieve_results_btn:
                // This screen stays on the back stack underneath the success screen.
                SuccessRetrieveResultsActivity.start(this);
                break;

        }
    }
}

/*
 * Lists the projects passed in the intent extra "list" and opens DetailsActivity for a tapped row.
 * initView reads the list and shows its size in the title. It sets up the RecyclerView with a
 * vertical LinearLayoutManager and a ProjectAdapter built on that list. It then registers a click
 * callback that passes the item at the tapped position on under the key "xiangqing".
 */
package com.jalbebex.research.module_researches.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_researches.adapter.ProjectAdapter;
import com.jalbebex.research.module_results.bean1.SynchronizeBean;

import java.util.ArrayList;

public class ProjectActivity extends BaseActivity {
    @BindView(R.id.activity_project_return)
    TextView activity_project_return;
    @BindView(R.id.activity_project_title)
    TextView activity_project_title;
    @BindView(R.id.activity_project_recycler)
    RecyclerView activity_project_recycler;
    private ProjectAdapter projectAdapter;
    /**
     * Handed to the adapter and also indexed by position in the click callback, so the adapter's
     * positions must follow this list's order.
     */
    private ArrayList<SynchronizeBean.BodyBean.DataBean> dataBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_project;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
       dataBean = (ArrayList<SynchronizeBean.BodyBean.DataBean> ) getIntent().getSerializableExtra("list");

        activity_project_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The count goes inside the parentheses, so a list of 3 projects shows 3 there.
        activity_project_title.setText("我的项目（"+dataBean.size()+"）");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        projectAdapter = new ProjectAdapter(activity,dataBean);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activity_project_recycler.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list does not pass its scroll to a nested-scrolling
        // parent.
        activity_project_recycler.setNestedScrollingEnabled(false);
        activity_project_recycler.setAdapter(projectAdapter);

        projectAdapter.setOnClickLinstener(new ProjectAdapter.onClickLinstener() {
            @Override
            public void setDetails(View view, int position) {
                // Skips launching when the list is empty; otherwise position indexes the list
                // directly.
                if (dataBean.size()!=0){
                    SynchronizeBean.BodyBean.DataBean dataBeans = dataBean.get(position);
                    Intent intent = new Intent(activity,DetailsActivity.class);
                    intent.putExtra("xiangqing",dataBeans);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Nothing to load here; the list comes entirely from the intent in initView.
     */
    @Override
    protected void initData() {

    }
}

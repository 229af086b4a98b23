/*
 * Shows the results of one ResultPickBean2 as a checkable list with a select-all control and
 * returns the bean to the caller on confirm. results holds the same element objects as the bean's
 * own list, because addAll copies references and not the elements. Toggling a row therefore
 * changes the bean directly. The counter shu is kept equal to the number of flagged rows, and
 * allSelected and the select-all icon follow from comparing it with the list size.
 */
package com.jalbebex.research.module_material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import code.shiming.com.imageloader471.ImageLoader;

import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_material.adapter.MaterialFilterAdapter;
import com.jalbebex.research.module_material.bean.Bean;
import com.jalbebex.research.module_material.bean.ResultPickBean2;
import com.jalbebex.research.module_material.bean.ResultPickBean3;

import java.util.ArrayList;
import java.util.List;

/**
 * 实验筛选界面，包含一键全选的处理
 */
public class ResultFilterActivity extends BaseActivity {
    @BindView(R.id.material_pick_return2)
    TextView materialpickreturn2;
    @BindView(R.id.result_filter_recycler)
    RecyclerView resultfilterrecycler;
    @BindView(R.id.material_filter_select)
    LinearLayout materialfilterselect;
    @BindView(R.id.material_filter_select_img)
    ImageView materialfilterselectimg;
    @BindView(R.id.material_filter_confirm)
    TextView materialfilterconfirm;
    /**
     * Taken from the "string" extra; initView throws if it is missing.
     */
    private ResultPickBean2 resultPickBean2;
    private List<ResultPickBean3> results = new ArrayList<>();
    private MaterialFilterAdapter dyuamicAdapter;
    /**
     * True exactly when every row is flagged; the select-all click reads it to decide whether to
     * set or clear all rows.
     */
    private boolean allSelected;
    //记录选择数目变量
    int shu = 0;
    private List<Bean> PickBean2 = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_filter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        PickBean2.clear();
        resultPickBean2 = (ResultPickBean2) getIntent().getSerializableExtra("string");
        // Counts the rows that start out flagged; with 3 results of which 2 are flagged, shu
        // starts at 2.
        for (int j = 0; j < resultPickBean2.getResults().size(); j++) {
            if (resultPickBean2.getResults().get(j).isaBoolean()) {
                shu++;
            }
        }
        results.clear();
        // Copies references, so setting a flag on a row also sets it on the matching result inside
        // resultPickBean2.
        results.addAll(resultPickBean2.getResults());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        dyuamicAdapter = new MaterialFilterAdapter(activity, results);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultfilterrecycler.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off here.
        resultfilterrecycler.setNestedScrollingEnabled(false);//禁止滑动
        resultfilterrecycler.setAdapter(dyuamicAdapter);
        dyuamicAdapter.setOnClickLinstener(new MaterialFilterAdapter.onClickLinstener() {
            @Override
            public void setOnClick(View view, int position) {
                //点击到每个item，items的选中状态切换
                if (results.get(position).isaBoolean()) {
                    results.get(position).setaBoolean(false);
                    shu -= 1;
                } else {
                    results.get(position).setaBoolean(true);
                    shu += 1;
                }
                //当所有items都被选中，One键全选项的状态自动跟着变化,同时【确定】保存的时候，所有项都应该被保存
                if (shu == results.size()) {
                    allSelected = true;
                    ImageLoader.getInstance().displayImage(activity, R.mipmap.xuanzhong, materialfilterselectimg);
                } else {
                    //选择未被全部选中时候，One键全选地方的处理及对应数值的变化
                    allSelected = false;
                    ImageLoader.getInstance().displayImage(activity, R.mipmap.weixuanzhong, materialfilterselectimg);
                }
                // Rebuilds every row so the new check state is drawn.
                dyuamicAdapter.notifyDataSetChanged();
            }
        });
        //判断出初始的选中状态
        if (shu == results.size()) {
            allSelected = true;
            ImageLoader.getInstance().displayImage(activity, R.mipmap.xuanzhong, materialfilterselectimg);
        } else {
            allSelected = false;
            ImageLoader.getInstance().displayImage(activity, R.mipmap.weixuanzhong, materialfilterselectimg);
        }
        getClick();
    }

    @Override
    protected void initData() {

    }

    public void getClick() {
        //左上角返回按钮
        materialpickreturn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //确认功能
        materialfilterconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the launching intent as the reply, so its original extras go back along
                // with "result".
                Intent intent = (getIntent());
                // The bean already holds the toggled flags through the shared row objects, so no
                // copy back is needed before returning it.
                intent.putExtra("result", resultPickBean2);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //One键全选功能点击触发
        materialfilterselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false未选中图片按照"全部被选中，改变图片成为全选状态的图片，同时状态为真"
                if (!allSelected) {
                    // The toggle follows allSelected, not individual items. Select everything when
                    // not all are selected, otherwise clear everything.
                    allSelected = true;
                    ImageLoader.getInstance().displayImage(activity, R.mipmap.xuanzhong, materialfilterselectimg);
                    //选中所有选中
                    for (int i = 0; i < results.size(); i++) {
                        results.get(i).setaBoolean(true);

                    }
                } else {
                    allSelected = false;
                    ImageLoader.getInstance().displayImage(activity, R.mipmap.weixuanzhong, materialfilterselectimg);
                    for (int i = 0; i < results.size(); i++) {
                        results.get(i).setaBoolean(false);

                    }
                }
                // After the loops every row has the same flag, so the recount leaves shu at either
                // the list size or 0.
                shu = 0;//进行所有数据的清零和重置
                for (int i = 0; i < results.size(); i++) {
                    if (results.get(i).isaBoolean()) {
                        shu += 1;
                    }
                }
                dyuamicAdapter.notifyDataSetChanged();
            }
        });
    }
}

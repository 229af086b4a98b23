/*
 * Lets the user pick which result categories to synchronize. It loads the category list stored
 * under "key_result_names", drops the last three entries and zeroes each count. The remaining
 * entries are shown in a three-column grid where a tap toggles an entry's selected flag. Confirm
 * collects the ids of the selected entries as integers. With no selection it shows a toast;
 * otherwise it opens SynchronizeselectActivitys with the ids under "xuanzhong" and closes.
 */
package com.jalbebex.research.module_results.activity1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_results.adapter.ResultsFolderAdapter1;
import com.jalbebex.research.module_results.bean.ResultCountsBean;
import com.jalbebex.research.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SynchronizeActivity extends BaseActivity {


    @BindView(R.id.Synchronize_return)
    ImageView Synchronize_return;
    @BindView(R.id.Synchronize_recycler)
    RecyclerView Synchronize_recycler;
    @BindView(R.id.Synchronize_confirm)
    TextView Synchronize_confirm;
    /**
     * Adapter built over countsList; clicks report a position into that list.
     */
    private ResultsFolderAdapter1 dyuamicAdapter1;

    //全部数据List
    private List<ResultCountsBean> countsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_synchronize;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        getClick();
        initRecyclerView();


    }

    @Override
    protected void initData() {

    }


    /**
     * Ids of the selected categories, rebuilt from scratch on every confirm.
     */
    private ArrayList<Integer> strings = new ArrayList<>();

    private void initRecyclerView() {
        // The stored list must exist and hold at least three entries, or the removals below fail.
        countsList = Hawk.get("key_result_names");
        // the last three stored categories are not offered for synchronizing
        for (int i = 0; i < 3; i++) {
            // Each pass removes the current last element; for example, 8 stored entries leave 5 on
            // screen.
            countsList.remove(countsList.size() - 1);
        }


        for (int i = 0; i < countsList.size(); i++) {
            // Every shown entry has its count forced to "0".
            countsList.get(i).setCounts("0");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        dyuamicAdapter1 = new ResultsFolderAdapter1(activity, countsList);
        Synchronize_recycler.setLayoutManager(linearLayoutManager);
        Synchronize_recycler.setNestedScrollingEnabled(false);
        // This grid manager replaces the linear one set just above, so the grid with three columns
        // per row is what takes effect.
        Synchronize_recycler.setLayoutManager(new GridLayoutManager(activity, 3));
        Synchronize_recycler.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        Synchronize_recycler.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL));
        Synchronize_recycler.setAdapter(dyuamicAdapter1);

        dyuamicAdapter1.setOnClickLinstener(new ResultsFolderAdapter1.onClickLinstener() {
            @Override
            public void setOnClick(View view, int i) {
                // Flips the tapped entry's flag; notifyDataSetChanged then redraws every item, not
                // just the one tapped.
                if (countsList.get(i).isaBoolean()) {
                    countsList.get(i).setaBoolean(false);
                } else {
                    countsList.get(i).setaBoolean(true);
                }
                dyuamicAdapter1.notifyDataSetChanged();
            }
        });

    }


    public void getClick() {
        Synchronize_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Synchronize_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so that repeated confirm taps do not pile up ids.
                strings.clear();

                for (int i = 0; i < countsList.size(); i++) {

                    if (countsList.get(i).isaBoolean() == true) {
                        // getId() must be a decimal integer string, or parseInt throws. For
                        // example, selected entries with ids "2" and "5" give [2, 5], in list
                        // order.
                        strings.add(Integer.parseInt(countsList.get(i).getId()));
                    }


                }



                if (strings == null || strings.isEmpty() ) {

                    // With nothing selected the user is prompted to choose a type and the screen
                    // stays open.
                    ToastUtils.getInstance().showTextToast(activity, "请选择同步成果类型");
                }  else {


                    Intent intent = new Intent(activity, SynchronizeselectActivitys.class);
                    // An ArrayList<Integer> is Serializable, so it travels in the intent under
                    // "xuanzhong".
                    intent.putExtra("xuanzhong", strings);
                    startActivity(intent);
                    // Closing here means going back from the next screen skips this one.
                    finish();
                }
            }
        });


    }
}

/*
 * Shows the project's results in groups, lets the user select them group by group, and passes the
 * selection on to the sorting screen. getdata loads the groups into arrayList, getdataListShow
 * attaches the adapter and the group click logic, and getClick wires cancel, back and next. A
 * group whose results are all selected opens in ResultFilterActivity for finer picking. Its edited
 * copy then replaces the original in onActivityResult at the index saved in position. Selection
 * lives in each result's flag, and every step reads and writes those flags on the same list.
 */
package com.jalbebex.research.module_material.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_material.adapter.MaterialPickAdapter;
import com.jalbebex.research.module_material.bean.ResultPickBean1;
import com.jalbebex.research.module_material.bean.ResultPickBean2;
import com.jalbebex.research.module_material.bean.ResultPickBean3;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目材料 - 材料制作 - 添加成果
 */
public class MaterialProductionActivity extends BaseActivity {
    @BindView(R.id.material_pick_return1)
    TextView materialpickreturn1;
    @BindView(R.id.material_production_recycler)
    RecyclerView materialproductionrecycler;
    @BindView(R.id.material_not_relative1)
    RelativeLayout materialnotrelative1;
    @BindView(R.id.material_production_pick_cancel)
    TextView materialproductionpickcancel;
    @BindView(R.id.material_production_pick_Next)
    TextView materialproductionpicknext;
    /**
     * The adapter holds this same list instance, so the list is cleared and refilled in place
     * instead of replaced.
     */
    private ArrayList<ResultPickBean2> arrayList = new ArrayList<>();
    private MaterialPickAdapter dyuamicAdapter;
    /**
     * Index of the group sent to the filter screen. onActivityResult writes the returned group
     * back at this index, so it must not change while that screen is open.
     */
    private int position;

    public static void start(Context context) {
        Intent intent = new Intent(context, MaterialProductionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_production;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        /**
         * 获取数据
         */
        getdata();
        /**
         * 点击事件
         */
        getClick();
    }

    @Override
    protected void initData() {

    }
    /**
     * On success the list is replaced by the server's groups and redisplayed. On failure only a
     * log line is written, and the list stays as it was.
     */
    public void getdata() {
        //项目材料成果挑选展示接口
        YkySubscribes.materialsproductionmaterials(token, 1, 999, new YipuApiCallbackSubscriber<>(new YipuCallback<ResultPickBean1>() {

            @Override
            public void onSuccess(ResultPickBean1 achiBean) {
                arrayList.clear();
                arrayList.addAll(achiBean.getList());
                getdataListShow();
        }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.e("TAG", "MaterialProductionActivity--------" + errMsg);
            }
        }));
    }
    /**
     * The adapter is created only on the first call, and later calls reuse it with the refilled
     * list. The layout manager and the click listener are set anew each time.
     */
    public void getdataListShow(){
        //成果项目数据展示
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        try {
            if (dyuamicAdapter == null) {
                dyuamicAdapter = new MaterialPickAdapter(activity, arrayList);
            }
            materialproductionrecycler.setLayoutManager(linearLayoutManager);
            // 设置不嵌套滑动
            materialproductionrecycler.setNestedScrollingEnabled(false);
            materialproductionrecycler.setAdapter(dyuamicAdapter);
        } catch (Exception e) {
        }
        dyuamicAdapter.setOnClickLinstener(new MaterialPickAdapter.onClickLinstener() {
            @Override
            public void setOnClick(View view, int position) {
                // Counts the selected results in the clicked group. After the loop, selected holds
                // the flag of the group's last result, or true if the group is empty.
                int i = 0;
                boolean selected = true;
                int count = 0;
                List<ResultPickBean3> results = arrayList.get(position).getResults();
                for (i = 0; i < results.size(); i++) {
                    //当前成果是否选中
                    selected = results.get(i).isaBoolean();
                    if (selected) {
                        //统计选中的成果数
                        count++;
                    }
                }
                // If all results are selected, the filter screen opens; an empty group counts as
                // all selected because 0 equals 0. Otherwise every result is set to the opposite
                // of the last one's flag. Example: flags [true, false, true] give a count of 2 out
                // of 3 with the last true, so all become false. Flags [true, true, false] end with
                // false, so all become true.
                if (count == arrayList.get(position).getResults().size()) {
                    //记录当前点击的条目
                    MaterialProductionActivity.this.position = position;
                    Intent intent = new Intent();
                    intent.setClass(activity, ResultFilterActivity.class);
                    // The group goes over as a Serializable extra, so the filter screen works on a
                    // copy, and its edits return only through onActivityResult.
                    intent.putExtra("string", (Serializable) arrayList.get(position));
                    startActivityForResult(intent, 1234);
                } else {
                    if (selected) {
                        for (i = 0; i < arrayList.get(position).getResults().size(); i++) {
                            arrayList.get(position).getResults().get(i).setaBoolean(false);
                        }
                    } else {
                        for (i = 0; i < arrayList.get(position).getResults().size(); i++) {
                            arrayList.get(position).getResults().get(i).setaBoolean(true);
                        }
                    }
                }
                // Runs after either branch, so toggled flags show at once.
                dyuamicAdapter.notifyDataSetChanged();
            }
        });
    }
    public void getClick(){
        //取消按钮
        materialproductionpickcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //返回键
        materialpickreturn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //下一步
        materialproductionpicknext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts selected results across all groups. Next is refused with a toast when the
                // count is zero.
                int s= 0;
                for (int i = 0; i <arrayList.size() ; i++) {
                    for (int j = arrayList.get(i).getResults().size() - 1; j >= 0; j--) {
                        boolean aBoolean = arrayList.get(i).getResults().get(j).isaBoolean();
                        if (aBoolean==true){
                            s++;
                        }
                    }
                }
                if (s==0){
                    ToastUtils.getInstance().showTextToast(activity,"请挑选成果");
                }else {
                    // The whole list is wrapped and sent, unselected results included, each marked
                    // by its flag.
                    ResultPickBean1 resultBeann= new ResultPickBean1();
                    resultBeann.setList(arrayList);
                    Intent intent = new Intent();
                    intent.setClass(activity, MaterialResultSortActivity1.class);
                    intent.putExtra("string",resultBeann);
                    startActivity(intent);
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1234:
                if (resultCode == RESULT_OK) {
                    // The returned group replaces the one at position, which keeps the list order.
                    // Other request codes and non-OK results leave the list unchanged.
                    ResultPickBean2 aBoolean = (ResultPickBean2) data.getSerializableExtra("result");
                    arrayList.remove(position);
                    arrayList.add(position, aBoolean);
                    dyuamicAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}

/*
 * Lets the user pick a research institution. One request loads every province with its cities and
 * institutions, and the provinces are shown as an expandable list with the cities as children.
 * When the province adapter reports a selection, the institutions it passes back fill a second
 * list. Tapping an institution posts that SchoolsBean as a sticky event and closes the screen.
 * provincesAndCitesBean holds the response and must be set before initProvinceAdapter runs.
 */
package com.jalbebex.research.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_home.adapter.EmployerNamesAdapter;
import com.jalbebex.research.module_home.adapter.EmployerProvinceAdapter;
import com.jalbebex.research.module_home.bean.ProvincesAndCitesBean;
import com.jalbebex.research.module_home.bean.SchoolsBean;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.widget.SimpleToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ResearchEmployerActivity extends BaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.research_city_list_rv)
    RecyclerView provinceRv;
    @BindView(R.id.research_employer_name_list_rv)
    RecyclerView employerNameRv;

    /**
     * A new adapter replaces this one on every selection made in the province list.
     */
    private BaseQuickAdapter employerNamesAdapter;
    private EmployerProvinceAdapter provinceAdapter;
    private List<MultiItemEntity> provinceList;
    private ProvincesAndCitesBean provincesAndCitesBean;


    public static void start(Context context) {
        Intent starter = new Intent(context, ResearchEmployerActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_research_employer;
    }

    @Override
    protected void initTitleView() {
        toolbar.setMainTitle("科研单位");
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResearchEmployerActivity.this.finish();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both lists need a layout manager before an adapter is attached, or RecyclerView shows
        // nothing.
        provinceRv.setLayoutManager(new LinearLayoutManager(this));
        employerNameRv.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initData() {
        getProvinceAndSchools();
    }

    // 初始化省份适配器
    private void initProvinceAdapter() {
        // Runs only after the request succeeds; called earlier, it would produce an empty list.
        provinceList = generateProvinceData();
        provinceAdapter = new EmployerProvinceAdapter(provinceList);
        provinceRv.setAdapter(provinceAdapter);

        // 选中某个省份，返回所有符合的科研单位
        provinceAdapter.setOnSchoolsCallback(new EmployerProvinceAdapter.SchoolsCallback() {
            @Override
            public void onItemClickBackSchools(List<SchoolsBean> list) {
                initEmployerAdapter(list);
            }
        });
    }

    // 初始化科研单位适配器
    private void initEmployerAdapter(final List<SchoolsBean> list) {
        // A new adapter is built for each callback instead of swapping the data. The click
        // listener closes over this call's list, so position indexes the same data the adapter
        // shows.
        employerNamesAdapter = new
                EmployerNamesAdapter(R.layout.item_research_employer_names_layout, list);
        employerNameRv.setAdapter(employerNamesAdapter);
        employerNamesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SchoolsBean school = list.get(position);
                // 选中科研单位，以粘性事件发送
                EventBus.getDefault().postSticky(school);
                ResearchEmployerActivity.this.finish();
            }
        });
    }

    // 组织省份列表数据
    private ArrayList<MultiItemEntity> generateProvinceData() {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        // A null response yields an empty list instead of failing.
        if (provincesAndCitesBean != null) {
            List<ProvincesAndCitesBean.ListBean> provincesList = provincesAndCitesBean.getList();
            for (int i = 0, provinceSize = provincesList.size(); i < provinceSize; i++) {
                ProvincesAndCitesBean.ListBean provincesBean = provincesList.get(i);
                List<ProvincesAndCitesBean.ListBean.CitysBean> citiesList = provincesBean.getCitys();
                for (int j = 0, citySize = citiesList.size(); j < citySize; j++) {
                    ProvincesAndCitesBean.ListBean.CitysBean city = citiesList.get(j);
                    // Cities become sub-items of the province bean itself, which is what lets the
                    // expandable adapter show them under that province.
                    provincesBean.addSubItem(city);
                }
                // Only provinces go into the top-level list. For example, 2 provinces with 3
                // cities each give a list of 2 entries, each holding 3 children.
                res.add(provincesBean);
            }
        }
        return res;
    }

    /**
     * 获取省份数据
     */
    private void getProvinceAndSchools() {
        // Page 1 with a page size of 999 asks for all entries at once, so no paging is done here.
        YkySubscribes.getProvinceSchools(token, 1, 999, new YipuApiCallbackSubscriber<ProvincesAndCitesBean>
                (new YipuCallback<ProvincesAndCitesBean>() {
                    @Override
                    public void onSuccess(ProvincesAndCitesBean data) {
                        provincesAndCitesBean = data;
                        initProvinceAdapter();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure only the code is logged; no adapter is set and both lists
                        // stay empty.
                        ViseLog.d("省市数据获取失败: " + errCode);
                    }
                }));
    }
}

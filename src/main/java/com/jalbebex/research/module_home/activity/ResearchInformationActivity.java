/*
 * Shows a pull-to-refresh list of research news. The first page of 10 items is requested on data
 * init, on every resume and on each swipe, and each successful response replaces the list adapter.
 * Tapping an item records its id under the "home_entry" key in Hawk as an EntryBean tagged
 * "zixun", unless an entry with that id is already stored. It then reports a read to the server
 * and opens the article in the in-app web screen. entryBeans is the in-memory copy of that stored
 * list.
 */
package com.jalbebex.research.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.common.BaseWebActivity;
import com.jalbebex.research.module_home.adapter.ResearchInfoAdapter;
import com.jalbebex.research.module_home.bean.EntryBean;
import com.jalbebex.research.module_home.bean.NewsBean;
import com.jalbebex.research.module_home.bean.YueDuBean;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.widget.SimpleToolbar;

import java.util.ArrayList;
import java.util.List;

public class ResearchInformationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.research_info_act_rv)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private BaseQuickAdapter adapter;
    /**
     * In-memory list of recorded entries. It survives between taps and is the list written back to
     * Hawk.
     */
    private List<EntryBean> entryBeans = new ArrayList<>();
    /**
     * Receives the raw stored list, which may be null, before it is copied into entryBeans.
     */
    private List<EntryBean> entryBeansss = new ArrayList<>();
    /**
     * Set to 1 once the tapped id is found or newly recorded, 0 otherwise; it is reset at the
     * start of every tap.
     */
    private int entryExistsFlag = 0;  //默认没有

    public static void start(Context context) {
        Intent starter = new Intent(context, ResearchInformationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_research_infomation;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setMainTitle("科研资讯");
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResearchInformationActivity.this.finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // This activity handles the swipe itself, through onRefresh.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        getNews(1, 10);
    }

    private void initResearchRvAdapter(final List<NewsBean.ListBean> list) {
        // A new adapter is built for each response. The click listener uses this call's list, so
        // positions match what is shown.
        adapter = new ResearchInfoAdapter(R.layout.item_home_more_infomation_layout, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // 每次点击重新判断是否已记录
                entryExistsFlag = 0;
                entryBeansss = Hawk.get("home_entry");
                // Only a non-empty stored list replaces the in-memory one; a null or empty store
                // keeps entries added earlier on this screen.
                if (entryBeansss != null && !entryBeansss.isEmpty()) {

                    entryBeans.clear();
                    entryBeans.addAll(entryBeansss);
                }

                if (entryBeans != null && !entryBeans.isEmpty()) {
                    for (int j = 0; j < entryBeans.size(); j++) {
                        // Linear scan by id. For example, with stored ids 3 and 5 and a tap on 5,
                        // the scan stops at the second entry, sets the flag, and nothing is added.
                        if (list.get(position).getId() == entryBeans.get(j).getData_id()) {
                            entryExistsFlag = 1; //存在了
                            break;
                        }
                    }
                } else {
                    // With nothing recorded yet, the tapped item becomes the first entry. The flag
                    // is set to 1 so the block below does not add it a second time.
                    EntryBean entryBean = new EntryBean();
                    entryBean.setData_id(list.get(position).getId());
                    entryBean.setId("zixun");

                    entryBeans.add(entryBean);

                    Hawk.put("home_entry", entryBeans);
                    entryExistsFlag = 1; //存在了
                }

                if (entryExistsFlag != 1) {
                    // Reached only when the scan found no match. For example, a tap on 7 with ids
                    // 3 and 5 stored appends 7 and saves all three entries.
                    EntryBean entryBean = new EntryBean();
                    entryBean.setData_id(list.get(position).getId());
                    entryBean.setId("zixun");

                    entryBeans.add(entryBean);

                    Hawk.put("home_entry", entryBeans);
                    entryExistsFlag = 0;
                }

                // The read is reported without waiting for a reply, and the page opens whether or
                // not that call succeeds.
                getReadingVolume(list.get(position).getId());

                // The article address is a fixed base path followed by the news id.
                String strURl = "https://app.example/clab//auth/pages/news/"
                        + list.get(position).getId();
                BaseWebActivity.start(ResearchInformationActivity.this.activity, strURl, "资讯详情");
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取科研资讯
     */
    private void getNews(int pages, int pagesize) {
        YkySubscribes.getResearchNews(token, pages, pagesize, new YipuApiCallbackSubscriber<NewsBean>(new YipuCallback<NewsBean>() {
            @Override
            public void onSuccess(NewsBean data) {
                // Assumes a non-null body. Each success replaces the adapter and stops the refresh
                // spinner.
                List<NewsBean.ListBean> infoLists = data.getList();
                ViseLog.d("资讯json: " + GsonUtil.GsonString(infoLists));
                initResearchRvAdapter(infoLists);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ViseLog.d("科研资讯列表数据获取失败: " + errCode);
                // The spinner is stopped on failure too; otherwise it would keep turning after a
                // failed swipe.
                refreshLayout.setRefreshing(false);
            }
        }));
    }

    /**
     * 我的阅读量
     */
    public void getReadingVolume(int id) {
        // An empty YueDuBean is sent along with the id, and the response is only logged.
        YueDuBean yueDuBean = new YueDuBean();
        //加阅读量
        YkySubscribes.getResearchNews1s(id, yueDuBean, new YipuApiCallbackSubscriber<YueDuBean>(new YipuCallback<YueDuBean>() {
            @Override
            public void onSuccess(YueDuBean data) {
                ViseLog.d("增加我的阅读量: " + GsonUtil.GsonString(data));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.e("TAG", "我的阅读量" + errMsg);
            }
        }));
    }

    @Override
    public void onRefresh() {
        // A refresh always reloads the first page, replacing the list rather than appending to it.
        getNews(1, 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume also refreshes the list after the user returns from the article
        // page.
        getNews(1, 10);
    }
}

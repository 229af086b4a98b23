/*
 * Shows a pull-to-refresh list of message notices fetched from the server and opens a detail
 * screen when one is tapped. Loading always requests page 1 with 10 items and runs from initData,
 * from onRefresh and from onResume; each successful load builds a fresh MessageNoticeAdapter, and
 * both success and failure stop the refresh spinner. Before opening the detail screen, a tap
 * records the item's id as an entry tagged "xiaoxi" in a list that Hawk persists under
 * "home_entrys". The fields entryBeans and entryMatched carry that list and the match result from
 * one step of the click handler to the next.
 */
package com.jalbebex.research.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_home.adapter.MessageNoticeAdapter;
import com.jalbebex.research.module_home.bean.EntryBean;
import com.jalbebex.research.module_home.bean.InformBean;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.DateUtils;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.widget.SimpleToolbar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageNoticeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.message_notice_act_rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Replaced by a new adapter on every successful load, so the click listener is always tied to
     * the latest list.
     */
    private BaseQuickAdapter adapter;

    /**
     * Holds the raw value read from Hawk on each click; it can be null or empty when nothing has
     * been stored yet.
     */
    private List<EntryBean> entryBeansss = new ArrayList<>();

    /**
     * Working copy of the stored entries that is appended to and written back under "home_entrys";
     * it is only refreshed from Hawk when the stored list is non-empty.
     */
    private List<EntryBean> entryBeans = new ArrayList<>();

    /**
     * 1 means the tapped item's id is already recorded (or has just been added); it is reset to 0
     * after an append.
     */
    private int entryMatched=0;

    public static void start(Context context){
        Intent intent = new Intent(context,MessageNoticeActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setMainTitle("消息通知");
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The first load happens here; onResume also loads, so opening the screen can request the
        // same page twice.
        getInform(1,10);
    }

    /**
     * On success the adapter is rebuilt from data.getList(); on failure the current list stays as
     * it is. Both paths stop the spinner so a swipe refresh does not hang.
     */
    private void getInform(int page,int pagesize){
        YkySubscribes.getMessageNotice(token, page, pagesize, new YipuApiCallbackSubscriber<>(
                new YipuCallback<InformBean>() {
                    @Override
                    public void onSuccess(InformBean data) {
                        List<InformBean.ListBean> msgLists = data.getList();
                        ViseLog.d("消息json: "+ GsonUtil.GsonString(msgLists));
                        initMessageAdapter(msgLists);
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ViseLog.d("消息通知列表数据获取失败: "+errCode);
                        refreshLayout.setRefreshing(false);
                    }
                }
        ));
    }

    /**
     * Wires a new adapter to the given list; the click listener reads positions from this same
     * list, so item data and positions stay in step.
     */
    private void initMessageAdapter(List<InformBean.ListBean> list){
        adapter = new MessageNoticeAdapter(R.layout.item_home_more_message_layout, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                entryBeansss = Hawk.get("home_entrys");
                // Only a non-empty stored list replaces the working copy, so entries added earlier
                // in this activity survive a null read.
                if (entryBeansss!=null&&!entryBeansss.isEmpty()){
                    entryBeans.clear();
                    entryBeans.addAll(entryBeansss);
                }

                // entryBeans is initialised at declaration and never reassigned, so in practice
                // only the empty check decides this branch.
                if (entryBeans==null||entryBeans.isEmpty()){
                    EntryBean entryBean = new EntryBean();
                    entryBean.setData_id(list.get(position).getId());
                    entryBean.setId("xiaoxi");
                    entryBeans.add(entryBean);
                    Hawk.put("home_entrys",entryBeans);
                    // Setting the flag to 1 keeps the later append from adding this id a second
                    // time.
                    entryMatched=1;
                }else {
                    // Linear scan over the stored ids. For stored ids [5, 9] and a tap on id 9,
                    // i=0 sets the flag to 0 and i=1 sets it to 1 and breaks; a tap on id 7 leaves
                    // the flag at 0.
                    for (int i=0;i<entryBeans.size();i++){
                        if (entryBeans.get(i).getData_id()==list.get(position).getId()){
                            entryMatched = 1;
                            break;
                        }else {
                            entryMatched = 0;
                        }
                    }
                }
                // No match was found, so the id is appended and the list is persisted again.
                if (entryMatched!=1){
                    EntryBean entryBean = new EntryBean();
                    entryBean.setData_id(list.get(position).getId());
                    entryBean.setId("xiaoxi");
                    entryBeans.add(entryBean);
                    Hawk.put("home_entrys",entryBeans);
                    entryMatched=0;
                }
                List<EntryBean> cachedEntries = Hawk.get("home_entrys");
                ViseLog.d("首页消息:列表页 "+ GsonUtil.GsonString(cachedEntries));
                // Rebinds every row after the stored entries change.
                adapter.notifyDataSetChanged();

                //跳转到消息通知详情页
                Intent intent = new Intent(MessageNoticeActivity.this,NoticeActivity.class);
                // Each extra is built as "" plus the value, so a null field arrives as the text
                // "null". NoticeActivity picks its icon by checking whether the category text
                // contains "0".
                intent.putExtra("notice_image",""+list.get(position).getCategory());
                intent.putExtra("notice_title",""+list.get(position).getTitle());
                intent.putExtra("notice_content",""+list.get(position).getContent());
                // updateAt is passed to Date(long), so it is read as epoch milliseconds; the
                // pattern keeps only the day and ends with a trailing space.
                intent.putExtra("notice_time",""+ DateUtils.formatDate(new Date(list.get(position).getUpdateAt()),"yyyy-MM-dd "));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        getInform(1,10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes back to the front, for example after the
        // detail screen closes.
        getInform(1,10);
    }
}

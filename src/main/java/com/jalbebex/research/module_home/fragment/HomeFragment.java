/*
 * Builds the home page from three independent requests: banners, news previews and notice
 * previews, each fetched again on pull-to-refresh. Each successful reply replaces that section's
 * content. The banner gets new models and captions, and each list gets a fresh adapter whose row
 * click records the item as read in Hawk and opens its detail screen. A scroll listener fades the
 * title bar in step with how far the banner has scrolled off.
 */
package com.jalbebex.research.module_home.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import code.shiming.com.imageloader471.ImageLoader;

import com.orhanobut.hawk.Hawk;
import com.stx.xhb.xbanner.XBanner;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseFragment;
import com.jalbebex.research.common.BaseWebActivity;
import com.jalbebex.research.common.Contants;
import com.jalbebex.research.login_register.LoginActivity;
import com.jalbebex.research.module_home.activity.MessageNoticeActivity;
import com.jalbebex.research.module_home.activity.NoticeActivity;
import com.jalbebex.research.module_home.activity.PersonalInfoActivity;
import com.jalbebex.research.module_home.activity.ResearchInformationActivity;
import com.jalbebex.research.module_home.adapter.MessageNoticeAdapter1;
import com.jalbebex.research.module_home.adapter.ResearchInfoAdapter1;
import com.jalbebex.research.module_home.bean.BannerBean;
import com.jalbebex.research.module_home.bean.EntryBean;
import com.jalbebex.research.module_home.bean.HonmeBean;
import com.jalbebex.research.module_home.bean.InformBean;
import com.jalbebex.research.module_home.bean.YueDuBean;
import com.jalbebex.research.netapi.URLConstant;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.DateUtils;
import com.jalbebex.research.widget.ObservableScrollView;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页: 轮播图、科研资讯与消息通知各两条预览; 下拉刷新, 滚动时标题栏渐显
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.sv_main_content)
    ObservableScrollView mObservableScrollView;
    @BindView(R.id.ll_main_topContent)
    LinearLayout mMainContent;
    @BindView(R.id.ll_header_content1)
    RelativeLayout ll_header_content1;
    @BindView(R.id.iv_header_view)
    View iv_header_view;
    @BindView(R.id.tv_header_title)
    TextView mTitleTxt;
    @BindView(R.id.iv_header_left)
    ImageView mLeftHeader;
    @BindView(R.id.iv_header_right)
    ImageView mRightHeader;
    @BindView(R.id.xbanner)
    XBanner mXBanner;
    @BindView(R.id.home_research_info_rv)
    RecyclerView researchRv;
    @BindView(R.id.home_message_title_rl)
    RelativeLayout messageTitleLay;
    @BindView(R.id.home_research_title_rl)
    RelativeLayout researchTitleLay;
    @BindView(R.id.home_message_info_rv)
    RecyclerView messageRv;
    @BindView(R.id.home_swiperefreshlayout)
    SwipeRefreshLayout home_swiperefreshlayout;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // Both lists get a vertical layout manager before any adapter is set, since a RecyclerView
        // without one lays out no rows.
        researchRv.setLayoutManager(new LinearLayoutManager(_mActivity));
        messageRv.setLayoutManager(new LinearLayoutManager(_mActivity));
        home_swiperefreshlayout.setOnRefreshListener(this);
        //滚过轮播图的过程中标题栏由透明变为不透明
        mObservableScrollView.setOnObservableScrollViewListener(new ObservableScrollView.OnObservableScrollViewListener() {
            @Override
            public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
                // The fade spans the banner height minus the header bar height. With a 600 px
                // banner and a 150 px header, height is 450, so t = 225 gives alpha 0.5, and t =
                // 900 is clamped to 1. Negative t gives 0. The floor of 1 avoids dividing by zero
                // while both heights are still 0 before layout.
                int height = Math.max(1, mXBanner.getHeight() - ll_header_content1.getHeight());
                float alpha = Math.min(1f, Math.max(0f, t / (float) height));
                iv_header_view.setAlpha(alpha);
                mTitleTxt.setAlpha(alpha);
            }
        });
        // The image loader is registered before the first request, so banner data arriving later
        // already has a loader.
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each model is a BannerBean.ListBean as passed to setData. Every "/resource/" in
                // its path is replaced with BASE_PIC_URL, so "/resource/a.jpg" becomes
                // BASE_PIC_URL followed by "a.jpg".
                String url = ((BannerBean.ListBean) model).getPicUrl().replace("/resource/", URLConstant.BASE_PIC_URL);
                ImageLoader.getInstance().displayImage(_mActivity, url, (ImageView) view);
            }
        });
        // Loads all three sections once when the view is built, the same way a pull does.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The three requests run independently. Only the banner callbacks stop the refresh
        // spinner, on success or failure, so the spinner can end before news and notices arrive.
        getBanners();
        getNews();
        getNotices();
    }

    @OnClick({R.id.iv_header_left, R.id.iv_header_right, R.id.home_message_title_rl, R.id.home_research_title_rl})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                //已登录进入个人中心, 否则登录
                if (Hawk.contains(Contants.KEY_USER_INFO)) {
                    PersonalInfoActivity.start(_mActivity);
                } else {
                    LoginActivity.start(_mActivity);
                }
                break;
            case R.id.home_research_title_rl:
                ResearchInformationActivity.start(_mActivity);
                break;
            case R.id.home_message_title_rl:
                MessageNoticeActivity.start(_mActivity);
                break;
        }
    }

    private void getBanners() {
        YkySubscribes.getBanners(token, 1, 10, new YipuApiCallbackSubscriber<BannerBean>(new YipuCallback<BannerBean>() {
            @Override
            public void onSuccess(BannerBean data) {
                // Captions are collected in list order, so caption i matches banner i when both
                // are handed to setData. The loop expects a non-null list in the reply.
                List<String> tips = new ArrayList<>();
                for (BannerBean.ListBean banner : data.getList()) {
                    tips.add(banner.getTitle());
                }
                mXBanner.setData(data.getList(), tips);
                home_swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ViseLog.d("轮播图获取失败: " + errCode);
                home_swiperefreshlayout.setRefreshing(false);
            }
        }));
    }

    private void getNews() {
        YkySubscribes.getResearchNews1(token, 1, 2, new YipuApiCallbackSubscriber<HonmeBean>(new YipuCallback<HonmeBean>() {
            @Override
            public void onSuccess(HonmeBean data) {
                // Copies the reply into one list shared by the adapter and the click handler, so a
                // clicked position indexes the same item the row shows.
                final ArrayList<HonmeBean.ListBean> list = new ArrayList<>(data.getList());
                final ResearchInfoAdapter1 adapter = new ResearchInfoAdapter1(_mActivity, list);
                adapter.setOnClickLinstener(new ResearchInfoAdapter1.onClickLinstener() {
                    @Override
                    public void setonFenxiang(View view, int position) {
                        int id = list.get(position).getId();
                        // The read record is written before the page opens, and
                        // notifyDataSetChanged then rebinds every row after the record changes.
                        markRead(Contants.HOME_ENTRY, "zixun", id);
                        adapter.notifyDataSetChanged();
                        //阅读量
                        YkySubscribes.getResearchNews1s(id, new YueDuBean(), new YipuApiCallbackSubscriber<YueDuBean>(new YipuCallback<YueDuBean>() {
                            @Override
                            public void onSuccess(YueDuBean data) {
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                ViseLog.d("阅读量提交失败: " + errMsg);
                            }
                        }));
                        // The item's id is appended to the page address to open that item's detail
                        // page.
                        BaseWebActivity.start(_mActivity, "https://app.example/clab//auth/pages/news/" + id, "资讯详情");
                    }
                });
                researchRv.setAdapter(adapter);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ViseLog.d("科研资讯获取失败: " + errCode);
            }
        }));
    }

    private void getNotices() {
        YkySubscribes.getMessageNotice(token, 1, 2, new YipuApiCallbackSubscriber<InformBean>(new YipuCallback<InformBean>() {
            @Override
            public void onSuccess(InformBean data) {
                // Copied for the same reason as the news list: positions from the adapter index
                // this shared list.
                final ArrayList<InformBean.ListBean> list = new ArrayList<>(data.getList());
                final MessageNoticeAdapter1 adapter = new MessageNoticeAdapter1(_mActivity, list);
                adapter.setOnClickLinstener(new MessageNoticeAdapter1.onClickLinstener() {
                    @Override
                    public void setonFenxiang(View view, int position) {
                        InformBean.ListBean notice = list.get(position);
                        markRead(Contants.HOME_ENTRYS, "xiaoxi", notice.getId());
                        adapter.notifyDataSetChanged();
                        Intent intent = new Intent(_mActivity, NoticeActivity.class);
                        // Every extra is built as "" + value, so the receiver always gets strings.
                        // Category 0 arrives as "0", and a null title arrives as the text "null".
                        intent.putExtra("notice_image", "" + notice.getCategory());
                        intent.putExtra("notice_title", "" + notice.getTitle());
                        intent.putExtra("notice_content", "" + notice.getContent());
                        // updateAt is epoch milliseconds, turned into a Date and formatted with
                        // the year-month-day pattern.
                        intent.putExtra("notice_time", "" + DateUtils.formatDate(new Date(notice.getUpdateAt()), "yyyy-MM-dd "));
                        startActivity(intent);
                    }
                });
                messageRv.setAdapter(adapter);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ViseLog.d("消息通知获取失败: " + errCode);
            }
        }));
    }

    //记为已读(资讯 "home_entry"/"zixun", 消息 "home_entrys"/"xiaoxi"), 与列表页相同的记录
    private void markRead(String key, String kind, int id) {
        // Reads the stored list, which is empty when the key is absent. It returns early if any
        // entry has the same data_id; otherwise it appends an entry and writes the whole list
        // back. Example: with stored ids 3 and 7, id 7 changes nothing, while id 9 saves 3, 7, 9.
        // The check compares data_id only, not the kind.
        List<EntryBean> entryBeans = Hawk.get(key, new ArrayList<EntryBean>());
        for (EntryBean entryBean : entryBeans) {
            if (entryBean.getData_id() == id) {
                return;
            }
        }
        EntryBean entryBean = new EntryBean();
        entryBean.setData_id(id);
        entryBean.setId(kind);
        entryBeans.add(entryBean);
        Hawk.put(key, entryBeans);
    }
}

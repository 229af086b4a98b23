/*
 * Shows the signed-in user's business items in a three-column grid and a summary of their research
 * projects fetched from their school's server. Loading runs as a chain: getyw fetches business
 * items with the stored token and then always calls getShow, which logs in to the school server
 * with the user's bound credentials, stores the returned key under "Binding", and on success calls
 * getyky to fetch the projects. The chain starts when the view is created while visible, and again
 * each time the fragment is shown. Both lists are fragment fields read by the click handlers and
 * by the empty-page logic.
 */
package com.jalbebex.research.module_researches.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseFragment;
import com.jalbebex.research.common.BaseWebActivity;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.jalbebex.research.module_home.adapter.ResearchesAdapter;
import com.jalbebex.research.module_home.bean.EasyResearchBean;
import com.jalbebex.research.module_researches.activity.DetailsActivity;
import com.jalbebex.research.module_researches.activity.ProjectActivity;
import com.jalbebex.research.module_researches.bean.BusinessBean;
import com.jalbebex.research.module_results.bean1.SynchronizeBean;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.network1.HttpFactory;
import com.jalbebex.research.network1.MyCallBack;
import com.jalbebex.research.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResearchesFragment extends BaseFragment {


    /**
     * These view fields are filled by the binding class when the layout is bound and set back to
     * null on unbind.
     */
    @BindView(R.id.research_project_number)
    TextView research_project_number;
    @BindView(R.id.research_project_more)
    LinearLayout research_project_more;
    @BindView(R.id.research_project_title)
    TextView research_project_title;
    @BindView(R.id.research_project_time)
    TextView research_project_time;
    @BindView(R.id.research_project_recycler)
    RecyclerView research_project_recycler;
    @BindView(R.id.research_project_project1)
    LinearLayout research_project_project1;
    @BindView(R.id.research_project1)
    LinearLayout research_project1;
    @BindView(R.id.research_project_null)
    LinearLayout research_project_null;
    @BindView(R.id.research_project3)
    LinearLayout research_project3;


    /**
     * Business items shown by the grid adapter; it is cleared and refilled in place so the adapter
     * keeps working on the same list instance.
     */
    private ArrayList<BusinessBean.ListBean> list = new ArrayList<>();
    private ResearchesAdapter dyuamicAdapter1;
    /**
     * Projects from the school server; the first one feeds the summary views and the whole list is
     * handed on by the "more" button.
     */
    private ArrayList<SynchronizeBean.BodyBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Set by getShow and read by getyky, so getyky depends on getShow having run before it.
     */
    protected ResponseUserInfoBean localUserss;

    public static ResearchesFragment newInstance() {
        ResearchesFragment fragment = new ResearchesFragment();
        return fragment;
    }


    public void setData() {
        if (Hawk.contains("user_info")) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_researches_layout;
    }

    @Override
    protected void initView(View view) {

        // Click handlers are attached before any data exists, which is why each one checks that
        // dataBeans is non-empty.
        getClick();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
        dyuamicAdapter1 = new ResearchesAdapter(_mActivity, list);
        research_project_recycler.setLayoutManager(linearLayoutManager);
        research_project_recycler.setNestedScrollingEnabled(false);
        research_project_recycler.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        research_project_recycler.setAdapter(dyuamicAdapter1);
        // A hidden fragment does not load here; onHiddenChanged starts loading once it becomes
        // visible.
        if (!isHidden()) {
            getyw();
        }
        //item 点击事件
        dyuamicAdapter1.setOnClickLinstener(new ResearchesAdapter.onClickLinstener() {
            @Override
            public void setOnClick(View view, int position) {
                // Opens the web page for the tapped business item, addressed by its id and titled
                // with the item's title.
                int id = list.get(position).getId();
                String url = "https://app.example/clab/auth/pages/kyitem/" + id;
                BaseWebActivity.start(getActivity(), url, list.get(position).getTitle());
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the whole chain each time the fragment is shown again.
        if (!hidden) {
            getyw();
        }
    }

    //点击事件
    private void getClick() {

        research_project_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing happens until getyky has loaded at least one project.
                if (dataBeans.size() != 0) {
                    Intent intent = new Intent(_mActivity, ProjectActivity.class);
                    intent.putExtra("list", dataBeans);
                    startActivity(intent);
                }
            }
        });
        research_project_project1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBeans.size() != 0) {
                    // Opens the details of the first project, the same one whose name and date are
                    // shown in the summary.
                    SynchronizeBean.BodyBean.DataBean dataBean = dataBeans.get(0);
                    Intent intent = new Intent(_mActivity, DetailsActivity.class);
                    intent.putExtra("xiangqing", dataBean);
                    startActivity(intent);
                }
            }
        });


    }

    private void getyw() {
        // Without a stored user there is no token, so no request is made and all views keep their
        // current state.
        if (!Hawk.contains("user_info")) {
            return;
        }
        ResponseUserInfoBean localUserss = Hawk.get("user_info");
        final String tokenss = "Bearer " + localUserss.getToken();
        Log.e("TAG", "tokenss");
        // Requests page 1 with a page size of 999, which fetches the business items in a single
        // page.
        YkySubscribes.getresearch_business(
                tokenss,
                1,
                999,
                new YipuApiCallbackSubscriber<>(new YipuCallback<BusinessBean>() {
                    @Override
                    public void onSuccess(BusinessBean data) {
                        research_project_null.setVisibility(View.GONE);//关闭空页面
                        ViseLog.d("我的业务办理: " + GsonUtil.GsonString(data));
                        list.clear();
                        list.addAll(data.getList());
                        // The grid and the placeholder are switched only for a non-empty result;
                        // an empty result leaves their visibility as it was.
                        if (list != null && list.size() != 0) {
                            research_project3.setVisibility(View.GONE);
                            research_project_recycler.setVisibility(View.VISIBLE);
                        }
                        dyuamicAdapter1.notifyDataSetChanged();
                        // Project loading follows on both success and failure, so a failed
                        // business request does not block the project summary.
                        getShow();

                    }

                    @Override
                    public void onFail(
                            int errCode,
                            String errMsg) {
                        research_project_recycler.setVisibility(View.GONE);
                        research_project3.setVisibility(View.VISIBLE);
                        list.clear();
                        dyuamicAdapter1.notifyDataSetChanged();
                        getShow();
                        Log.e("TAG", errCode + "我的业务办理" + errMsg);
                    }
                }));

    }

    /**
     * 判断是否绑定
     */
    public void getShow() {
        // Also stored in the field because getyky builds its URL from the same school address.
        localUserss = Hawk.get("user_info");
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("account", localUserss.getUser().getBindUserName());
        stringStringMap.put("password", localUserss.getUser().getBindPassword());


        // Clears any earlier key before the request so a failed login leaves no old key under
        // "Binding".
        Hawk.put("Binding", null);
        // Logs in at the school's own address taken from the user's record, sending the bound
        // account and password as the request parameters.
        HttpFactory.create().get(localUserss.getUser().getSchool().getAccessIP() + "/app/login.json", stringStringMap, new MyCallBack<EasyResearchBean>() {
            @Override
            public void onSuccess(EasyResearchBean easyResearchBean) {
                Log.e("TAG", "成功拿到数据" + easyResearchBean.getBody().getData().getKey());
                String key = easyResearchBean.getBody().getData().getKey();
                // The key is stored before getyky runs, so it is present whenever projects are
                // requested.
                Hawk.put("Binding", key);
                getyky();
            }

            @Override
            public void onFaile(String msg) {
                Log.e("TAG", "获取易科研系统出错");
                Hawk.put("Binding", null);
                research_project1.setVisibility(View.GONE);
                // The empty page appears only if the business list is empty too, so it shows only
                // when there is nothing at all to display.
                if (list == null || list.size() == 0) {
                    research_project_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 得到易科研
     */
    public void getyky() {
        Map<String, String> stringMap = new HashMap<>();
        // Asks for page 1 with a page size of 999999 to get all projects at once; the parameter
        // map is empty because the paging values are already in the URL.
        HttpFactory.create().get(localUserss.getUser().getSchool().getAccessIP() + "/app/project.json?pageNo=1&pageSize=999999", stringMap, new MyCallBack<SynchronizeBean>() {
            @Override
            public void onSuccess(SynchronizeBean synchronizeBean) {
                Log.e("TAG", "wodeshuju1:" + GsonUtil.GsonString(synchronizeBean));
                // Hidden first; the else branch shows it again when both lists turn out to be
                // empty.
                research_project_null.setVisibility(View.GONE);//关闭空页面
                dataBeans.clear();
                dataBeans.addAll(synchronizeBean.getBody().getData());
                if (dataBeans != null && dataBeans.size() != 0) {
                    String name = synchronizeBean.getBody().getData().get(0).getName();
                    String authorizeDate = synchronizeBean.getBody().getData().get(0).getAuthorizeDate();
                    research_project_title.setText("" + name);
                    research_project_time.setText("" + authorizeDate);
                    // Label with the project count, so 3 projects give "我的项目（3）".
                    String researchprojectnumber = "我的项目（" + synchronizeBean.getBody().getData().size() + "）";
                    research_project_number.setText(researchprojectnumber);
                    research_project1.setVisibility(View.VISIBLE);
                } else {
                    research_project1.setVisibility(View.GONE);
                    if (list == null || list.size() == 0) {
                        research_project_null.setVisibility(View.VISIBLE);
                    }
                }


            }

            @Override
            public void onFaile(String msg) {
                // On failure the empty page is shown whatever the business list holds.
                research_project_null.setVisibility(View.VISIBLE);
                research_project1.setVisibility(View.GONE);
                Log.e("TAG", "msg=" + msg);
            }
        });
    }

}

/*
 * Loads a user's research records for the chosen categories from the address stored as the
 * school's access IP, checks which of them the server reached through YkySubscribes already holds,
 * and lets the user pick records to send. Loading is one serial callback chain: getdata fetches
 * area entries, getkey logs in and stores the returned key under Binding in Hawk, getpanduan and
 * getyky fetch one category at a time into synchronizeBeans, getfuwuqi collects the server's
 * records into servicelist, and getduibi compares the two. The counters page and page2 carry the
 * chain's position between callbacks, and the chain needs a non-empty category list from the
 * intent. The select-all and confirm buttons get their listeners only in getduibi. Confirm turns
 * every selected record into a DetailsBean.ListBean and sends unmatched ones as new uploads and
 * matched ones as overwrites.
 */
package com.jalbebex.research.module_results.activity1;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import code.shiming.com.imageloader471.ImageLoader;

import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_home.bean.EasyResearchBean;
import com.jalbebex.research.module_material.shiyan.LoadingCustom;
import com.jalbebex.research.module_results.adapter.SynchronizeselectAdapter;
import com.jalbebex.research.module_results.bean.PostResultTypeBean;
import com.jalbebex.research.module_results.bean1.AreaBean;
import com.jalbebex.research.module_results.bean1.DetailsBean;
import com.jalbebex.research.module_results.bean1.SuccessfulSynchronizationBean;
import com.jalbebex.research.module_results.bean1.SynchronizeBean;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.network1.HttpFactory;
import com.jalbebex.research.network1.MyCallBack;
import com.jalbebex.research.utils.DateUtils;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：同步选择
 */

public class SynchronizeselectActivitys extends BaseActivity {
    /**
     * initView dereferences Synchronizeselectreturn and Synchronizeselectrecycler directly, so
     * these ButterKnife bindings must be in place before initView is called.
     */
    @BindView(R.id.Synchronizeselect_recycler)
    RecyclerView Synchronizeselectrecycler;
    /**
     * Gets its click listener only in getynchronize, which getduibi calls at the end of loading,
     * so taps before loading finishes do nothing.
     */
    @BindView(R.id.Synchronizeselect_confirm)
    TextView Synchronizeselectconfirm;
    /**
     * Receives its listener in getselectall, which getduibi calls; until then tapping the row does
     * nothing.
     */
    @BindView(R.id.Synchronizeselect_all)
    LinearLayout Synchronizeselectall;
    /**
     * Switched between the xuanzhong and weixuanzhong images, both by getduibi after loading and
     * by the select-all handler on each tap.
     */
    @BindView(R.id.Synchronizeselect_all_img)
    ImageView Synchronizeselectall_img;
    /**
     * Closes the screen without sending anything; records already fetched are simply dropped with
     * the activity.
     */
    @BindView(R.id.Synchronizeselect_return)
    ImageView Synchronizeselectreturn;
    /**
     * getduibi makes this layout visible and hides synchronize_linearLayout when no record was
     * fetched, and does the reverse when at least one was.
     */
    @BindView(R.id.synchronize_not_relative)
    RelativeLayout synchronize_not_relative;
    @BindView(R.id.synchronize_linearLayout)
    LinearLayout synchronize_linearLayout;
    /**
     * Built in initView over synchronizeBeans; every handler that changes a record's selection or
     * colour calls notifyDataSetChanged on it afterwards so the rows are redrawn.
     */
    private SynchronizeselectAdapter dyuamicAdapter;
    /**
     * Compared with the number of fetched records in getduibi to decide which select-all image to
     * show first; its initial value is 0.
     */
    private int shu;
    /**
     * The row click handler adds the number of currently selected rows to this value on each
     * click.
     */
    private int dian_shu;
    /**
     * Table of the twelve category numbers and their names, filled once by gettypeBean; on confirm
     * the entry whose id equals a record's judgment is copied into that record's type.
     */
    private ArrayList<DetailsBean.ListBean.TypeBean> typeBeans = new ArrayList<>();
    /**
     * Category numbers 1 to 12 taken from the xuanzhong extra. Their order is the order in which
     * both fetch chains run, and list.size() is the count at which each chain stops. The list must
     * be non-empty, because getpanduan reads list.get(0) unconditionally.
     */
    private ArrayList<Integer> list = new ArrayList<>();
    /**
     * Records fetched for all categories, appended in category order. Each one carries its
     * category in judgment, its selection in aBoolean and, after getduibi, text_colour 0 when the
     * server already has it or 1 when it does not.
     */
    private ArrayList<SynchronizeBean.BodyBean.DataBean> synchronizeBeans = new ArrayList<>();
    /**
     * Server-side records for all requested categories, appended by getfuwuqi. getduibi and the
     * overwrite builder on confirm match them to local records by comparing each server yky_id
     * with the local id.
     */
    private ArrayList<DetailsBean.ListBean> servicelist = new ArrayList<>();
    /**
     * Number of getyky calls that have finished, whether they succeeded or failed; it also serves
     * as the index into list of the next category to fetch. Example with list [2, 5]: after the
     * first response page is 1, so list.get(1) = 5 is fetched next; after the second response page
     * is 2, equal to list.size(), and the server phase starts.
     */
    private int page = 0;
    /**
     * Number of getfuwuqi calls that have finished, used exactly like page: it indexes the next
     * category in list, and reaching list.size() hands control to getduibi.
     */
    private int page2 = 0;
    /**
     * Category passed to the very first getyky call, captured once through firstRequest and then
     * used for the first getfuwuqi call. Because getpanduan starts from list.get(0), it equals
     * list.get(0) whenever that value is between 1 and 12.
     */
    int request;
    /**
     * Cleared on the first getyky call so that later calls leave request unchanged.
     */
    boolean firstRequest = true;
    /**
     * Path of the most recent category request; each branch overwrites it before calling getyky,
     * which receives it as the path argument.
     */
    private String strurl;
    /**
     * Area entries loaded by getdata. It stays empty when that request fails, and then the project
     * baseType mapping on confirm finds no entry to copy.
     */
    private List<AreaBean.ListBean> arealist = new ArrayList<>();
    /**
     * Scratch field reused for each record's comma-separated member or author string while the
     * confirm handler runs; after a tap it keeps the value of the last record processed.
     */
    private String allAuthor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_synchronizeselect;
    }

    /**
     * Starts the loading chain and wires the list. The progress dialog is shown before getdata so
     * that the chain can dismiss it. gettypeBean and the adapter are set up after getdata returns,
     * and getduibi calls dyuamicAdapter.notifyDataSetChanged while confirm reads typeBeans, so the
     * chain's callbacks have to arrive after initView has finished.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra must be present and hold Integer values; a missing extra leaves list null, and
        // the chain then fails at list.get(0) in getpanduan.
        list = (ArrayList<Integer>) getIntent().getSerializableExtra("xuanzhong");
        // The dialog is dismissed in getduibi, or in getkey when the login fails. Any other path
        // that stops the chain before getduibi leaves it showing.
        LoadingCustom.showprogress(this, "正在加载", true);
        // Only starts the serial chain getdata, getkey, getpanduan, getyky, getfuwuqi, getduibi;
        // nothing in initView waits for it to finish.
        getdata();
        // Fills typeBeans, which only the confirm handler reads.
        gettypeBean();
        Synchronizeselectreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Vertical list over synchronizeBeans; rows reflect each record's aBoolean and text_colour
        // once the adapter is notified.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        dyuamicAdapter = new SynchronizeselectAdapter(activity, synchronizeBeans);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Synchronizeselectrecycler.setLayoutManager(linearLayoutManager);
        //解决嵌套问题
        Synchronizeselectrecycler.setNestedScrollingEnabled(false);
        Synchronizeselectrecycler.setAdapter(dyuamicAdapter);

        // The position passed in is an index into synchronizeBeans, the same list the adapter was
        // built with.
        dyuamicAdapter.setOnClickLinstener(new SynchronizeselectAdapter.onClickLinstener() {
            @Override
            public void setOnClick(View view, int position) {
                // Flips the tapped record's selection; on confirm only records whose aBoolean is
                // true are converted and sent.
                if (synchronizeBeans.get(position).isaBoolean()) {
                    synchronizeBeans.get(position).setaBoolean(false);
                } else {
                    synchronizeBeans.get(position).setaBoolean(true);
                }
                // Recounts every selected row after the flip and adds that count to dian_shu on
                // top of its previous value.
                for (int i = 0; i < synchronizeBeans.size(); i++) {
                    if (synchronizeBeans.get(i).isaBoolean()) {
                        dian_shu++;
                    }
                }
                // Redraws all rows so the changed selection becomes visible.
                dyuamicAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * All loading starts from initView, so this hook has nothing to do.
     */
    @Override
    protected void initData() {
    }

    /**
     * Logs in with the bound account and password and then continues the chain with getpanduan.
     * Binding is reset to null in Hawk before the request, so until onSuccess stores the new key,
     * reading Binding gives null rather than a key from an earlier login.
     */
    public void getkey() {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("account", localUser.getUser().getBindUserName());
        stringStringMap.put("password", localUser.getUser().getBindPassword());
        Hawk.put("Binding", null);
        // The URL is the school's access IP followed by /app/login.json, with account and password
        // sent as query parameters.
        HttpFactory.create().get(localUser.getUser().getSchool().getAccessIP() + "/app/login.json",
                stringStringMap, new MyCallBack<EasyResearchBean>() {
                    @Override
                    public void onSuccess(EasyResearchBean easyResearchBean) {
                        Log.e("TAG", "成功拿到数据");
                        // Assumes body, data and key are all present in the response; a response
                        // lacking any of them throws here, before Binding is stored and before
                        // getpanduan is called.
                        String key = easyResearchBean.getBody().getData().getKey();
                        Hawk.put("Binding", key);
                        // Category fetching starts only after the key has been stored under
                        // Binding.
                        getpanduan();

                    }

                    @Override
                    public void onFaile(String msg) {
                        // On failure nothing more is requested: getpanduan is not called, so no
                        // records load. getduibi is not reached from this path, so the progress
                        // dialog is dismissed here and a message is shown.
                        Log.e("TAG", "获取易科研系统出错");
                        Hawk.put("Binding", null);
                        LoadingCustom.dismissprogress();
                        ToastUtils.getInstance().showTextToast(activity, "获取易科研系统出错");
                    }
                });
    }

    /**
     * Maps the first category number to its list path and starts the per-category fetch with it.
     * The same number-to-path table is repeated in both callbacks of getyky and, as plain strings,
     * in getfuwuqi, so adding a category needs an entry in all of those places. A number outside 1
     * to 12 matches no branch; then no request is sent and the chain ends here.
     */
    public void getpanduan() {
        if (list.get(0) == 1) {   /////课题信息
            strurl = "/app/project.json";
            getyky(strurl, 1);
        } else if (list.get(0) == 2) {   ///论文
            strurl = "/app/paper/list.json";
            getyky(strurl, 2);
        } else if (list.get(0) == 3) {  ///著作
            strurl = "/app/book/list.json";
            getyky(strurl, 3);
        } else if (list.get(0) == 4) {   ///获奖
            strurl = "/app/honor/list.json";
            getyky(strurl, 4);
        } else if (list.get(0) == 5) {   ///专利
            strurl = "/app/patent/list.json";
            getyky(strurl, 5);
        } else if (list.get(0) == 6) {   ///研究报告（研究报告）
            strurl = "/app/researchreport/list.json";
            getyky(strurl, 6);
        } else if (list.get(0) == 7) {  ///产品（鉴定结果）
            strurl = "/app/jdproduct/list.json";
            getyky(strurl, 7);
        } else if (list.get(0) == 8) {   ///产品 (艺术作品)
            strurl = "/app/artproduct/list.json";
            getyky(strurl, 8);
        } else if (list.get(0) == 9) {    ///产品（著作权）
            strurl = "/app/copyright/list.json";
            getyky(strurl, 9);
        } else if (list.get(0) == 10) {   ///标准
            strurl = "/app/standard/list.json";
            getyky(strurl, 10);
        } else if (list.get(0) == 11) {   ///药证
            strurl = "/app/medicine/list.json";
            getyky(strurl, 11);
        } else if (list.get(0) == 12) {   ///新品种
            strurl = "/app/breed/list.json";
            getyky(strurl, 12);
        }
    }

    /**
     * Fetches one category's records and, from its callback, starts the next one, so categories
     * are fetched one at a time in list order with page as the position. When page reaches
     * list.size() the server phase starts with getfuwuqi(request). Success and failure both
     * advance page, so a failing category is skipped instead of stopping the chain.
     */
    public void getyky(String path, final int biaoji) {
        // Only the first call records its category; every later call in the chain leaves request
        // alone.
        if (firstRequest) {
            request = biaoji;
            firstRequest = false;
        }
        Log.e("TAG", path + "ssssssssssssss" + biaoji);

        Map<String, String> stringMap = new HashMap<>();
        // Only pageNo 1 with pageSize 100 is sent and no later page is ever requested, so records
        // beyond what this single page returns are not loaded for the category.
        stringMap.put("pageNo", "1");
        stringMap.put("pageSize", "100");
        HttpFactory.create().get(localUser.getUser().getSchool().getAccessIP() + path, stringMap, new MyCallBack<SynchronizeBean>() {
            @Override
            public void onSuccess(SynchronizeBean synchronizeBean) {
                // getBody().getData() must be non-null; an empty list adds nothing but still
                // advances page and the chain.
                List<SynchronizeBean.BodyBean.DataBean> data = synchronizeBean.getBody().getData();
                for (int j = 0; j < data.size(); j++) {
                    // Tags each record with its category number; the confirm handler uses it to
                    // select the switch case and the matching typeBeans entry.
                    data.get(j).setJudgment(biaoji);
                }
                // page is advanced before the end check. With list [3] it becomes 1, equal to
                // list.size(), so getfuwuqi runs straight away.
                page++;
                synchronizeBeans.addAll(data);
                if (page == list.size()) {   ////判断是否把list里面的数据全部请求一遍

                    // request is turned into its decimal string, so category 3 is sent as "3".
                    getfuwuqi(request + "");
                } else {
                    // page now indexes the next category; this branch table mirrors the one in
                    // getpanduan.
                    if (list.get(page) == 1) {   /////课题信息
                        strurl = "/app/project.json";
                        getyky(strurl, 1);
                    } else if (list.get(page) == 2) {   ///论文
                        strurl = "/app/paper/list.json";
                        getyky(strurl, 2);
                    } else if (list.get(page) == 3) {  ///著作
                        strurl = "/app/book/list.json";
                        getyky(strurl, 3);
                    } else if (list.get(page) == 4) {   ///获奖
                        strurl = "/app/honor/list.json";
                        getyky(strurl, 4);
                    } else if (list.get(page) == 5) {   ///专利
                        strurl = "/app/patent/list.json";
                        getyky(strurl, 5);
                    } else if (list.get(page) == 6) {   ///研究报告（研究报告）
                        strurl = "/app/researchreport/list.json";
                        getyky(strurl, 6);
                    } else if (list.get(page) == 7) {  ///产品（鉴定结果）
                        strurl = "/app/jdproduct/list.json";
                        getyky(strurl, 7);
                    } else if (list.get(page) == 8) {   ///产品 (艺术作品)
                        strurl = "/app/artproduct/list.json";
                        getyky(strurl, 8);
                    } else if (list.get(page) == 9) {    ///产品（著作权）
                        strurl = "/app/copyright/list.json";
                        getyky(strurl, 9);
                    } else if (list.get(page) == 10) {   ///标准
                        strurl = "/app/standard/list.json";
                        getyky(strurl, 10);
                    } else if (list.get(page) == 11) {   ///药证
                        strurl = "/app/medicine/list.json";
                        getyky(strurl, 11);
                    } else if (list.get(page) == 12) {   ///新品种
                        strurl = "/app/breed/list.json";
                        getyky(strurl, 12);
                    }
                }
            }

            @Override
            public void onFaile(String msg) {
                // A failed category adds no records but still advances page, so later categories
                // are still fetched and the server phase still starts.
                page++;
                if (page == list.size()) {   ////判断是否把list里面的数据全部请求一遍
                    getfuwuqi(request + "");
                } else {
                    if (list.get(page) == 1) {   /////课题信息
                        strurl = "/app/project.json";
                        getyky(strurl, 1);
                    } else if (list.get(page) == 2) {   ///论文
                        strurl = "/app/paper/list.json";
                        getyky(strurl, 2);
                    } else if (list.get(page) == 3) {  ///著作
                        strurl = "/app/book/list.json";
                        getyky(strurl, 3);
                    } else if (list.get(page) == 4) {   ///获奖
                        strurl = "/app/honor/list.json";
                        getyky(strurl, 4);
                    } else if (list.get(page) == 5) {   ///专利
                        strurl = "/app/patent/list.json";
                        getyky(strurl, 5);
                    } else if (list.get(page) == 6) {   ///研究报告（研究报告）
                        strurl = "/app/researchreport/list.json";
                        getyky(strurl, 6);
                    } else if (list.get(page) == 7) {  ///产品（鉴定结果）
                        strurl = "/app/jdproduct/list.json";
                        getyky(strurl, 7);
                    } else if (list.get(page) == 8) {   ///产品 (艺术作品)
                        strurl = "/app/artproduct/list.json";
                        getyky(strurl, 8);
                    } else if (list.get(page) == 9) {    ///产品（著作权）
                        strurl = "/app/copyright/list.json";
                        getyky(strurl, 9);
                    } else if (list.get(page) == 10) {   ///标准
                        strurl = "/app/standard/list.json";
                        getyky(strurl, 10);
                    } else if (list.get(page) == 11) {   ///药证
                        strurl = "/app/medicine/list.json";
                        getyky(strurl, 11);
                    } else if (list.get(page) == 12) {   ///新品种
                        strurl = "/app/breed/list.json";
                        getyky(strurl, 12);
                    }
                    // The failure message is logged only when another category follows; after the
                    // last category the chain moves on without logging it.
                    Log.e("TAG", "msg=" + msg);
                }
            }
        });
    }


    /**
     * Requests the server's records for one category, identified by its number as a string
     * together with token, then requests the next category in the same list order as getyky, with
     * page2 as the position. Both callbacks advance page2, and when it reaches list.size()
     * getduibi runs. Records of all categories are collected into servicelist.
     */
    public void getfuwuqi(String type) {

        // type is the category number as a string, for example "5" for patents; token comes from
        // BaseActivity.
        YkySubscribes.getInquireResult(token, type, 1, 9999,
                new YipuApiCallbackSubscriber(new YipuCallback<DetailsBean>() {
                    @Override
                    public void onSuccess(DetailsBean data) {
                        // data.getList() must be non-null. Records are appended across categories,
                        // so by the time getduibi runs servicelist holds the server records of
                        // every category that answered.
                        servicelist.addAll(data.getList());
                        page2++;
                        // Example with list [2, 5]: the first answer makes page2 1, so list.get(1)
                        // = 5 is requested as "5"; the second answer makes page2 2 and getduibi
                        // runs.
                        if (page2 == list.size()) {   ////判断是否把list里面的数据全部请求一遍
                            getduibi();
                        } else {
                            Log.e("TAG","page2:"+page2);
                            // The next category is sent as one of the string literals "1" to "12";
                            // a number outside that range matches no branch and the chain stops
                            // before getduibi.
                            if (list.get(page2) == 1 ) {   /////课题信息
                                getfuwuqi("1");
                            } else if (list.get(page2) == 2 ) {   ///论文
                                getfuwuqi("2");
                            } else if (list.get(page2) == 3 ) {  ///著作
                                getfuwuqi("3");
                            } else if (list.get(page2) == 4 ) {   ///获奖
                                getfuwuqi("4");
                            } else if (list.get(page2) == 5 ) {   ///专利
                                getfuwuqi("5");
                            } else if (list.get(page2) == 6 ) {   ///研究报告（研究报告）
                                getfuwuqi("6");
                            } else if (list.get(page2) == 7 ) {  ///产品（鉴定结果）
                                getfuwuqi("7");
                            } else if (list.get(page2) == 8 ) {   ///产品 (艺术作品)
                                getfuwuqi("8");
                            } else if (list.get(page2) == 9 ) {    ///产品（著作权）
                                getfuwuqi("9");
                            } else if (list.get(page2) == 10 ) {   ///标准
                                getfuwuqi("10");
                            } else if (list.get(page2) == 11 ) {   ///药证
                                getfuwuqi("11");
                            } else if (list.get(page2) == 12 ) {   ///新品种
                                getfuwuqi("12");
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failure still advances page2 and moves on. The consequence is that the
                        // local records of that category find no server match in getduibi, are
                        // marked 1, and go to the upload list rather than the overwrite list on
                        // confirm.
                        page2++;
                        Log.e("TAG","page2:"+page2);
                        if (page2==list.size()){
                            getduibi();
                        }else if(page2 == list.size()) {   ////判断是否把list里面的数据全部请求一遍
                            getduibi();
                        } else {
                            if (list.get(page2) == 1) {   /////课题信息
                                getfuwuqi("1");
                            } else if (list.get(page2) == 2) {   ///论文
                                getfuwuqi("2");
                            } else if (list.get(page2) == 3) {  ///著作
                                getfuwuqi("3");
                            } else if (list.get(page2) == 4) {   ///获奖
                                getfuwuqi("4");
                            } else if (list.get(page2) == 5) {   ///专利
                                getfuwuqi("5");
                            } else if (list.get(page2) == 6) {   ///研究报告（研究报告）
                                getfuwuqi("6");
                            } else if (list.get(page2) == 7) {  ///产品（鉴定结果）
                                getfuwuqi("7");
                            } else if (list.get(page2) == 8) {   ///产品 (艺术作品)
                                getfuwuqi("8");
                            } else if (list.get(page2) == 9) {    ///产品（著作权）
                                getfuwuqi("9");
                            } else if (list.get(page2) == 10) {   ///标准
                                getfuwuqi("10");
                            } else if (list.get(page2) == 11) {   ///药证
                                getfuwuqi("11");
                            } else if (list.get(page2) == 12) {   ///新品种
                                getfuwuqi("12");
                            }
                            // Logged only when another category follows, as in getyky.
                            Log.e("awd", errMsg);
                        }
                    }
                }));
    }

    /**
     * Ends the loading chain: dismisses the dialog, marks each fetched record as present or absent
     * on the server, switches between the empty view and the list, and installs the select-all and
     * confirm listeners. A record counts as present when its id equals a server record's yky_id;
     * it then gets text_colour 0 and an original_id parsed from the server id. Any other record
     * gets text_colour 1.
     */
    public void getduibi() {
        LoadingCustom.dismissprogress();
        if (synchronizeBeans != null) {


            // With no fetched records the empty layout is shown; the listeners are still installed
            // below.
            if (synchronizeBeans.size() != 0) {
                synchronize_not_relative.setVisibility(View.GONE);
                synchronize_linearLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < synchronizeBeans.size(); i++) {   ////获取云同步的数据

                    // Without server records every local record is marked 1, so on confirm all of
                    // them would be built as new uploads.
                    if (servicelist.size() != 0) {   ///判断服务器上的条目是否有数据
                        // Each non-matching server record sets 1 and a match sets 0 and ends the
                        // scan, so the value left is the result of the last comparison made.
                        // Example: server yky_ids [a, b] and local id b: j=0 sets 1, then j=1 sets
                        // 0 and breaks.
                        for (int j = 0; j < servicelist.size(); j++) {
                            try {
                                // getId() on the local record must be non-null; a null id throws
                                // here and is caught below.
                                if (synchronizeBeans.get(i).getId().equals(servicelist.get(j).getYky_id())) {
                                    synchronizeBeans.get(i).setText_colour(0);
                                    String id = servicelist.get(j).getId();
                                    // The server id is a string parsed with Integer.parseInt; a
                                    // non-numeric id throws after text_colour was already set to 0
                                    // and before the break, so the scan goes on with the next
                                    // server record.
                                    int original_id = Integer.parseInt(id);
                                    synchronizeBeans.get(i).setOriginal_id(original_id);
                                    break;
                                } else {
                                    synchronizeBeans.get(i).setText_colour(1);
                                }
                            } catch (Exception e) {
                                // The exception is logged with both indices, and the inner loop
                                // continues with the next server record instead of abandoning this
                                // local record.
                                Log.e("TAG", "同步数据的错误条目数：" + i + "-------" + j);
                            }
                        }
                    } else {
                        synchronizeBeans.get(i).setText_colour(1);
                    }

                }
                // Logs every record with its computed text_colour and original_id as JSON through
                // ViseLog.
                ViseLog.d("synchronizeBeans: " + GsonUtil.GsonString(synchronizeBeans));
                // Redraws all rows so the new colours appear.
                dyuamicAdapter.notifyDataSetChanged();
            } else {
                synchronize_not_relative.setVisibility(View.VISIBLE);
                synchronize_linearLayout.setVisibility(View.GONE);
            }
        } else {
            synchronize_not_relative.setVisibility(View.VISIBLE);
            synchronize_linearLayout.setVisibility(View.GONE);
        }


        /** 判断当前选中的条目数与列表中的是否一致 */
        if (shu == synchronizeBeans.size()) {
            ImageLoader.getInstance().displayImage(activity, R.mipmap.xuanzhong, Synchronizeselectall_img);
        } else {
            ImageLoader.getInstance().displayImage(activity, R.mipmap.weixuanzhong, Synchronizeselectall_img);
        }

        // Listeners are attached only here, after records and their colours exist;
        // setOnClickListener replaces any earlier listener, so each button ends up with exactly
        // one handler.
        getselectall();   //全选的事件
        getynchronize();  ///同步的点击事件

    }

    /**
     * Builds the fixed table of the twelve category numbers used as judgment values, added in
     * ascending id order from 1 to 12. The local variable names do not follow the ids, so read the
     * setId calls. It runs once from initView; a second call would append another copy of the
     * twelve entries.
     */
    public void gettypeBean() {
        DetailsBean.ListBean.TypeBean typeBean = new DetailsBean.ListBean.TypeBean();   ///1
        typeBean.setId(1);
        typeBean.setName("课题");
        typeBeans.add(typeBean);

        DetailsBean.ListBean.TypeBean typeBean1 = new DetailsBean.ListBean.TypeBean();   ///2
        typeBean1.setId(2);
        // typeBean1 is added before its name is set; the list holds the object itself, so the name
        // set on the next line is still seen through typeBeans.
        typeBeans.add(typeBean1);
        typeBean1.setName("论文");

        DetailsBean.ListBean.TypeBean typeBean2 = new DetailsBean.ListBean.TypeBean();   ///3
        typeBean2.setId(3);
        typeBean2.setName("著作");
        typeBeans.add(typeBean2);

        DetailsBean.ListBean.TypeBean typeBean4 = new DetailsBean.ListBean.TypeBean();   ///第4个
        typeBean4.setId(4);
        typeBean4.setName("获奖");
        typeBeans.add(typeBean4);

        DetailsBean.ListBean.TypeBean typeBean3 = new DetailsBean.ListBean.TypeBean();   ///5
        typeBean3.setId(5);
        typeBean3.setName("专利");
        typeBeans.add(typeBean3);

        DetailsBean.ListBean.TypeBean typeBean9 = new DetailsBean.ListBean.TypeBean();   ///6
        typeBean9.setId(6);
        typeBean9.setName("研究报告");
        typeBeans.add(typeBean9);

        DetailsBean.ListBean.TypeBean typeBean5 = new DetailsBean.ListBean.TypeBean();   ///7
        typeBean5.setId(7);
        typeBean5.setName("鉴定结果");
        typeBeans.add(typeBean5);

        DetailsBean.ListBean.TypeBean typeBean6 = new DetailsBean.ListBean.TypeBean();   ///8
        typeBean6.setId(8);
        typeBean6.setName("艺术作品");
        typeBeans.add(typeBean6);

        DetailsBean.ListBean.TypeBean typeBean10 = new DetailsBean.ListBean.TypeBean();   ///9
        typeBean10.setId(9);
        typeBean10.setName("著作权");
        typeBeans.add(typeBean10);

        DetailsBean.ListBean.TypeBean typeBean7 = new DetailsBean.ListBean.TypeBean();   ///10
        typeBean7.setId(10);
        typeBean7.setName("标准");
        typeBeans.add(typeBean7);

        DetailsBean.ListBean.TypeBean typeBean8 = new DetailsBean.ListBean.TypeBean();   ///11
        typeBean8.setId(11);
        typeBean8.setName("药证");
        typeBeans.add(typeBean8);

        DetailsBean.ListBean.TypeBean typeBean13 = new DetailsBean.ListBean.TypeBean();   ///12
        typeBean13.setId(12);
        typeBean13.setName("新品种");
        typeBeans.add(typeBean13);

    }


    /**
     * Installs the confirm handler. On a tap it walks synchronizeBeans, skips unselected records,
     * and converts each selected one into a DetailsBean.ListBean: a text_colour other than 0
     * builds a new record for uploadList, and text_colour 0 builds an overwrite record for
     * synchronization that carries the matched server id. Both builders fill the common fields the
     * same way and then map category-specific fields in a switch on judgment, resolving coded
     * values through maps loaded from Hawk.
     */
    public void getynchronize() {
        Synchronizeselectconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both lists are rebuilt on every tap, so a tap after a failed request sends the
                // current selection again from scratch.
                ArrayList<DetailsBean.ListBean> uploadList = new ArrayList<>();
                ArrayList<DetailsBean.ListBean> synchronization = new ArrayList<>();

                for (int i = 0; i < synchronizeBeans.size(); i++) {
                    if (synchronizeBeans.get(i).isaBoolean()) {   ////判断数组中的是否是选中的条目
                        // text_colour was set by getduibi; 0 means a server record with the same
                        // yky_id was found, so anything else goes out as a new record.
                        if (synchronizeBeans.get(i).getText_colour() != 0) {       ///写入全新的上传服务器
                            DetailsBean.ListBean uploasd = new DetailsBean.ListBean();
                            DetailsBean.ListBean.TypeBean typeBean = new DetailsBean.ListBean.TypeBean();
                            int judgment = synchronizeBeans.get(i).getJudgment();
                            // Linear search of typeBeans for the record's category; when no entry
                            // matches, typeBean stays empty but is still attached as the type.
                            for (int j = 0; j < typeBeans.size(); j++) {
                                if (typeBeans.get(j).getId() == judgment) {
                                    typeBean.setId(typeBeans.get(j).getId());
                                    typeBean.setName(typeBeans.get(j).getName());
                                }
                            }
                            // Type, name, yky_id (the fetched record's id), remark (from note) and
                            // sequence 1 are set on every upload record before the category switch
                            // runs.
                            uploasd.setType(typeBean);
                            uploasd.setName(synchronizeBeans.get(i).getName());
                            uploasd.setYky_id(synchronizeBeans.get(i).getId());
                            uploasd.setRemark(synchronizeBeans.get(i).getNote());
                            uploasd.setSequence(1);
                            // One try covers the whole switch: an exception, for example from a
                            // map that Hawk.get returned as null, abandons the remaining fields of
                            // this record, is logged at the catch, and the partly filled record is
                            // still added to uploadList.
                            try {
                                int judgment1 = synchronizeBeans.get(i).getJudgment();
                                switch (judgment1) {
                                    case 1:    ///课题信息
                                        // The project type name, not an id, is the key into the
                                        // map stored under 课题类型映射.
                                        String typeId = synchronizeBeans.get(i).getProjectTypeName();
                                        Map<String, PostResultTypeBean> Bookcategory = Hawk.get("课题类型映射");
                                        PostResultTypeBean bookbeaninfo1 = Bookcategory.get(typeId);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean = new DetailsBean.ListBean.ExtraTypeBean();
                                        // Every lookup in this switch follows the same rule: a raw
                                        // value from the fetched record is a key into a map loaded
                                        // from Hawk, and the target field is set only when the key
                                        // is found, so an unknown code leaves that field unset
                                        // rather than failing.
                                        if (bookbeaninfo1 != null) {
                                            extraTypeBean.setName(bookbeaninfo1.getName());
                                            extraTypeBean.setId(bookbeaninfo1.getId());
                                            uploasd.setExtraType(extraTypeBean);
                                        }
                                        String completeState = synchronizeBeans.get(i).getCompleteState();
                                        Map<String, PostResultTypeBean> Subjectstatus = Hawk.get("课题状态映射");
                                        PostResultTypeBean bookbeaninfo2 = Subjectstatus.get(completeState);
                                        DetailsBean.ListBean.StateBean stateBean = new DetailsBean.ListBean.StateBean();
                                        if (bookbeaninfo2 != null) {
                                            stateBean.setName(bookbeaninfo2.getName());
                                            stateBean.setId(bookbeaninfo2.getId());
                                            uploasd.setState(stateBean);
                                        }
                                        String projectLevelId = synchronizeBeans.get(i).getProjectLevelId();
                                        Map<String, PostResultTypeBean> Subjectlevel = Hawk.get("课题级别映射");
                                        PostResultTypeBean bookbeaninfo5 = Subjectlevel.get(projectLevelId);
                                        DetailsBean.ListBean.GenreBean genreBean = new DetailsBean.ListBean.GenreBean();
                                        if (bookbeaninfo5 != null) {
                                            genreBean.setName(bookbeaninfo5.getName());
                                            genreBean.setId(bookbeaninfo5.getId());
                                            uploasd.setGenre(genreBean);
                                        }
                                        // Members are split on commas without trimming: "A,B"
                                        // gives two editors A and B, while "A, B" keeps the
                                        // leading space in " B". A null or empty string leaves
                                        // editors unset.
                                        allAuthor = synchronizeBeans.get(i).getAllMember();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                Log.e("TAG", "-作者信息----------" + split[o]);
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                            uploasd.setEditors(ediList);

                                        }
                                        String projectClass = synchronizeBeans.get(i).getProjectClass();
                                        DetailsBean.ListBean.BaseTypeBean baseTypeBean = new DetailsBean.ListBean.BaseTypeBean();
                                        // Picks the baseType from arealist. When projectClass
                                        // equals 校级 the first area entry is taken. Otherwise the
                                        // first entry with an equal name wins, and if none
                                        // matches, the else branch overwrites on every pass and
                                        // leaves the last entry. Example: entries [P, Q, R] with
                                        // class Q gives Q; class S gives R. An empty arealist
                                        // leaves a baseType without id or name, which is still
                                        // set.
                                        if (projectClass != null && projectClass.length() != 0) {
                                            for (int j1 = 0; j1 < arealist.size(); j1++) {

                                                if (projectClass.equals("校级")) {
                                                    baseTypeBean.setId(arealist.get(j1).getId());
                                                    baseTypeBean.setName(arealist.get(j1).getName());
                                                    break;
                                                } else if (arealist.get(j1).getName().equals(projectClass)) {
                                                    baseTypeBean.setId(arealist.get(j1).getId());
                                                    baseTypeBean.setName(arealist.get(j1).getName());
                                                    break;
                                                } else {
                                                    baseTypeBean.setId(arealist.get(j1).getId());
                                                    baseTypeBean.setName(arealist.get(j1).getName());
                                                }
                                            }

                                             uploasd.setBaseType(baseTypeBean);
                                        }
                                        uploasd.setCode(synchronizeBeans.get(i).getCode());
                                        try {
                                            // The string returned by DateUtils.dataOne must parse
                                            // as a long, which is then multiplied by 1000, so
                                            // 1500000000 becomes 1500000000000. A null or
                                            // unparsable result throws, the exception is
                                            // swallowed, and startTime stays unset; the end time
                                            // below is handled the same way.
                                            long parseLong = Long.parseLong(DateUtils.dataOne(synchronizeBeans.get(i).getAuthorizeDate()));
                                            uploasd.setStartTime(parseLong*1000);
                                        } catch (Exception e) {

                                        }
                                        try {
                                            long parseLong = Long.parseLong(DateUtils.dataOne(synchronizeBeans.get(i).getPlanEndDate()));
                                            uploasd.setEndTime(parseLong*1000);
                                        } catch (Exception e) {

                                        }
                                        uploasd.setAttachMsg(synchronizeBeans.get(i).getProjectTypeName());
                                        // feeAuthorize goes into total unchanged; its own try
                                        // keeps a failure here from reaching the outer catch.
                                        try {
                                            uploasd.setTotal(synchronizeBeans.get(i).getFeeAuthorize());
                                        } catch (Exception e) {

                                        }
                                        break;
                                    case 2:     ///论文
                                        // Paper fields: factor is copied as is, the authors are
                                        // split as in the project case, and getJuanQiYe goes into
                                        // periodPCT.
                                        String factor = synchronizeBeans.get(i).getFactor();
                                        uploasd.setFactor(factor);
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                Log.e("TAG", "-作者信息----------" + split[o]);
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                            uploasd.setEditors(ediList);
                                        }
                                        uploasd.setPeriodPCT(synchronizeBeans.get(i).getJuanQiYe());
                                        // The paper mode is matched by name against the list
                                        // stored under 获取论文类型列表, not by id, and when several
                                        // entries share the name the last one wins. The stored
                                        // list is not null-checked here, so a non-empty modeIds
                                        // with no stored list throws and ends this record's
                                        // mapping at the outer catch.
                                        String modeIds = synchronizeBeans.get(i).getModeId();
                                        List<PostResultTypeBean> allmertype = Hawk.get("获取论文类型列表");
                                        PostResultTypeBean bookbeaninfo = null;
                                        if (modeIds != null && modeIds.length() != 0) {
                                            for (int a = 0; a < allmertype.size(); a++) {

                                                if (allmertype.get(a).getName().equals(modeIds)) {
                                                    bookbeaninfo = allmertype.get(a);
                                                     DetailsBean.ListBean.ExtraTypeBean extraTypeBean2 = new DetailsBean.ListBean.ExtraTypeBean();
                                                     extraTypeBean2.setName(bookbeaninfo.getName());
                                                     extraTypeBean2.setId(bookbeaninfo.getId());
                                                     uploasd.setExtraType(extraTypeBean2);
                                                }
                                            }
                                        }
                                        // DetailsBean fields are reused across categories with
                                        // category-specific meanings: for papers keywords go into
                                        // attachMsg, doi into otherCode, magazine name into
                                        // organization, cn into extraCode, quote count into total
                                        // and issn into code.
                                        uploasd.setAttachMsg(synchronizeBeans.get(i).getKeyWords());
                                        uploasd.setOtherCode(synchronizeBeans.get(i).getDoi());

                                        uploasd.setOrganization(synchronizeBeans.get(i).getMagazineName());

                                        uploasd.setExtraCode(synchronizeBeans.get(i).getCn());

                                        uploasd.setTotal(synchronizeBeans.get(i).getQuoteNum());
                                        uploasd.setCode(synchronizeBeans.get(i).getIssn());
                                        try {
                                            String date = synchronizeBeans.get(i).getPublishDate();
                                            long startdate = Long.parseLong(DateUtils.dataOne(date));
                                            uploasd.setStartTime(startdate * 1000);
                                        } catch (Exception e) {

                                        }
                                        break;
                                    case 3:     ///著作
                                        // Book fields: authors, translation flag, book category,
                                        // cip, publisher, word count, isbn and publish date.
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                Log.e("TAG", "-作者信息----------" + split[o]);
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                            uploasd.setEditors(ediList);
                                        }
                                        // Only the exact string 是 gives isChoice 1; any other
                                        // non-empty value gives 0, and a null or empty value
                                        // leaves isChoice unset. The patent, report and standard
                                        // cases use the same rule.
                                        String isTranslated = synchronizeBeans.get(i).getIsTranslated();
                                        if (isTranslated != null && isTranslated.length() != 0) {
                                            if (isTranslated.equals("是")) {
                                                uploasd.setIsChoice(1);
                                            } else {
                                                uploasd.setIsChoice(0);
                                            }
                                        }
                                        /**著作类型*/
                                        String typeId3 = synchronizeBeans.get(i).getTypeId();
                                        // The book's typeId is the key into the map stored under
                                        // 获取著作类别1映射; the result goes into extraType.
                                        Map<String, PostResultTypeBean> Bbookcategory = Hawk.get("获取著作类别1映射");
                                        PostResultTypeBean bookbeaninfo3 = Bbookcategory.get(typeId3);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean3 = new DetailsBean.ListBean.ExtraTypeBean();
                                        if (bookbeaninfo3 != null) {
                                            extraTypeBean3.setId(bookbeaninfo3.getId());
                                            extraTypeBean3.setName(bookbeaninfo3.getName());
                                             uploasd.setExtraType(extraTypeBean3);
                                        }

                                        uploasd.setExtraCode(synchronizeBeans.get(i).getCip());///分类号

                                        uploasd.setOrganization(synchronizeBeans.get(i).getPublishUnit());
                                        // Appending "" turns the word count into a string; if
                                        // getWordNumber returns null the total becomes the text
                                        // null.
                                        uploasd.setTotal(synchronizeBeans.get(i).getWordNumber()+"");
                                        uploasd.setCode(synchronizeBeans.get(i).getIsbn());///编号
                                        try {
                                            String date = synchronizeBeans.get(i).getPublishDate();
                                            long startdate = Long.parseLong(DateUtils.dataOne(date));
                                            uploasd.setStartTime(startdate * 1000);
                                        } catch (Exception e) {

                                        }
                                        break;
                                    case 4:    ///获奖
                                        // Award fields come from four lookups: honerType into
                                        // baseType, honorLevelId into extraType, honorGradeId into
                                        // state and honorTypeId into genre.
                                        String honerType = synchronizeBeans.get(i).getHonerType();
                                        Map<String, PostResultTypeBean> awardtype = Hawk.get("获取获奖类型1映射");
                                        PostResultTypeBean bookbeaninfo4 = awardtype.get(honerType);
                                        DetailsBean.ListBean.BaseTypeBean baseTypeBean4 = new DetailsBean.ListBean.BaseTypeBean();
                                        if (bookbeaninfo4 != null) {
                                            baseTypeBean4.setId(bookbeaninfo4.getId());
                                            baseTypeBean4.setName(bookbeaninfo4.getName());
                                             uploasd.setBaseType(baseTypeBean4);
                                        }
                                        String honorLevelId = synchronizeBeans.get(i).getHonorLevelId();
                                        Map<String, PostResultTypeBean> awardlevel = Hawk.get("获取获奖级别1映射");
                                        PostResultTypeBean bookbeaninfo14 = awardlevel.get(honorLevelId);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean4 = new DetailsBean.ListBean.ExtraTypeBean();
                                        if (bookbeaninfo14 != null) {
                                            extraTypeBean4.setName(bookbeaninfo14.getName());
                                            extraTypeBean4.setId(bookbeaninfo14.getId());
                                             uploasd.setExtraType(extraTypeBean4);
                                        }
                                        String stateId4 = synchronizeBeans.get(i).getHonorGradeId();
                                        Map<String, PostResultTypeBean> awardleve1 = Hawk.get("获奖等级1映射");
                                        PostResultTypeBean bookbean2 = awardleve1.get(stateId4);
                                        DetailsBean.ListBean.StateBean stateBean4 = new DetailsBean.ListBean.StateBean();
                                        if (bookbean2 != null) {
                                            stateBean4.setName(bookbean2.getName());
                                            stateBean4.setId(bookbean2.getId());
                                             uploasd.setState(stateBean4);
                                        }
                                        String honorTypeId = synchronizeBeans.get(i).getHonorTypeId();   ///奖励类别
                                        Map<String, PostResultTypeBean> Rewardcategory = Hawk.get("奖励类别映射");
                                        PostResultTypeBean bookbeaninfo7 = Rewardcategory.get(honorTypeId);
                                        DetailsBean.ListBean.GenreBean genreBean5 = new DetailsBean.ListBean.GenreBean();
                                        if (bookbeaninfo7 != null) {
                                            genreBean5.setName(bookbeaninfo7.getName());
                                            genreBean5.setId(bookbeaninfo7.getId());
                                             uploasd.setGenre(genreBean5);
                                        }

                                        // The record's own name goes into attachMsg as well as
                                        // into name; appending "" turns a null name into the text
                                        // null.
                                        uploasd.setAttachMsg(synchronizeBeans.get(i).getName() + "");
                                        uploasd.setOrganization(synchronizeBeans.get(i).getHonorUnit());
                                        try {
                                            String date = synchronizeBeans.get(i).getHonorDate();
                                            long startdate = Long.parseLong(DateUtils.dataOne(date));
                                            uploasd.setStartTime(startdate * 1000);
                                        } catch (Exception e) {

                                        }

                                        break;
                                    case 5:    ///专利

                                        // Patent fields: typeId into extraType, cooperationType
                                        // into baseType through the map stored under 合作类型, and
                                        // stateId into state.
                                        String typeId5 = synchronizeBeans.get(i).getTypeId();
                                        Map<String, PostResultTypeBean> patenttype = Hawk.get("获取专利类型1映射");
                                        PostResultTypeBean bookbeaninfo8 = patenttype.get(typeId5);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean5 = new DetailsBean.ListBean.ExtraTypeBean();
                                        if (bookbeaninfo8 != null) {
                                            extraTypeBean5.setId(bookbeaninfo8.getId());
                                            extraTypeBean5.setName(bookbeaninfo8.getName());
                                             uploasd.setExtraType(extraTypeBean5);
                                        }
                                        String cooperationType5 = synchronizeBeans.get(i).getCooperationType();
                                        Map<String, PostResultTypeBean> typeofcooperation = Hawk.get("合作类型");
                                        PostResultTypeBean bookbeaninfo9 = typeofcooperation.get(cooperationType5);
                                        DetailsBean.ListBean.BaseTypeBean baseTypeBean15 = new DetailsBean.ListBean.BaseTypeBean();
                                        if (bookbeaninfo9 != null) {
                                            baseTypeBean15.setName(bookbeaninfo9.getName());
                                            baseTypeBean15.setId(bookbeaninfo9.getId());
                                             uploasd.setBaseType(baseTypeBean15);
                                        }
                                        String stateId5 = synchronizeBeans.get(i).getStateId();
                                        Map<String, PostResultTypeBean> Patentstatus = Hawk.get("获取专利状态1映射");
                                        PostResultTypeBean bookbeaninfo10 = Patentstatus.get(stateId5);
                                        DetailsBean.ListBean.StateBean stateBean5 = new DetailsBean.ListBean.StateBean();
                                        if (bookbeaninfo10 != null) {
                                            stateBean5.setName(bookbeaninfo10.getName());
                                            stateBean5.setId(bookbeaninfo10.getId());
                                             uploasd.setState(stateBean5);
                                        }

                                        String isPct5 = synchronizeBeans.get(i).getIsPct();
                                        if (isPct5 != null && isPct5.length() != 0) {
                                            if (isPct5.equals("是")) {
                                                uploasd.setIsChoice(1);
                                            } else {
                                                uploasd.setIsChoice(0);
                                            }
                                        }
                                        // applyCode goes into code here and is written again to
                                        // code further down with the same value.
                                        uploasd.setCode(synchronizeBeans.get(i).getApplyCode());    ///申请号
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                Log.e("TAG", "-作者信息----------" + split[o]);
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                            uploasd.setEditors(ediList);
                                        }
                                        // Patentee goes into attachMsg, pctCode into periodPCT,
                                        // the record name into organization, patentIPC into
                                        // otherCode and authorizeCode into extraCode.
                                        uploasd.setAttachMsg(synchronizeBeans.get(i).getPatentee());
                                        uploasd.setPeriodPCT(synchronizeBeans.get(i).getPctCode());
                                        uploasd.setOrganization(synchronizeBeans.get(i).getName() + "");

                                        uploasd.setOtherCode(synchronizeBeans.get(i).getPatentIPC());

                                        uploasd.setExtraCode(synchronizeBeans.get(i).getAuthorizeCode());
                                        try {
                                            // For patents authorizeDate fills endTime and
                                            // applyDate fills startTime, while in the project case
                                            // authorizeDate fills startTime.
                                            long parseLong = Long.parseLong(DateUtils.dataOne(synchronizeBeans.get(i).getAuthorizeDate()));
                                            uploasd.setEndTime(parseLong*1000);
                                        } catch (Exception e) {

                                        }
                                        uploasd.setCode(synchronizeBeans.get(i).getApplyCode());
                                        try {
                                            String date = synchronizeBeans.get(i).getApplyDate();
                                            long startdate = Long.parseLong(DateUtils.dataOne(date));
                                            uploasd.setStartTime(startdate * 1000);
                                        } catch (Exception e) {

                                        }
                                        break;
                                    case 6:    ///研究报告
                                        // Report fields: acceptObject into extraType through the
                                        // map stored under 获取采纳对象1映射, isAccept into isChoice, then
                                        // authors, submitting unit, word count and submit date.
                                        String acceptObject = synchronizeBeans.get(i).getAcceptObject();
                                        Map<String, PostResultTypeBean> adoptionobject = Hawk.get("获取采纳对象1映射");
                                        PostResultTypeBean bookbeanin1 = adoptionobject.get(acceptObject);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean1 = new DetailsBean.ListBean.ExtraTypeBean();
                                        if (bookbeanin1 != null) {
                                            extraTypeBean1.setName(bookbeanin1.getName());
                                            extraTypeBean1.setId(bookbeanin1.getId());
                                            uploasd.setExtraType(extraTypeBean1);
                                        }
                                        String isPct6 = synchronizeBeans.get(i).getIsAccept();
                                        if (isPct6 != null && isPct6.length() != 0) {
                                            if (isPct6.equals("是")) {
                                                uploasd.setIsChoice(1);
                                            } else {
                                                uploasd.setIsChoice(0);
                                            }
                                        }
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                Log.e("TAG", "-作者信息----------" + split[o]);
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                            uploasd.setEditors(ediList);
                                        }

                                        uploasd.setOrganization(synchronizeBeans.get(i).getSubmitUnit());
                                        // wordNumber is passed unchanged here, whereas the book
                                        // case appends "" first.
                                        uploasd.setTotal(synchronizeBeans.get(i).getWordNumber());
                                        try {
                                            String date = synchronizeBeans.get(i).getSubmitDate();
                                            long startdate = Long.parseLong(DateUtils.dataOne(date));
                                            uploasd.setStartTime(startdate * 1000);
                                        } catch (Exception e) {

                                        }

                                        break;
                                    case 7:     ///鉴定结果
                                        /** 完成形式 */
                                        String completeTypeId = synchronizeBeans.get(i).getCompleteTypeId();
                                        // The completion form goes into baseType and the appraisal
                                        // result into extraType, each through its own map loaded
                                        // from Hawk.
                                        Map<String, PostResultTypeBean> completeform = Hawk.get("获取完成形式1映射");
                                        PostResultTypeBean bookbeaninfo031 = completeform.get(completeTypeId);
                                        DetailsBean.ListBean.BaseTypeBean baseTypeBean1 = new DetailsBean.ListBean.BaseTypeBean();
                                        if (bookbeaninfo031 != null) {
                                            baseTypeBean1.setName(bookbeaninfo031.getName());
                                            baseTypeBean1.setId(bookbeaninfo031.getId());
                                             uploasd.setBaseType(baseTypeBean1);
                                        }
                                        String appraisalResultId1 = synchronizeBeans.get(i).getAppraisalResultId();
                                        Map<String, PostResultTypeBean> Identificationconclusion = Hawk.get("获取鉴定结论映射");
                                        PostResultTypeBean bookbeaninfo042 = Identificationconclusion.get(appraisalResultId1);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean7 = new DetailsBean.ListBean.ExtraTypeBean();
                                        if (bookbeaninfo042 != null) {
                                            extraTypeBean7.setName(bookbeaninfo042.getName());
                                            extraTypeBean7.setId(bookbeaninfo042.getId());
                                             uploasd.setExtraType(extraTypeBean7);
                                        }
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                Log.e("TAG", "-作者信息----------" + split[o]);
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                             uploasd.setEditors(ediList);
                                        }


                                        // Appraisal unit goes into organization and appraisal code
                                        // into code; appraisalDate becomes startTime through the
                                        // same date rule.
                                        uploasd.setOrganization(synchronizeBeans.get(i).getAppraisalUnit());
                                        uploasd.setCode(synchronizeBeans.get(i).getAppraisalCode());  ///鉴定证照号
                                        try {
                                            String date = synchronizeBeans.get(i).getAppraisalDate();
                                            long startdate = Long.parseLong(DateUtils.dataOne(date));
                                            uploasd.setStartTime(startdate * 1000);
                                        } catch (Exception e) {

                                        }
                                        break;
                                    case 8:     ///艺术作品
                                          /** 类型  */
                                        String appraisalResultId = synchronizeBeans.get(i).getTypeId();
                                        // For art works only extraType, the authors and the
                                        // publication date are mapped; the typeId is the key into
                                        // the map stored under 作品类型映射.
                                        Map<String, PostResultTypeBean> Typeofwork = Hawk.get("作品类型映射");
                                        PostResultTypeBean bookbeaninfo04 = Typeofwork.get(appraisalResultId);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean8 = new DetailsBean.ListBean.ExtraTypeBean();
                                        if (bookbeaninfo04 != null) {
                                            extraTypeBean8.setId(bookbeaninfo04.getId());
                                            extraTypeBean8.setName(bookbeaninfo04.getName());
                                            uploasd.setExtraType(extraTypeBean8);
                                        }
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                Log.e("TAG", "-作者信息----------" + split[o]);
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                             uploasd.setEditors(ediList);
                                        }
                                        try {
                                            String date = synchronizeBeans.get(i).getPublicationDate();
                                            long startdate = Long.parseLong(DateUtils.dataOne(date));
                                            uploasd.setStartTime(startdate*1000);
                                        } catch (Exception e) {

                                        }
                                        break;
                                    case 9:   ///著作权
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                Log.e("TAG", "-作者信息----------" + split[o]);
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                             uploasd.setEditors(ediList);
                                        }
                                        String typeId1 = synchronizeBeans.get(i).getTypeId();
                                        Map<String, PostResultTypeBean> typemapping = Hawk.get("著作权类型映射");
                                        PostResultTypeBean copyrightType = typemapping.get(typeId1);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean2s = new DetailsBean.ListBean.ExtraTypeBean();
                                        if (copyrightType != null) {
                                            DetailsBean.ListBean.BaseTypeBean typeBean11 = new DetailsBean.ListBean.BaseTypeBean();
                                            typeBean11.setName(copyrightType.getName());
                                            typeBean11.setId(copyrightType.getId());
                                             uploasd.setBaseType(typeBean11);
                                        }
                                        uploasd.setAttachMsg(synchronizeBeans.get(i).getAscriptionPerson());
                                        uploasd.setExtraCode(synchronizeBeans.get(i).getRegisterCode());
                                        uploasd.setCode(synchronizeBeans.get(i).getCode());
                                        try {
                                            String date = synchronizeBeans.get(i).getPublicationDate();
                                            long startdate = Long.parseLong(DateUtils.dataOne(date));
                                            uploasd.setStartTime(startdate*1000);
                                        } catch (Exception e) {

                                        }

                                        break;
                                    case 10:   ///标准
                                        // Standard fields: typeId into extraType, propertyId into
                                        // baseType, industryId into genre, isPublic into isChoice,
                                        // then authors, publishing unit, code and two dates.
                                        String typeId10 = synchronizeBeans.get(i).getTypeId();
                                        Map<String, PostResultTypeBean> Standardcategory = Hawk.get("标准类别映射");
                                        PostResultTypeBean patentinfation1 = Standardcategory.get(typeId10);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean10 = new DetailsBean.ListBean.ExtraTypeBean();
                                        if (patentinfation1 != null) {
                                            extraTypeBean10.setName(patentinfation1.getName());
                                            extraTypeBean10.setId(patentinfation1.getId());
                                             uploasd.setExtraType(extraTypeBean10);
                                        }

                                        // The property id goes through the attribute map into
                                        // baseType.
                                        String propertyId1 = synchronizeBeans.get(i).getPropertyId();
                                        Map<String, PostResultTypeBean> Standardattribute = Hawk.get("标准属性映射");
                                        PostResultTypeBean patentinfation = Standardattribute.get(propertyId1);
                                        DetailsBean.ListBean.BaseTypeBean attributeTypeBean = new DetailsBean.ListBean.BaseTypeBean();
                                        if (patentinfation != null) {
                                            attributeTypeBean.setName(patentinfation.getName());
                                            attributeTypeBean.setId(patentinfation.getId());
                                             uploasd.setBaseType(attributeTypeBean);
                                        }
                                        // The industry id goes through the map stored under 所属行业映射
                                        // into genre.
                                        String industryId = synchronizeBeans.get(i).getIndustryId();
                                        Map<String, PostResultTypeBean> Rewardcategory1 = Hawk.get("所属行业映射");
                                        PostResultTypeBean bookbeaninfo71 = Rewardcategory1.get(industryId);
                                        DetailsBean.ListBean.GenreBean genreBean1 = new DetailsBean.ListBean.GenreBean();
                                        if (bookbeaninfo71 != null) {
                                            genreBean1.setName(bookbeaninfo71.getName());
                                            genreBean1.setId(bookbeaninfo71.getId());
                                             uploasd.setGenre(genreBean1);
                                        }
                                        String isPct = synchronizeBeans.get(i).getIsPublic();
                                        if (isPct != null && isPct.length() != 0) {
                                            if (isPct.equals("是")) {
                                                uploasd.setIsChoice(1);
                                            } else {
                                                uploasd.setIsChoice(0);
                                            }
                                        }
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                Log.e("TAG", "-作者信息----------" + split[o]);
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                             uploasd.setEditors(ediList);
                                        }
                                        String propertyId = synchronizeBeans.get(i).getPropertyId();
                                        Map<String, PostResultTypeBean> GenerNameMap = Hawk.get("标准属性映射");
                                        PostResultTypeBean extraType = GenerNameMap.get(propertyId);
                                        DetailsBean.ListBean.BaseTypeBean genre1 = new DetailsBean.ListBean.BaseTypeBean();
                                        if (extraType != null) {
                                            genre1.setId(extraType.getId());
                                            genre1.setName(extraType.getName());
                                             uploasd.setBaseType(genre1);
                                        }
                                        uploasd.setOrganization(synchronizeBeans.get(i).getPublicUnit());
                                        uploasd.setCode(synchronizeBeans.get(i).getCode());
                                        // For standards submitDate fills startTime and publicDate
                                        // fills endTime, each in its own try so one bad date does
                                        // not skip the other.
                                        try {
                                            String submitDate = synchronizeBeans.get(i).getSubmitDate();
                                            long submitDate1 = Long.parseLong(DateUtils.dataOne(submitDate));
                                            uploasd.setStartTime(submitDate1*1000);
                                        } catch (Exception e) {

                                        }
                                        try {
                                            String submitDate = synchronizeBeans.get(i).getPublicDate();
                                            long submitDate1 = Long.parseLong(DateUtils.dataOne(submitDate));
                                            uploasd.setEndTime(submitDate1 * 1000);
                                        } catch (Exception e) {

                                        }

                                        break;
                                    case 11:    ///药证
                                        // Medicine-certificate fields: authors, code,
                                        // authorizeDate as startTime, authorizeUnit as
                                        // organization and typeId into baseType.
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                Log.e("TAG", "-作者信息----------" + split[o]);
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                             uploasd.setEditors(ediList);
                                        }
                                        uploasd.setCode(synchronizeBeans.get(i).getCode());
                                        try {
                                            long parseLong = Long.parseLong(DateUtils.dataOne(synchronizeBeans.get(i).getAuthorizeDate()));
                                                 uploasd.setStartTime(parseLong*1000);
                                        } catch (Exception e) {

                                        }
                                        uploasd.setOrganization(synchronizeBeans.get(i).getAuthorizeUnit());

                                        // The map is not null-checked, so a missing map throws at
                                        // maps.get and ends this record's mapping at the outer
                                        // catch, after code, startTime and organization were
                                        // already set.
                                        Map<String, PostResultTypeBean> maps = Hawk.get("药证分类映射");
                                        PostResultTypeBean postResultTypeBeank = maps.get(synchronizeBeans.get(i).getTypeId());
                                        DetailsBean.ListBean.BaseTypeBean baseTypeBean11 = new DetailsBean.ListBean.BaseTypeBean();
                                        if (postResultTypeBeank != null) {
                                            baseTypeBean11.setName(postResultTypeBeank.getName());
                                            baseTypeBean11.setId(postResultTypeBeank.getId());
                                             uploasd.setBaseType(baseTypeBean11);
                                        }
                                        break;
                                    case 12:    ///新品种
                                        // New-variety fields: authors, authorizeDate as startTime,
                                        // code, authorizeUnit as organization, and
                                        // authorizeLevelId into baseType through the map stored
                                        // under 审定级别映射.
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                Log.e("TAG", "-作者信息----------" + split[o]);
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                             uploasd.setEditors(ediList);
                                        }
                                        try {
                                            long parseLong = Long.parseLong(DateUtils.dataOne(synchronizeBeans.get(i).getAuthorizeDate()));
                                            uploasd.setStartTime(parseLong*1000);
                                        } catch (Exception e) {

                                        }
                                        uploasd.setCode(synchronizeBeans.get(i).getCode());
                                        uploasd.setOrganization(synchronizeBeans.get(i).getAuthorizeUnit());
                                        DetailsBean.ListBean.BaseTypeBean baseTypeBean2 = new DetailsBean.ListBean.BaseTypeBean();
                                        String authorizeLevelId1 = synchronizeBeans.get(i).getAuthorizeLevelId();
                                        Map<String, PostResultTypeBean> Validationlevel = Hawk.get("审定级别映射");
                                        PostResultTypeBean completeunitfrom = Validationlevel.get(authorizeLevelId1);
                                        if (completeunitfrom != null) {
                                            baseTypeBean2.setId(completeunitfrom.getId());
                                            baseTypeBean2.setName(completeunitfrom.getName());
                                             uploasd.setBaseType(baseTypeBean2);
                                        }
                                        break;

                                }
                            } catch (Exception e) {
                                // Only the exception text is logged; the record is still added
                                // below with the fields set before the failure.
                                Log.e("TAG", "uploadList----qqqqqqq-------" + e.toString());
                            }

                            // Added whether or not the switch completed, and also for a judgment
                            // outside 1 to 12, which matches no case and keeps only the common
                            // fields.
                            uploadList.add(uploasd);
                        } else {    ///写入重复的（覆盖）上传服务器
                            // Overwrite record: the same fields as an upload record, plus id
                            // copied from the matching server record.
                            DetailsBean.ListBean coverlist = new DetailsBean.ListBean();

                            DetailsBean.ListBean.TypeBean typeBean = new DetailsBean.ListBean.TypeBean();
                            int judgment = synchronizeBeans.get(i).getJudgment();
                            for (int j = 0; j < typeBeans.size(); j++) {
                                if (typeBeans.get(j).getId() == judgment) {
                                    typeBean.setId(typeBeans.get(j).getId());
                                    typeBean.setName(typeBeans.get(j).getName());
                                }
                            }

                            // The server id is found again by yky_id, rather than taken from the
                            // original_id set in getduibi. A null yky_id counts as a mismatch.
                            try {
                                if (servicelist != null && servicelist.size() != 0) {
                                    for (int j = 0; j < servicelist.size(); j++) {
                                        String yky_id = servicelist.get(j).getYky_id();
                                        String id1 = synchronizeBeans.get(i).getId();
                                        if (id1.equals(yky_id)) {
                                            // If no server record matches, id stays unset and the
                                            // record is still sent in the overwrite list.
                                            coverlist.setId(servicelist.get(j).getId());
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                            // Common fields are set as in the upload path, except that name gets
                            // "" appended, so a null name is sent as the text null.
                            coverlist.setType(typeBean);
                            coverlist.setName(synchronizeBeans.get(i).getName() + "");
                            coverlist.setYky_id(synchronizeBeans.get(i).getId());
                            coverlist.setRemark(synchronizeBeans.get(i).getNote());
                            coverlist.setSequence(1);
                            // The category switch repeats the upload builder field for field,
                            // without the author logging, and the paper case checks the stored
                            // type list instead of modeIds. A change to one builder usually needs
                            // the same change in the other.
                            try {
                                int judgment1 = synchronizeBeans.get(i).getJudgment();
                                switch (judgment1) {
                                    case 1:     ///课题信息
                                        // Same project mapping as the upload path: type name,
                                        // state and level through their Hawk maps, members as
                                        // editors, then area, code, dates, attachMsg and fee.
                                        String typeId = synchronizeBeans.get(i).getProjectTypeName();
                                        Map<String, PostResultTypeBean> Bookcategory = Hawk.get("课题类型映射");
                                        PostResultTypeBean bookbeaninfo1 = Bookcategory.get(typeId);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean = new DetailsBean.ListBean.ExtraTypeBean();
                                        if (bookbeaninfo1 != null) {
                                            extraTypeBean.setName(bookbeaninfo1.getName());
                                            extraTypeBean.setId(bookbeaninfo1.getId());
                                            coverlist.setExtraType(extraTypeBean);
                                        }

                                        String completeState = synchronizeBeans.get(i).getCompleteState();
                                        Map<String, PostResultTypeBean> Subjectstatus = Hawk.get("课题状态映射");
                                        PostResultTypeBean bookbeaninfo2 = Subjectstatus.get(completeState);
                                        DetailsBean.ListBean.StateBean stateBean = new DetailsBean.ListBean.StateBean();
                                        if (bookbeaninfo2 != null) {
                                            stateBean.setName(bookbeaninfo2.getName());
                                            stateBean.setId(bookbeaninfo2.getId());
                                            coverlist.setState(stateBean);
                                        }
                                        String projectLevelId = synchronizeBeans.get(i).getProjectLevelId();
                                        Map<String, PostResultTypeBean> Subjectlevel = Hawk.get("课题级别映射");
                                        PostResultTypeBean bookbeaninfo5 = Subjectlevel.get(projectLevelId);
                                        DetailsBean.ListBean.GenreBean genreBean = new DetailsBean.ListBean.GenreBean();
                                        if (bookbeaninfo5 != null) {
                                            genreBean.setName(bookbeaninfo5.getName());
                                            genreBean.setId(bookbeaninfo5.getId());
                                            coverlist.setGenre(genreBean);
                                        }
                                        allAuthor = synchronizeBeans.get(i).getAllMember();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {

                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                            coverlist.setEditors(ediList);

                                        }
                                        String projectClass = synchronizeBeans.get(i).getProjectClass();
                                        DetailsBean.ListBean.BaseTypeBean baseTypeBean = new DetailsBean.ListBean.BaseTypeBean();
                                        // Same area choice as in the upload path: 校级 takes the
                                        // first entry, otherwise the first equal name, otherwise
                                        // the last entry; an empty arealist leaves the baseType
                                        // without id or name.
                                        if (projectClass != null && projectClass.length() != 0) {
                                            for (int j1 = 0; j1 < arealist.size(); j1++) {

                                                if (projectClass.equals("校级")) {
                                                    baseTypeBean.setId(arealist.get(j1).getId());
                                                    baseTypeBean.setName(arealist.get(j1).getName());
                                                    break;
                                                } else if (arealist.get(j1).getName().equals(projectClass)) {
                                                    baseTypeBean.setId(arealist.get(j1).getId());
                                                    baseTypeBean.setName(arealist.get(j1).getName());
                                                    break;
                                                } else {
                                                    baseTypeBean.setId(arealist.get(j1).getId());
                                                    baseTypeBean.setName(arealist.get(j1).getName());
                                                }
                                            }

                                            coverlist.setBaseType(baseTypeBean);
                                        }
                                        coverlist.setCode(synchronizeBeans.get(i).getCode());
                                        // Each date has its own try, so a bad authorizeDate does
                                        // not prevent planEndDate from setting endTime.
                                        try {
                                            long parseLong = Long.parseLong(DateUtils.dataOne(synchronizeBeans.get(i).getAuthorizeDate()));
                                            coverlist.setStartTime(parseLong*1000);
                                        } catch (Exception e) {

                                        }
                                        try {
                                            long parseLong = Long.parseLong(DateUtils.dataOne(synchronizeBeans.get(i).getPlanEndDate()));
                                            coverlist.setEndTime(parseLong*1000);
                                        } catch (Exception e) {

                                        }
                                        coverlist.setAttachMsg(synchronizeBeans.get(i).getProjectTypeName());
                                        try {
                                            coverlist.setTotal(synchronizeBeans.get(i).getFeeAuthorize());
                                        } catch (Exception e) {

                                        }
                                        break;
                                    case 2:     ///论文
                                        String factor = synchronizeBeans.get(i).getFactor();
                                        coverlist.setFactor(factor);
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                            coverlist.setEditors(ediList);
                                        }
                                        coverlist.setPeriodPCT(synchronizeBeans.get(i).getJuanQiYe());
                                        String modeIds = synchronizeBeans.get(i).getModeId();
                                        List<PostResultTypeBean> allmertyp = Hawk.get("获取论文类型列表");
                                        PostResultTypeBean bookbeaninfo = null;
                                        // A null or empty stored list skips the match entirely. A
                                        // null modeIds compares unequal to every name, so
                                        // extraType stays unset; a null entry name would still
                                        // throw.
                                        if (allmertyp != null && allmertyp.size() != 0) {
                                            for (int a = 0; a < allmertyp.size(); a++) {

                                                if (allmertyp.get(a).getName().equals(modeIds)) {
                                                    bookbeaninfo = allmertyp.get(a);
                                                    DetailsBean.ListBean.ExtraTypeBean extraTypeBean2 = new DetailsBean.ListBean.ExtraTypeBean();
                                                    if (bookbeaninfo != null) {
                                                        extraTypeBean2.setName(bookbeaninfo.getName());
                                                        extraTypeBean2.setId(bookbeaninfo.getId());
                                                        coverlist.setExtraType(extraTypeBean2);
                                                    }
                                                }
                                            }
                                        }
                                        coverlist.setAttachMsg(synchronizeBeans.get(i).getKeyWords());
                                        coverlist.setOtherCode(synchronizeBeans.get(i).getDoi());

                                        coverlist.setOrganization(synchronizeBeans.get(i).getMagazineName());

                                        coverlist.setExtraCode(synchronizeBeans.get(i).getCn());

                                        coverlist.setTotal(synchronizeBeans.get(i).getQuoteNum());
                                        coverlist.setCode(synchronizeBeans.get(i).getIssn());///编号
                                        try {
                                            String date = synchronizeBeans.get(i).getPublishDate();
                                            long startdate = Long.parseLong(DateUtils.dataOne(date));
                                            coverlist.setStartTime(startdate*1000);
                                        } catch (Exception e) {

                                        }
                                        break;
                                    case 3:     ///著作
                                        // Book mapping identical to the upload path, including the
                                        // 是 rule for isChoice and the string conversion of the
                                        // word count.
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                            coverlist.setEditors(ediList);
                                        }
                                        String isTranslated = synchronizeBeans.get(i).getIsTranslated();
                                        if (isTranslated != null && isTranslated.length() != 0) {
                                            if (isTranslated.equals("是")) {
                                                coverlist.setIsChoice(1);
                                            } else {
                                                coverlist.setIsChoice(0);
                                            }
                                        }
                                        /**著作类型*/
                                        String typeId3 = synchronizeBeans.get(i).getTypeId();
                                        Map<String, PostResultTypeBean> Bbookcategory = Hawk.get("获取著作类别1映射");
                                        PostResultTypeBean bookbeaninfo3 = Bbookcategory.get(typeId3);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean3 = new DetailsBean.ListBean.ExtraTypeBean();
                                        if (bookbeaninfo3 != null) {
                                            extraTypeBean3.setId(bookbeaninfo3.getId());
                                            extraTypeBean3.setName(bookbeaninfo3.getName());
                                            coverlist.setExtraType(extraTypeBean3);
                                        }

                                        coverlist.setExtraCode(synchronizeBeans.get(i).getCip());///分类号

                                        coverlist.setOrganization(synchronizeBeans.get(i).getPublishUnit());///出版单位

                                        coverlist.setTotal(synchronizeBeans.get(i).getWordNumber() + "");

                                        coverlist.setCode(synchronizeBeans.get(i).getIsbn());///编号
                                        try {
                                            String date = synchronizeBeans.get(i).getPublishDate();
                                            long startdate = Long.parseLong(DateUtils.dataOne(date));
                                            coverlist.setStartTime(startdate*1000);
                                        } catch (Exception e) {

                                        }
                                        break;
                                    case 4:     ///获奖
                                        // Award mapping identical to the upload path: four lookups
                                        // fill baseType, extraType, state and genre, and the
                                        // record name also goes into attachMsg.
                                        String honerType = synchronizeBeans.get(i).getHonerType();
                                        Map<String, PostResultTypeBean> awardtype = Hawk.get("获取获奖类型1映射");
                                        PostResultTypeBean bookbeaninfo4 = awardtype.get(honerType);
                                        DetailsBean.ListBean.BaseTypeBean baseTypeBean4 = new DetailsBean.ListBean.BaseTypeBean();
                                        if (bookbeaninfo4 != null) {
                                            baseTypeBean4.setId(bookbeaninfo4.getId());
                                            baseTypeBean4.setName(bookbeaninfo4.getName());
                                            coverlist.setBaseType(baseTypeBean4);
                                        }
                                        String honorLevelId = synchronizeBeans.get(i).getHonorLevelId();
                                        Map<String, PostResultTypeBean> awardlevel = Hawk.get("获取获奖级别1映射");
                                        PostResultTypeBean bookbeaninfo14 = awardlevel.get(honorLevelId);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean4 = new DetailsBean.ListBean.ExtraTypeBean();
                                        if (bookbeaninfo14 != null) {
                                            extraTypeBean4.setName(bookbeaninfo14.getName());
                                            extraTypeBean4.setId(bookbeaninfo14.getId());
                                            coverlist.setExtraType(extraTypeBean4);
                                        }
                                        String stateId4 = synchronizeBeans.get(i).getHonorGradeId();
                                        Map<String, PostResultTypeBean> awardleve1 = Hawk.get("获奖等级1映射");
                                        PostResultTypeBean bookbean2 = awardleve1.get(stateId4);
                                        DetailsBean.ListBean.StateBean stateBean4 = new DetailsBean.ListBean.StateBean();
                                        if (bookbean2 != null) {
                                            stateBean4.setName(bookbean2.getName());
                                            stateBean4.setId(bookbean2.getId());
                                            coverlist.setState(stateBean4);
                                        }
                                        String honorTypeId = synchronizeBeans.get(i).getHonorTypeId();   ///奖励类别
                                        Map<String, PostResultTypeBean> Rewardcategory = Hawk.get("奖励类别映射");
                                        PostResultTypeBean bookbeaninfo7 = Rewardcategory.get(honorTypeId);
                                        DetailsBean.ListBean.GenreBean genreBean5 = new DetailsBean.ListBean.GenreBean();
                                        if (bookbeaninfo7 != null) {
                                            genreBean5.setName(bookbeaninfo7.getName());
                                            genreBean5.setId(bookbeaninfo7.getId());
                                            coverlist.setGenre(genreBean5);
                                        }

                                        coverlist.setAttachMsg(synchronizeBeans.get(i).getName() + "");
                                        coverlist.setOrganization(synchronizeBeans.get(i).getHonorUnit());
                                        try {
                                            String date = synchronizeBeans.get(i).getHonorDate();
                                            long startdate = Long.parseLong(DateUtils.dataOne(date));
                                            coverlist.setStartTime(startdate*1000);
                                        } catch (Exception e) {

                                        }

                                        break;
                                    case 5:    ///专利

                                        // Patent mapping identical to the upload path, including
                                        // applyCode written to code twice and authorizeDate used
                                        // as endTime.
                                        String typeId5 = synchronizeBeans.get(i).getTypeId();
                                        Map<String, PostResultTypeBean> patenttype = Hawk.get("获取专利类型1映射");
                                        PostResultTypeBean bookbeaninfo8 = patenttype.get(typeId5);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean5 = new DetailsBean.ListBean.ExtraTypeBean();
                                        if (bookbeaninfo8 != null) {
                                            extraTypeBean5.setId(bookbeaninfo8.getId());
                                            extraTypeBean5.setName(bookbeaninfo8.getName());
                                            coverlist.setExtraType(extraTypeBean5);
                                        }
                                        String cooperationType5 = synchronizeBeans.get(i).getCooperationType();
                                        Map<String, PostResultTypeBean> typeofcooperation = Hawk.get("合作类型");
                                        PostResultTypeBean bookbeaninfo9 = typeofcooperation.get(cooperationType5);
                                        DetailsBean.ListBean.BaseTypeBean baseTypeBean15 = new DetailsBean.ListBean.BaseTypeBean();
                                        if (bookbeaninfo9 != null) {
                                            baseTypeBean15.setName(bookbeaninfo9.getName());
                                            baseTypeBean15.setId(bookbeaninfo9.getId());
                                            coverlist.setBaseType(baseTypeBean15);
                                        }
                                        String stateId5 = synchronizeBeans.get(i).getStateId();
                                        Map<String, PostResultTypeBean> Patentstatus = Hawk.get("获取专利状态1映射");
                                        PostResultTypeBean bookbeaninfo10 = Patentstatus.get(stateId5);
                                        DetailsBean.ListBean.StateBean stateBean5 = new DetailsBean.ListBean.StateBean();
                                        if (bookbeaninfo10 != null) {
                                            stateBean5.setName(bookbeaninfo10.getName());
                                            stateBean5.setId(bookbeaninfo10.getId());
                                            coverlist.setState(stateBean5);
                                        }

                                        String isPct5 = synchronizeBeans.get(i).getIsPct();
                                        if (isPct5 != null && isPct5.length() != 0 ) {
                                            if (isPct5.equals("是")) {
                                                coverlist.setIsChoice(1);
                                            } else {
                                                coverlist.setIsChoice(0);
                                            }
                                        }
                                        coverlist.setCode(synchronizeBeans.get(i).getApplyCode());
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                            coverlist.setEditors(ediList);
                                        }
                                        coverlist.setAttachMsg(synchronizeBeans.get(i).getPatentee());
                                        coverlist.setPeriodPCT(synchronizeBeans.get(i).getPctCode());
                                        coverlist.setOrganization(synchronizeBeans.get(i).getName() + "");

                                        coverlist.setOtherCode(synchronizeBeans.get(i).getPatentIPC());

                                        coverlist.setExtraCode(synchronizeBeans.get(i).getAuthorizeCode());
                                        try {
                                            long parseLong = Long.parseLong(DateUtils.dataOne(synchronizeBeans.get(i).getAuthorizeDate()));
                                            coverlist.setEndTime(parseLong*1000);
                                        } catch (Exception e) {

                                        }
                                        coverlist.setCode(synchronizeBeans.get(i).getApplyCode());
                                        try {
                                            String date = synchronizeBeans.get(i).getApplyDate();
                                            long startdate = Long.parseLong(DateUtils.dataOne(date));
                                            coverlist.setStartTime(startdate*1000);
                                        } catch (Exception e) {

                                        }
                                        break;
                                    case 6:    ///研究报告

                                        // Report mapping identical to the upload path; wordNumber
                                        // is again passed unchanged.
                                        String acceptObject = synchronizeBeans.get(i).getAcceptObject();
                                        Map<String, PostResultTypeBean> adoptionobject = Hawk.get("获取采纳对象1映射");
                                        PostResultTypeBean bookbeanin1 = adoptionobject.get(acceptObject);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean1 = new DetailsBean.ListBean.ExtraTypeBean();
                                        if (bookbeanin1 != null) {
                                            extraTypeBean1.setName(bookbeanin1.getName());
                                            extraTypeBean1.setId(bookbeanin1.getId());
                                            coverlist.setExtraType(extraTypeBean1);
                                        }
                                        String isPct6 = synchronizeBeans.get(i).getIsAccept();
                                        if (isPct6 != null && isPct6.length() != 0) {
                                            if (isPct6.equals("是")) {
                                                coverlist.setIsChoice(1);
                                            } else {
                                                coverlist.setIsChoice(0);
                                            }
                                        }
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                            coverlist.setEditors(ediList);
                                        }

                                        coverlist.setOrganization(synchronizeBeans.get(i).getSubmitUnit());
                                        coverlist.setTotal(synchronizeBeans.get(i).getWordNumber());
                                        try {
                                            String date = synchronizeBeans.get(i).getSubmitDate();
                                            long startdate = Long.parseLong(DateUtils.dataOne(date));
                                            coverlist.setStartTime(startdate*1000);
                                        } catch (Exception e) {

                                        }

                                        break;
                                    case 7:     ///鉴定结果
                                        /** 完成形式 */
                                        String completeTypeId = synchronizeBeans.get(i).getCompleteTypeId();
                                        // Appraisal mapping identical to the upload path:
                                        // completion form into baseType, appraisal result into
                                        // extraType.
                                        Map<String, PostResultTypeBean> completeform = Hawk.get("获取完成形式1映射");
                                        PostResultTypeBean bookbeaninfo031 = completeform.get(completeTypeId);
                                        DetailsBean.ListBean.BaseTypeBean baseTypeBean1 = new DetailsBean.ListBean.BaseTypeBean();
                                        if (bookbeaninfo031 != null) {
                                            baseTypeBean1.setName(bookbeaninfo031.getName());
                                            baseTypeBean1.setId(bookbeaninfo031.getId());
                                            coverlist.setBaseType(baseTypeBean1);
                                        }
                                        String appraisalResultId1 = synchronizeBeans.get(i).getAppraisalResultId();
                                        Map<String, PostResultTypeBean> Identificationconclusion = Hawk.get("获取鉴定结论映射");
                                        PostResultTypeBean bookbeaninfo042 = Identificationconclusion.get(appraisalResultId1);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean7 = new DetailsBean.ListBean.ExtraTypeBean();
                                        if (bookbeaninfo042 != null) {
                                            extraTypeBean7.setName(bookbeaninfo042.getName());
                                            extraTypeBean7.setId(bookbeaninfo042.getId());
                                            coverlist.setExtraType(extraTypeBean7);
                                        }
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                            coverlist.setEditors(ediList);
                                        }
                                        coverlist.setOrganization(synchronizeBeans.get(i).getAppraisalUnit());
                                        coverlist.setCode(synchronizeBeans.get(i).getAppraisalCode());  ///鉴定证照号
                                        try {
                                            String date = synchronizeBeans.get(i).getAppraisalDate();
                                            long startdate = Long.parseLong(DateUtils.dataOne(date));
                                            coverlist.setStartTime(startdate*1000);
                                        } catch (Exception e) {

                                        }

                                        break;
                                    case 8:     ///艺术作品
                                          /** 类型  */
                                        String appraisalResultId = synchronizeBeans.get(i).getTypeId();
                                        // Art-work mapping identical to the upload path: only
                                        // type, authors and publication date.
                                        Map<String, PostResultTypeBean> Typeofwork = Hawk.get("作品类型映射");
                                        PostResultTypeBean bookbeaninfo04 = Typeofwork.get(appraisalResultId);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean8 = new DetailsBean.ListBean.ExtraTypeBean();
                                        if (bookbeaninfo04 != null) {
                                            extraTypeBean8.setId(bookbeaninfo04.getId());
                                            extraTypeBean8.setName(bookbeaninfo04.getName());
                                            coverlist.setExtraType(extraTypeBean8);
                                        }
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                            coverlist.setEditors(ediList);
                                        }
                                        try {
                                            String date = synchronizeBeans.get(i).getPublicationDate();
                                            long startdate = Long.parseLong(DateUtils.dataOne(date));
                                            coverlist.setStartTime(startdate*1000);
                                        } catch (Exception e) {

                                        }
                                        break;
                                    case 9:   ///著作权
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                            coverlist.setEditors(ediList);
                                        }
                                        String typeId1 = synchronizeBeans.get(i).getTypeId();
                                        Map<String, PostResultTypeBean> typemapping = Hawk.get("著作权类型映射");
                                        PostResultTypeBean copyrightType = typemapping.get(typeId1);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean2s = new DetailsBean.ListBean.ExtraTypeBean();
                                        if (copyrightType != null) {
                                            DetailsBean.ListBean.BaseTypeBean typeBean11 = new DetailsBean.ListBean.BaseTypeBean();
                                            typeBean11.setName(copyrightType.getName());
                                            typeBean11.setId(copyrightType.getId());
                                            coverlist.setBaseType(typeBean11);
                                        }
                                        coverlist.setAttachMsg(synchronizeBeans.get(i).getAscriptionPerson());
                                        coverlist.setExtraCode(synchronizeBeans.get(i).getRegisterCode());
                                        coverlist.setCode(synchronizeBeans.get(i).getCode());
                                        try {
                                            String date = synchronizeBeans.get(i).getPublicationDate();
                                            long startdate = Long.parseLong(DateUtils.dataOne(date));
                                            coverlist.setStartTime(startdate*1000);
                                        } catch (Exception e) {

                                        }

                                        break;
                                    case 10:   ///标准
                                        // Standard mapping identical to the upload path, including
                                        // the second lookup of propertyId that writes baseType
                                        // again from the same map.
                                        String typeId10 = synchronizeBeans.get(i).getTypeId();
                                        Map<String, PostResultTypeBean> Standardcategory = Hawk.get("标准类别映射");
                                        PostResultTypeBean patentinfation1 = Standardcategory.get(typeId10);
                                        DetailsBean.ListBean.ExtraTypeBean extraTypeBean10 = new DetailsBean.ListBean.ExtraTypeBean();
                                        if (patentinfation1 != null) {
                                            extraTypeBean10.setName(patentinfation1.getName());
                                            extraTypeBean10.setId(patentinfation1.getId());
                                            coverlist.setExtraType(extraTypeBean10);
                                        }

                                        String propertyId1 = synchronizeBeans.get(i).getPropertyId();
                                        Map<String, PostResultTypeBean> Standardattribute = Hawk.get("标准属性映射");
                                        PostResultTypeBean patentinfation = Standardattribute.get(propertyId1);
                                        DetailsBean.ListBean.BaseTypeBean attributeTypeBean = new DetailsBean.ListBean.BaseTypeBean();
                                        if (patentinfation != null) {
                                            attributeTypeBean.setName(patentinfation.getName());
                                            attributeTypeBean.setId(patentinfation.getId());
                                            coverlist.setBaseType(attributeTypeBean);
                                        }
                                        String industryId = synchronizeBeans.get(i).getIndustryId();
                                        Map<String, PostResultTypeBean> Rewardcategory1 = Hawk.get("所属行业映射");
                                        PostResultTypeBean bookbeaninfo71 = Rewardcategory1.get(industryId);
                                        DetailsBean.ListBean.GenreBean genreBean1 = new DetailsBean.ListBean.GenreBean();
                                        if (bookbeaninfo71 != null) {
                                            genreBean1.setName(bookbeaninfo71.getName());
                                            genreBean1.setId(bookbeaninfo71.getId());
                                            coverlist.setGenre(genreBean1);
                                        }
                                        String isPct = synchronizeBeans.get(i).getIsPublic();
                                        if (isPct != null && isPct.length() != 0) {
                                            if (isPct.equals("是")) {
                                                coverlist.setIsChoice(1);
                                            } else {
                                                coverlist.setIsChoice(0);
                                            }
                                        }
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                            coverlist.setEditors(ediList);
                                        }
                                        String propertyId = synchronizeBeans.get(i).getPropertyId();
                                        Map<String, PostResultTypeBean> GenerNameMap = Hawk.get("标准属性映射");
                                        PostResultTypeBean extraType = GenerNameMap.get(propertyId);
                                        DetailsBean.ListBean.BaseTypeBean genre1 = new DetailsBean.ListBean.BaseTypeBean();
                                        if (extraType != null) {
                                            genre1.setId(extraType.getId());
                                            genre1.setName(extraType.getName());
                                            coverlist.setBaseType(genre1);
                                        }
                                        coverlist.setOrganization(synchronizeBeans.get(i).getPublicUnit());
                                        coverlist.setCode(synchronizeBeans.get(i).getCode());
                                        try {
                                            String date = synchronizeBeans.get(i).getSubmitDate();
                                            long startdate = Long.parseLong(DateUtils.dataOne(date));
                                            coverlist.setStartTime(startdate*1000);
                                        } catch (Exception e) {

                                        }
                                        try {
                                            String date = synchronizeBeans.get(i).getPublicDate();
                                            long enddate = Long.parseLong(DateUtils.dataOne(date));
                                            coverlist.setEndTime(enddate*1000);
                                        } catch (Exception e) {

                                        }


                                        break;
                                    case 11:    ///药证
                                        // Medicine-certificate mapping identical to the upload
                                        // path; a missing category map again ends the record's
                                        // mapping at the outer catch.
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                            coverlist.setEditors(ediList);
                                        }
                                        coverlist.setCode(synchronizeBeans.get(i).getCode());
                                        try {
                                            long parseLong = Long.parseLong(DateUtils.dataOne(synchronizeBeans.get(i).getAuthorizeDate()));
                                            coverlist.setStartTime(parseLong*1000);
                                        } catch (Exception e) {

                                        }

                                        coverlist.setOrganization(synchronizeBeans.get(i).getAuthorizeUnit());

                                        Map<String, PostResultTypeBean> maps = Hawk.get("药证分类映射");
                                        PostResultTypeBean postResultTypeBeank = maps.get(synchronizeBeans.get(i).getTypeId());
                                        DetailsBean.ListBean.BaseTypeBean baseTypeBean11 = new DetailsBean.ListBean.BaseTypeBean();
                                        if (postResultTypeBeank != null) {
                                            baseTypeBean11.setName(postResultTypeBeank.getName());
                                            baseTypeBean11.setId(postResultTypeBeank.getId());
                                            coverlist.setBaseType(baseTypeBean11);
                                        }


                                        break;
                                    case 12:    ///新品种
                                        // New-variety mapping identical to the upload path.
                                        allAuthor = synchronizeBeans.get(i).getAllAuthor();
                                        if (allAuthor != null && allAuthor.length() != 0) {
                                            List<DetailsBean.ListBean.EditorsBean> ediList = new ArrayList<>();
                                            String[] split = allAuthor.split(",");
                                            for (int o = 0; o < split.length; o++) {
                                                DetailsBean.ListBean.EditorsBean edito = new DetailsBean.ListBean.EditorsBean();
                                                edito.setEditor(split[o]);
                                                ediList.add(edito);
                                            }
                                            coverlist.setEditors(ediList);
                                        }
                                        try {
                                            long parseLong = Long.parseLong(DateUtils.dataOne(synchronizeBeans.get(i).getAuthorizeDate()));
                                            coverlist.setStartTime(parseLong*1000);
                                        } catch (Exception e) {

                                        }
                                        coverlist.setCode(synchronizeBeans.get(i).getCode());
                                        coverlist.setOrganization(synchronizeBeans.get(i).getAuthorizeUnit());
                                        DetailsBean.ListBean.BaseTypeBean baseTypeBean2 = new DetailsBean.ListBean.BaseTypeBean();
                                        String authorizeLevelId1 = synchronizeBeans.get(i).getAuthorizeLevelId();
                                        Map<String, PostResultTypeBean> Validationlevel = Hawk.get("审定级别映射");
                                        PostResultTypeBean completeunitfrom = Validationlevel.get(authorizeLevelId1);
                                        if (completeunitfrom != null) {
                                            baseTypeBean2.setId(completeunitfrom.getId());
                                            baseTypeBean2.setName(completeunitfrom.getName());
                                            coverlist.setBaseType(baseTypeBean2);
                                        }

                                        break;

                                }
                            } catch (Exception e) {
                                // As in the upload path, the exception is only logged and the
                                // partly filled record is still added.
                                Log.e("TAG", "-yosoasas----------" + e.toString());
                            }
                            // Each selected matched record is added exactly once, with or without
                            // a server id.
                            synchronization.add(coverlist);
                        }

                    }
                }
                // A request is sent only for a non-empty list, except that the upload request is
                // still sent when both are empty. The overwrite list goes first. Each success
                // handler calls finish(), so the first success closes the screen. Failures only
                // log, so the screen stays open and the user can tap again.
                if (!synchronization.isEmpty()) {
                    getNotsynchronizeds(synchronization);
                }
                // Example: two matched records and no new ones selected sends only
                // getNotsynchronizeds; one new and one matched sends both, the overwrite request
                // first.
                if (!uploadList.isEmpty() || synchronization.isEmpty()) {
                    getNotsynchronized(uploadList);
                }
            }
        });
    }

    /**
     * Installs the select-all toggle. When every record is already selected it clears all
     * selections and shows weixuanzhong; otherwise it selects all and shows xuanzhong. With 3
     * records of which 2 are selected, a tap selects all three and a second tap clears them. With
     * no records both counts are 0, so a tap takes the clearing branch and only changes the image.
     */
    public void getselectall() {


        Synchronizeselectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counted fresh on each tap from the records themselves, so selections changed by
                // row taps are taken into account.
                int dian = 0;
                for (int i = 0; i < synchronizeBeans.size(); i++) {
                    if (synchronizeBeans.get(i).isaBoolean()) {
                        dian = dian + 1;
                    }
                }
                if (dian == synchronizeBeans.size()) {
                    ImageLoader.getInstance().displayImage(activity, R.mipmap.weixuanzhong, Synchronizeselectall_img);
                    for (int j = 0; j < synchronizeBeans.size(); j++) {
                        synchronizeBeans.get(j).setaBoolean(false);
                    }
                } else {
                    ImageLoader.getInstance().displayImage(activity, R.mipmap.xuanzhong, Synchronizeselectall_img);
                    for (int j = 0; j < synchronizeBeans.size(); j++) {
                        synchronizeBeans.get(j).setaBoolean(true);
                    }
                }
                // Redraws all rows after the bulk change.
                dyuamicAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * First link of the loading chain: loads area entries for the project baseType mapping, then
     * calls getkey whether the request succeeds or fails, so an area failure only leaves arealist
     * empty.
     */
    public void getdata() {

        YkySubscribes.getarea(1, 1, 100,
                new YipuApiCallbackSubscriber(new YipuCallback<AreaBean>() {
                    @Override
                    public void onSuccess(AreaBean data) {
                        ViseLog.d("区域代码: " + GsonUtil.GsonString(data));
                        // data.getList() must be non-null; the entries are appended, and getdata
                        // runs once per screen from initView.
                        arealist.addAll(data.getList());
                        getkey();

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ViseLog.d("区域代码: " + errMsg);
                        // The chain continues on failure as well, so the screen still loads the
                        // records without area data.
                        getkey();
                        Log.e("TAG", "区域代码" + errMsg);
                    }
                }));
    }

    /**
     * Posts the records built for upload on confirm (uploadList) together with token through
     * YkySubscribes.getSuccessfulSynchronization.
     */
    public void getNotsynchronized(ArrayList<DetailsBean.ListBean> synchronization) {
        YkySubscribes.getSuccessfulSynchronization(token, synchronization,
                new YipuApiCallbackSubscriber(new YipuCallback<SuccessfulSynchronizationBean>() {
                    @Override
                    public void onSuccess(SuccessfulSynchronizationBean data) {
                        GsonUtil.GsonString(data);
                        ToastUtils.getInstance().showTextToast(activity, "同步成功");
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Log.e("QQQ", "同步失败（同步）------" + errMsg);
                    }
                }));
    }


    /**
     * Posts the overwrite records, each carrying the matched server id when one was found, through
     * getBatchCoverageResults; the full payload is logged through ViseLog before it is sent.
     */
    public void getNotsynchronizeds(ArrayList<DetailsBean.ListBean> synchronization) {
        ViseLog.d("覆盖之前的数据: " + GsonUtil.GsonString(synchronization));
        YkySubscribes.getBatchCoverageResults(token, synchronization,
                new YipuApiCallbackSubscriber(new YipuCallback<SuccessfulSynchronizationBean>() {
                    @Override
                    public void onSuccess(SuccessfulSynchronizationBean data) {
                        ToastUtils.getInstance().showTextToast(activity, "覆盖成功");
                        String s = GsonUtil.GsonString(data);
                        Log.e("WWW", "覆盖成功------" + s);
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                        Log.e("WWW", "文件名重复，（覆盖）暂无法上传请谅解------" + errMsg);
                    }
                }));
    }


}

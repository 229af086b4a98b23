/*
 * Searches several online literature sources for papers matching the author name, unit and topic
 * passed in the launching Intent, merges the hits into one selectable list, and uploads the
 * entries the user ticks. initView starts one asynchronous OkHttp or HttpUtils chain per source
 * whose key is stored in Hawk; each chain walks session pages, a result list and, for getzhiwang
 * and searchWebOfScience, one detail page per hit, turning each hit into a PostResultBean appended
 * to reptileList. Pending work is tracked in the shared counter totalltemNum through addItemNum,
 * and whichever callback sees it at zero or below closes the loading dialog. panduan refreshes the
 * count label and adapter as rows arrive, and the confirm button copies ticked rows into
 * reptileBeans for YkySubscribes.postResultssss.
 */
package com.jalbebex.research.module_results.activity1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import code.shiming.com.imageloader471.ImageLoader;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.common.Contants;
import com.jalbebex.research.module_material.shiyan.LoadingCustom;
import com.jalbebex.research.module_results.adapter1.ReptileAdapter;
import com.jalbebex.research.module_results.bean.InfoAuthorBean;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultTypeBean;
import com.jalbebex.research.module_results.bean.ResponseResult;
import com.jalbebex.research.module_results.bean1.EiBean;
import com.jalbebex.research.module_results.bean1.ReptileBean;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.network1.HttpUtils;
import com.jalbebex.research.network1.MyCallBack;
import com.jalbebex.research.utils.DateUtils;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.utils.ListUtils;
import com.jalbebex.research.utils.ToastUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * activity and token are used here but not declared, so they come from BaseActivity, which also
 * calls the getLayoutId, initView and initData hooks overridden below.
 */
public class ResultListActivity extends BaseActivity {

    /**
     * These are static, so they are shared by every instance of this activity. getDatAcquisitions
     * overwrites href, author, organization and startTime for each result row before passing them
     * on, and getSelect writes issns just before reading it back.
     */
    private static String href;
    private static String startTime;
    private static long startTimelongs;
    private static String organization;
    private static String author;
    private static String issns;
    /**
     * result_list
     * 检索同步结果
     */
    @BindView(R.id.result_list_all)
    LinearLayout resultlistall;
    /**
     * Select-all check image; the code shows xuanzhong when bSelected becomes true and
     * weixuanzhong when it becomes false.
     */
    @BindView(R.id.result_list_all_img)
    ImageView resultlistallimg;
    /**
     * Shows the running total of rows, rewritten by panduan each time rows are added.
     */
    @BindView(R.id.result_list_text)
    TextView resultlisttext;
    /**
     * Uploads the ticked rows; its listener is set in getClek.
     */
    @BindView(R.id.result_list_confirm)
    TextView resultlistconfirm;
    /**
     * Clears the list and goes back to ResultNetworkActivity; its listener is also set in getClek.
     */
    @BindView(R.id.result_list_return)
    TextView resultlistreturn;
    /**
     * Backed by reptileList through dyuamicAdapter.
     */
    @BindView(R.id.result_list_recycler)
    RecyclerView resultlistrecycler;
    /**
     * Raw search inputs read from Intent extras in initView; any of them is null when its extra is
     * missing, and each source decides how to handle that.
     */
    private String name;
    private String name_en;
    private String unit;
    private String unit_en;
    private String topic;
    /**
     * URL-encoded copies of the inputs, filled by searchEngineeringVillage before it builds its
     * submit query; a null or empty input becomes an empty string.
     */
    private String si_enunit;
    private String ei_enname;
    private String ei_chname;
    private String ei_unitss;
    private String ei_topics;
    private String unit_ens;
    private String name_ens;
    private String topics;
    /**
     * Paper type list read from Hawk; it can stay null, which initView tolerates by catching the
     * resulting exception.
     */
    private List<PostResultTypeBean> list;
    /**
     * Rebuilt from the ticked rows on every confirm click and sent as the upload body.
     */
    private ArrayList<PostResultBean> reptileBeans = new ArrayList<>();
    private ReptileAdapter dyuamicAdapter;
    /**
     * Single result list shared by every source chain and held by the adapter; rows are only
     * appended while searches run, and cleared by the return button.
     */
    private ArrayList<PostResultBean> reptileList = new ArrayList<>();
    private String units;
    private String names;
    /**
     * Count of outstanding requests and unparsed hits across all sources; volatile so callbacks on
     * OkHttp threads and the main thread read the latest value, with every change made through the
     * synchronized addItemNum.
     */
    private volatile int totalltemNum = 0;
    /**
     * Select-all state toggled by the header row; a row click can only set it to false.
     */
    private boolean bSelected = false;
    /**
     * Type beans for journal papers, conference papers, newspapers and theses; they start as empty
     * beans, so setExtraType never receives null even when the Hawk list is missing or lacks a
     * name.
     */
    private PostResultTypeBean papers = new PostResultTypeBean();
    private PostResultTypeBean proceedings = new PostResultTypeBean();
    private PostResultTypeBean newspaper = new PostResultTypeBean();
    private PostResultTypeBean thesis = new PostResultTypeBean();
    /**
     * Session id parsed from a redirect URL; written by the SID-based search and read when
     * building its follow-up requests.
     */
    private String sid = "";

    @Override
    protected int getLayoutId() {
        // Layout that holds the bound views above.
        return R.layout.activity_result_list;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The dialog opens before any request starts and is closed by whichever callback drives
        // totalltemNum to zero or below, or by several failure paths directly.
        LoadingCustom.showprogress(this, "正在加载", true);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        name_en = intent.getStringExtra("name_en");
        unit = intent.getStringExtra("unit");
        unit_en = intent.getStringExtra("unit_en");
        topic = intent.getStringExtra("topic");

        // Hawk failures are swallowed, so list keeps its previous value, null on a fresh activity.
        try {
            list = Hawk.get("获取论文类型列表");
        } catch (Exception e) {

        }
        try {
            // When list is null, list.size() throws and the catch below leaves all four type beans
            // at their defaults. Entries are matched by exact Chinese name; a later entry with the
            // same name replaces the earlier one, and unknown names are ignored.
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getName().equals("期刊论文")) {
                    papers = list.get(j);
                } else if (list.get(j).getName().equals("会议论文")) {
                    proceedings = list.get(j);
                } else if (list.get(j).getName().equals("报纸")) {
                    newspaper = list.get(j);
                } else if (list.get(j).getName().equals("学位论文")) {
                    thesis = list.get(j);
                }
            }
        } catch (Exception e) {

        }

        // Only sources whose key exists in Hawk are searched; the order here fixes the order in
        // which chains start, but rows arrive in whatever order the asynchronous responses finish.
        List<String> theInternetBeans = new ArrayList<>();
        if (Hawk.contains("activity_result_hownet")) {
            theInternetBeans.add("activity_result_hownet");
        }
        if (Hawk.contains("activity_result_scie")) {
            theInternetBeans.add("activity_result_scie");
        }
        if (Hawk.contains("activity_result_ssci")) {
            theInternetBeans.add("activity_result_ssci");
        }
        if (Hawk.contains("activity_result_cpci")) {
            theInternetBeans.add("activity_result_cpci");
        }
        if (Hawk.contains("Synchronizeselect_recycler")) {
            theInternetBeans.add("Synchronizeselect_recycler");
        }
        if (Hawk.contains("activity_result_cssci")) {
            theInternetBeans.add("activity_result_cssci");
        }
        // The scie, ssci and cpci keys all start the same session request, so wosNotStarted lets only the
        // first one found start and count it; with all three stored, totalltemNum rises by 1, not
        // 3.
        boolean wosNotStarted = true;
        // Every started source first adds 1 to totalltemNum, so the count cannot reach zero before
        // all chosen sources have reported back. Example: with the hownet and cssci keys stored,
        // the count is 2 before either request returns.
        for (int i = 0; i < theInternetBeans.size(); i++) {
            String names = theInternetBeans.get(i);

            if (names.equals("activity_result_hownet")) {
                // This source is counted once up front; getDatAcquisitions releases that count
                // and counts its rows when the brief result page arrives.
                addItemNum(1);
                // Starts the form POST, then the brief list and detail pages, passing the raw
                // inputs as arguments.
                getzhiwang(name, name_en, unit, unit_en, topic);
            } else if (names.equals("activity_result_scie")) {
                if (wosNotStarted) {
                    addItemNum(1);
                    // Entry request for the session-based chain; its later steps read the inputs
                    // from the instance fields.
                    searchWebOfScience("http://www.webofknowledge.com");
                    wosNotStarted = false;
                }
            } else if (names.equals("activity_result_ssci")) {
                if (wosNotStarted) {
                    addItemNum(1);
                    searchWebOfScience("http://www.webofknowledge.com");
                    wosNotStarted = false;
                }
            } else if (names.equals("activity_result_cpci")) {
                if (wosNotStarted) {
                    addItemNum(1);
                    searchWebOfScience("http://www.webofknowledge.com");
                    wosNotStarted = false;
                }
            } else if (names.equals("Synchronizeselect_recycler")) {
                addItemNum(1);
                String ei_url = "https://www.engineeringvillage.com/home.url";
                // Entry request for the chain that encodes the inputs, checks the home page
                // redirect, then loads JSON results.
                searchEngineeringVillage(ei_url);
            } else if (names.equals("activity_result_cssci")) {
                addItemNum(1);
                // Only page 1 is requested, so at most one page of up to 50 results is loaded from
                // this source.
                getCSSCI(name, name_en, unit, unit_en, topic, 1);
            }
        }
        // Wires the return and confirm buttons; they work on reptileList as it stands when tapped,
        // even while searches are still running.
        getClek();


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // The adapter holds reptileList itself, so rows appended by the source chains appear when
        // panduan calls notifyDataSetChanged.
        dyuamicAdapter = new ReptileAdapter(activity, reptileList);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultlistrecycler.setLayoutManager(linearLayoutManager);
        resultlistrecycler.setNestedScrollingEnabled(false);
        resultlistrecycler.setAdapter(dyuamicAdapter);

        dyuamicAdapter.setOnClickLinstener(new ReptileAdapter.onClickLinstener() {
            @Override
            public void setOnClick(View view, int position) {
                // shu is the per-row tick flag: 1 is ticked, 0 is not; each click flips the
                // clicked row.
                if (reptileList.get(position).getShu() == 0) {
                    reptileList.get(position).setShu(1);
                } else {
                    reptileList.get(position).setShu(0);
                }

                // If any row is unticked, the header image switches to unticked and bSelected
                // becomes false; ticking the last row by hand does not set select-all again, only
                // the header row does.
                for (int i = 0; i < reptileList.size(); i++) {
                    if (reptileList.get(i).getShu() == 0) {
                        ImageLoader.getInstance().displayImage(activity, R.mipmap.weixuanzhong, resultlistallimg);
                        bSelected = false;
                    }
                }

                dyuamicAdapter.notifyDataSetChanged();
            }

        });

        resultlistall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header click sets every row to the opposite of the current select-all state,
                // e.g. with bSelected true all rows get shu 0 and the image shows unticked.
                if (bSelected) {
                    for (int i = 0; i < reptileList.size(); i++) {
                        reptileList.get(i).setShu(0);
                    }
                    ImageLoader.getInstance().displayImage(activity, R.mipmap.weixuanzhong, resultlistallimg);
                    bSelected = false;
                } else {
                    for (int i = 0; i < reptileList.size(); i++) {
                        reptileList.get(i).setShu(1);
                    }
                    ImageLoader.getInstance().displayImage(activity, R.mipmap.xuanzhong, resultlistallimg);
                    bSelected = true;
                }

                dyuamicAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * Sets both bottom button listeners; called once from initView after the source chains are
     * enqueued.
     */
    public void getClek() {
        resultlistreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the shared list before leaving so the adapter holds no stale rows;
                // requests still in flight can append to it afterwards.
                reptileList.clear();
                ResultNetworkActivity.start(activity);
                finish();
            }
        });

        resultlistconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so repeated taps do not send the same row twice.
                reptileBeans.clear();
                for (int i = 0; i < reptileList.size(); i++) {
                    // Only rows ticked through the list or the select-all header are copied.
                    if (reptileList.get(i).getShu() == 1) {
                        PostResultBean resResultTypeBean = new PostResultBean();
                        // Each text field is copied only when non-empty, so a blank value stays
                        // unset on the upload bean instead of being sent as an empty string; the
                        // same rule holds for the fields below.
                        if (reptileList.get(i).getName() == null || reptileList.get(i).getName().length() == 0) {
                        } else {
                            resResultTypeBean.setName(reptileList.get(i).getName());
                        }

                        if (reptileList.get(i).getOrganization() == null || reptileList.get(i).getOrganization().length() == 0) {
                        } else {
                            resResultTypeBean.setOrganization(reptileList.get(i).getOrganization());
                        }

                        if (reptileList.get(i).getPageFromTo() == null || reptileList.get(i).getPageFromTo().length() == 0) {
                        } else {
                            resResultTypeBean.setPageFromTo(reptileList.get(i).getPageFromTo());
                        }
                        if (reptileList.get(i).getPeriodPCT() == null || reptileList.get(i).getPeriodPCT().length() == 0) {
                        } else {
                            resResultTypeBean.setPeriodPCT(reptileList.get(i).getPeriodPCT());
                        }
                        // startTime is a number object, so only null is checked; a zero value is
                        // copied.
                        if (reptileList.get(i).getStartTime() == null) {
                        } else {
                            resResultTypeBean.setStartTime(reptileList.get(i).getStartTime());
                        }
                        if (reptileList.get(i).getAttachMsg() == null || reptileList.get(i).getAttachMsg().length() == 0) {
                        } else {
                            resResultTypeBean.setAttachMsg(reptileList.get(i).getAttachMsg());
                        }
                        if (reptileList.get(i).getOtherCode() == null || reptileList.get(i).getOtherCode().length() == 0) {
                        } else {
                            resResultTypeBean.setOtherCode(reptileList.get(i).getOtherCode());
                        }
                        if (reptileList.get(i).getCode() == null || reptileList.get(i).getCode().length() == 0) {
                        } else {
                            resResultTypeBean.setCode(reptileList.get(i).getCode());
                        }
                        if (reptileList.get(i).getTotal() == null || reptileList.get(i).getTotal().length() == 0) {
                        } else {
                            resResultTypeBean.setTotal(reptileList.get(i).getTotal());
                        }

                        if (reptileList.get(i).getEditors() == null || reptileList.get(i).getEditors().size() == 0) {
                        } else {
                            resResultTypeBean.setEditors(reptileList.get(i).getEditors());
                        }

                        // Rows whose extra type was never set, e.g. a result whose doctype lookup
                        // threw in geteiAtlast, are uploaded as journal papers.
                        if (reptileList.get(i).getExtraType() == null) {
                            resResultTypeBean.setExtraType(papers);
                        } else {
                            resResultTypeBean.setExtraType(reptileList.get(i).getExtraType());
                        }

                        // Every uploaded row gets the same sequence value and the not-draft save
                        // flag from Contants.
                        resResultTypeBean.setSequence("1");

                        resResultTypeBean.setIsDrafe(Contants.SAVE_AS_NOT_DREFT);

                        // Every row gets the same top-level type: name 论文 and id 2, regardless of
                        // its extra type.
                        PostResultTypeBean postResultTypeBean = new PostResultTypeBean();

                        postResultTypeBean.setName("论文");
                        postResultTypeBean.setId(2);
                        resResultTypeBean.setType(postResultTypeBean);
                        reptileBeans.add(resResultTypeBean);
                        // Logs the whole list gathered so far after each row is added.
                        ViseLog.d("上传的数据: " + GsonUtil.GsonString(reptileBeans));
                    }
                }
                // reptileBeans is created with the activity and never reassigned, so only the
                // empty case shows the choose-a-paper toast.
                if (reptileBeans == null || reptileBeans.isEmpty()) {
                    ToastUtils.getInstance().showTextToast(activity, "请选择论文");
                } else {
                    // Sends all ticked rows in one call, authenticated with the token inherited
                    // from BaseActivity.
                    YkySubscribes.postResultssss(token, reptileBeans, new YipuApiCallbackSubscriber<ResponseResult>(new YipuCallback<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult data) {
                            ViseLog.d("检索同步成功: " + GsonUtil.GsonString(data));
                            ToastUtils.getInstance().showTextToast(activity, "同步成功");
                            Intent intent = new Intent(activity, SearchImportActivity.class);
                            // The number of uploaded rows is passed to SearchImportActivity under
                            // the key shumu.
                            intent.putExtra("shumu", reptileBeans.size());
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            // Every failure shows the same duplicate-file toast; the actual server
                            // message goes only to the log.
                            ToastUtils.getInstance().showTextToast(activity, "包含重复文件，无法上传");
                            Log.e("TAG", "检索同步失败" + errMsg);
                        }
                    }));
                }
            }
        });

    }

    /**
     * First step of this chain: posts the advanced search form and keeps the session cookies for
     * the list and detail requests that follow.
     */
    private void getzhiwang(final String name, final String name_en, final String unit, final String unit_en, final String topic) {
        try {
            String url = "http://kns.cnki.net/kns/request/SearchHandler.ashx";
            // A new client with 10 s connect and write and 20 s read timeouts is built per request
            // here and in every other OkHttp step of this activity.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            // The topic goes into the title field, and two author groups pair the Chinese name
            // with the Chinese unit and the English name with the English unit.
            // FormBody.Builder.add rejects a null value, so a missing input throws here and the
            // catch at the end of this method releases this source's count.
            RequestBody requestBody = new FormBody.Builder()
                    .add("action", "")
                    .add("NaviCode", "*")
                    .add("ua", "1.21")
                    .add("isinEn", "1")
                    .add("PageName", "ASP.brief_result_aspx")
                    .add("DbPrefix", "SCDB")
                    .add("DbCatalog", "中国学术文献网络出版总库")
                    .add("ConfigFile", "SCDB.xml")
                    .add("db_opt", "CJFQ,CDFD,CMFD,CPFD,IPFD,CCND,CCJD") //搜索类别
                    .add("txt_1_sel", "TI")
                    .add("txt_1_value1", topic)
                    .add("txt_1_relation", "#CNKI_AND")
                    .add("txt_1_special1", "=")
                    .add("au_1_sel", "AU")
                    .add("au_1_sel2", "AF")
                    .add("au_1_value1", name)
                    .add("au_1_value2", unit)
                    .add("au_1_special1", "=")
                    .add("au_1_special2", "%")
                    .add("au_2_sel", "AU")
                    .add("au_2_sel2", "AF")
                    .add("au_2_value1", name_en)
                    .add("au_2_value2", unit_en)
                    .add("au_2_special1", "=")
                    .add("au_2_special2", "%")
                    .add("au_2_logical", "and")
                    .add("his", "0")
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            // enqueue returns at once; the callbacks below run on an OkHttp background thread.
            final Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Releases this source's count, but the dialog is dismissed even if other
                    // sources are still pending.
                    addItemNum(-1);
                    LoadingCustom.dismissprogress();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Cookies are read from the network response headers and joined by
                    // ListUtils.listToString1; the result is forwarded as the Cookie header of the
                    // brief list request and every detail request.
                    Headers headers = response.networkResponse().headers();
                    List<String> strings = headers.toMultimap().get("set-cookie");
                    String cookie = ListUtils.listToString1(strings);
                    // The search reply body is not needed; closing it frees the connection.
                    response.close();
                    // Asks for page 1 with 50 records per page, so at most 50 rows from this
                    // source are parsed.
                    getDatAcquisitions("http://kns.cnki.net/kns/brief/brief.aspx?curpage=1&RecordsPerPage=50&QueryID=3&ID=&turnpage=1&tpagemode=L&dbPrefix=SCDB&Fields=&DisplayMode=listmode&PageName=ASP.brief_result_aspx&isinEn=1", cookie);
                }
            });
        } catch (Exception e) {
            // Synchronous failures while building the request, such as a null form value, release
            // this source's count and close the dialog.
            addItemNum(-1);
            LoadingCustom.dismissprogress();
        }

    }


    /**
     * Loads the brief result list with the search cookie and starts one getSelect detail request
     * per row.
     */
    public void getDatAcquisitions(final String url, final String cookie) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Cookie", cookie)
                .build();

        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            private String title;

            @Override
            public void onFailure(Call call, IOException e) {
                addItemNum(-1);
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on the OkHttp thread; only the parsing and request dispatch happen here,
                // and no views are touched except the loading dialog.
                String string = response.body().string();
                Document doc = Jsoup.parse(string);
                // Only rows carrying a bgcolor attribute inside the result grid table are treated
                // as results.
                Elements trs = doc.select("table.GridTableContent tr[bgcolor]");
                // Each row found is counted now and released when its detail request ends in
                // getSelect; this source's own count is released here.
                if (addItemNum(trs.size() - 1) <= 0) {//知网

                    LoadingCustom.dismissprogress();


                } else {
                    for (Element tr : trs) {

                        try {
                            // jsoup text() and attr() return an empty string when nothing matches,
                            // so a row without the title link gives "" for title and href rather
                            // than an exception.
                            title = tr.select("a.fz14").text(); //标题
                        } catch (Exception e) {

                        }
                        try {
                            href = tr.select("a.fz14").attr("href");
                        } catch (Exception e) {

                        }
                        try {
                            author = tr.select("td.author_flag > a.KnowledgeNetLink").text();//作者
                        } catch (Exception e) {

                        }

                        String total = "0";
                        String database = "";
                        // These are reset for every row so a row with few cells cannot inherit the
                        // previous row's organization or date.
                        organization = "";
                        startTime = "";
                        List<Element> tds = tr.select("td");
                        // Cell positions are fixed: 3 organization, 4 date, 5 source database, 6
                        // citation count. A row with fewer cells keeps the defaults, "0" for total
                        // and "" for the others.
                        for (int i1 = 0; i1 < tds.size(); i1++) {
                            Element td = tds.get(i1);
                            if (i1 == 3) {
                                organization = td.text();//机构
                            } else if (i1 == 4) {
                                startTime = td.text();//时间
                            } else if (i1 == 5) {
                                database = td.text();//数据库
                            } else if (i1 == 6) {
                                total = td.text();//被引数
                            }
                        }
                        // Converts the date cell through DateUtils.dataOnes, parses it as a long
                        // and scales it by 1000; any parse failure is ignored and startTimelongs
                        // keeps its old value.
                        try {
                            String startTimes = DateUtils.dataOnes(startTime);
                            long startTimelong = Long.parseLong(startTimes);
                            startTimelongs = startTimelong * 1000;
                            Log.e("TAG", "startTime:" + startTime + "----22222----------" + startTimes);
                        } catch (Exception e) {

                        }
                        // The relative detail path in href is swapped for the absolute detail
                        // path; an href without that path is passed on unchanged.
                        String detailUrl = href.replace("/kns/detail/detail.aspx", "http://kns.cnki.net/KCMS/detail/detail.aspx");
                        Log.e("TAG", "detailUrl:" + detailUrl);
                        // All spaces are removed from the URL before the request is built.
                        String detailUrls = detailUrl.replaceAll(" ", "");
                        // The row values are passed as arguments, so each detail request keeps its
                        // own title, author, organization and date even though the static fields
                        // are overwritten by the next row.
                        getSelect(detailUrls, cookie, title, author, organization, startTime, database, total);
                    }
                }
            }
        });
    }

    /**
     * Fetches one detail page with the session cookie and builds a PostResultBean from it plus the
     * values already read from the list row.
     */
    public void getSelect(String url, final String cookie, final String title, final String author, final String organization, final String startTime, final String database, final String total) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Cookie", cookie)
                .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            private String attachMsg;
            private String otherCode_doi;

            @Override
            public void onFailure(Call call, IOException e) {
                addItemNum(-1);
                if (totalltemNum <= 0) {
                    LoadingCustom.dismissprogress();
                    if (reptileList.size() == 0) {
                        ToastUtils.getInstance().showTextToast(activity, "未检测到该内容");
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread; parsing, list changes and view updates
                // run on the main thread through runOnUiThread.
                final String string = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Released before parsing, so the zero check at the end of this run
                        // includes this row even when parsing a field throws.
                        addItemNum(-1);
                        Document doc = Jsoup.parse(string);
                        try {
                            // Keywords are the link texts inside the parent of the keyword label,
                            // joined by spaces; without that label first() is null, the exception
                            // is caught and attachMsg stays null.
                            String select1 = doc.select("label#catalog_KEYWORD").first().parent().select("a").text();

                            attachMsg = select1;
                            Log.e("TAG", "aaaaaaaaaaaaaaaaa-------------attachMsg:" + attachMsg);
                        } catch (Exception e) {

                        }
                        // Fields are taken by position after the source title paragraph: the third
                        // following sibling holds the ISSN line and the second the issue line; a
                        // missing sibling gives an empty string.
                        String issn = doc.select("div.sourinfo  > p.title").next().next().next().text();
                        String periodPCT = doc.select("div.sourinfo  > p.title").next().next().text();
                        String pageFromTo = "";
                        try {
                            // Takes the bold value of the first span whose label mentions 页码, the
                            // page range; without div.total the exception is caught and pageFromTo
                            // stays "".
                            for (Element seec : doc.select("div.total").first().select("span")) {
                                if (seec.select("label").text().contains("页码")) {
                                    pageFromTo = seec.select("b").text();
                                    break;
                                }
                            }
                        } catch (Exception e) {

                        }
                        PostResultBean postResultBean = new PostResultBean();
                        //标题
                        postResultBean.setName(title);
                        //机构
                        postResultBean.setOrganization(organization);
                        //页码
                        postResultBean.setPageFromTo(pageFromTo);
                        //期刊PCT
                        postResultBean.setPeriodPCT(periodPCT);
                        //时间
                        try {
                            // The list row's date string is converted as in getDatAcquisitions; on
                            // failure the start time is left unset.
                            postResultBean.setStartTime(Long.parseLong(DateUtils.dataOnes(startTime)) * 1000);
                        } catch (Exception e) {

                        }
                        // Author names are split on single spaces, e.g. "A B C" gives three editor
                        // entries; an empty author string gives no editors.
                        if (author == null || author.length() == 0) {

                        } else {
                            //作者
                            List<InfoAuthorBean> editorsBeans = new ArrayList<>();
                            String[] split = author.split(" ");
                            for (int q = 0; q < split.length; q++) {
                                InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
                                infoAuthorBean.setEditor(split[q]);
                                editorsBeans.add(infoAuthorBean);
                            }
                            postResultBean.setEditors(editorsBeans);

                        }

                        postResultBean.setAttachMsg(attachMsg);
                        //被引数
                        postResultBean.setTotal(total);
                        //issnCode
                        try {
                            // Strips the label with its full-width colon, so only the number
                            // remains in issns.
                            issns = issn.replaceAll("ISSN：", "");
                        } catch (Exception e) {

                        }

                        try {
                            //doi
                            otherCode_doi = doc.select("label#catalog_ZCDOI").first().parent().text();
                            String otherCode_dois = otherCode_doi.replaceAll("DOI：", "");
                            Log.e("TAG", "otherCode_doi:------" + otherCode_dois);
                            postResultBean.setOtherCode(otherCode_dois);

                        } catch (Exception e) {

                        }

                        //类型
                        if (database.contains("会议")) {
                            postResultBean.setExtraType(proceedings);
                        } else if (database.contains("报纸")) {
                            postResultBean.setExtraType(newspaper);
                        } else if (database.contains("学位")) {
                            postResultBean.setExtraType(thesis);
                        } else {
                            postResultBean.setExtraType(papers);
                        }
                        postResultBean.setCode(issns);
                        // New rows start unticked.
                        postResultBean.setShu(0);
                        reptileList.add(postResultBean);
                        Log.e("TAG", "这是知网：" + GsonUtil.GsonString(postResultBean));

                        // Refreshes the label and list after each added row.
                        panduan();


                        if (totalltemNum <= 0) {
                            LoadingCustom.dismissprogress();
                            if (reptileList.size() == 0) {
                                ToastUtils.getInstance().showTextToast(activity, "未检测到该内容");
                            }
                        }


                    }
                });


            }




        });
    }


    /**
     * Opens the given page to obtain a session; the redirect target decides whether the search can
     * go on.
     */
    public void searchWebOfScience(final String url) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Releases this source's count; the dialog is dismissed whether or not other
                // sources are still running.
                LoadingCustom.dismissprogress();
                addItemNum(-1);
                if (totalltemNum <= 0) {
                    LoadingCustom.dismissprogress();

                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp follows redirects by default, so this is the URL of the final page
                // reached, not the one requested.
                String responseurl1 = response.request().url().toString();
                response.close();

                // Landing on the login host means no session was granted, so the whole chain stops
                // here and releases its count.
                if (responseurl1.contains("login.webofknowledge.com")) {
                    addItemNum(-1);
                    if (totalltemNum <= 0) {
                        LoadingCustom.dismissprogress();

                    }
                } else {
                    // The session id is read from the final URL's query, e.g. a part "SID=abc"
                    // yields "abc"; if no part contains SID=, sid keeps its previous value.
                    String[] split1 = responseurl1.split("&");
                    for (int j = 0; j < split1.length; j++) {
                        if (split1[j].contains("SID=")) {
                            sid = split1[j].replaceAll("SID=", "");
                            break;
                        }

                    }
                    // Session cookies from the final response are joined and forwarded to the
                    // search POST.
                    Headers headers = response.networkResponse().headers();
                    List<String> strings = headers.toMultimap().get("Set-Cookie");
                    String cookie = ListUtils.listToString1(strings);
                    getDatAcquisitionssss(cookie);


                }


            }
        });
    }

    /**
     * Submits the general search form under the session id held in sid; its reply is discarded and
     * getxi then reads the result summary.
     */
    private void getDatAcquisitionssss(final String cookie) {
        String url = "http://apps.webofknowledge.com/WOS_GeneralSearch.do";
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // Five search rows joined with AND over a fixed year range: the topic on the title field,
        // both name forms on the author field and both unit forms on the address field. A null
        // input makes FormBody.Builder.add throw.
        RequestBody requestBody = new FormBody.Builder()
                .add("SID", sid)
                .add("action", "search")
                .add("endYear", "2018")
                .add("fieldCount", "5")
                .add("formUpdated", "1")
                .add("period", "Range Selection")
                .add("product", "WOS")
                .add("range", "ALL")
                .add("rs_sort_by", "RS.D;PY.D;AU.A;SO.A;VL.D;PG.A")
                .add("search_mode", "GeneralSearch")
                .add("ss_query_language", "auto")
                .add("startYear", "1900")
                .add("value(bool_1_2)", "AND")
                .add("value(bool_2_3)", "AND")
                .add("value(bool_3_4)", "AND")
                .add("value(bool_4_5)", "AND")
                .add("value(input1)", topic)
                .add("value(input2)", name)
                .add("value(input3)", name_en)
                .add("value(input4)", unit)
                .add("value(input5)", unit_en)
                .add("value(select1)", "TI")
                .add("value(select2)", "AU")
                .add("value(select3)", "AU")
                .add("value(select4)", "AD")
                .add("value(select5)", "AD")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Cookie", cookie)
                .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                addItemNum(-1);
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Only the side effect of running the search matters here; the reply body is
                // closed unread.
                response.close();
                // getxi reuses the same sid to open the summary of this search.
                getxi();
            }
        });
    }

    /**
     * Reads page 1 of the search summary at 50 results per page, counts the hits and starts one
     * detail request per non-patent hit.
     */
    private void getxi() {
        String url = "http://apps.webofknowledge.com/summary.do?product=WOS&parentProduct=WOS&search_mode=GeneralSearch&qid=1&SID=" + sid + "&page=1&action=changePageSize&pageSize=50";
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                addItemNum(-1);
                LoadingCustom.dismissprogress();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resHtml = response.body().string();
                Document document = Jsoup.parse(resHtml);
                // Each result entry on the summary page is one div.search-results-item.
                Elements select = document.select("div.search-results-item");
                // Every item is counted and this source's own count released; patents are
                // released at once and the rest when their detail page finishes.
                addItemNum(select.size() - 1);
                // Worked count with no other source running: 1 at start, 4 items add 3 to make 4,
                // one patent brings it to 3, and the three detail pages bring it to 0.
                for (Element e : select) {
                    // Items whose text mentions a patent number or assignee are skipped and
                    // released at once, so only papers get a detail request.
                    if (e.text().contains("Patent Number") || e.text().contains("Patent Assignee")) {
                        addItemNum(-1);
                    } else {
                        // Relative record link, made absolute below; an item without this anchor
                        // is released without a detail request.
                        Element first = e.select("a.smallV110.snowplow-full-record").first();
                        if (first == null) {
                            addItemNum(-1);
                            continue;
                        }
                        String href = first.attr("href");
                        obtainDetailPage("http://apps.webofknowledge.com" + href);
                    }
                }
                // Covers summaries where no detail request was started, e.g. no items or only
                // patents, so the dialog can still close.
                if (totalltemNum <= 0) {
                    LoadingCustom.dismissprogress();
                }
            }


        });

    }

    /**
     * Fetches one full record page and turns its labelled fields into a PostResultBean.
     */
    private void obtainDetailPage(String url) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                addItemNum(-1);
                Log.e("TAG", "-------+++++++" + totalltemNum);
                if (totalltemNum <= 0) {
                    LoadingCustom.dismissprogress();
                    if (reptileList.size() == 0) {
                        ToastUtils.getInstance().showTextToast(activity, "未检测到该内容");
                    }
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String detailHtml = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Released before parsing, so a record that fails to parse still counts as
                        // finished.
                        addItemNum(-1);
                        Log.e("TAG", "-------+++++++" + totalltemNum);
                        try {
                            Document doc = Jsoup.parse(detailHtml);
                            // Title, source title and citation count are required: if any is
                            // missing, first() is null, the catch below drops the record and
                            // nothing is added.
                            String title = doc.select("div.title").first().text();

                            String ogrName = doc.select("p.sourceTitle").first().text();

                            String total = doc.select("div.card-box span.large-number").first().text();

                            String author = "";
                            String volume = "";
                            String issue = "";
                            String pages = "";
                            String keywords = "";
                            String issn = "";
                            String doi = "";
                            String typename = "";
                            // Each field paragraph is matched by its label text; the else-if order
                            // means a paragraph that mentions several labels only fills the first
                            // matching one.
                            Elements ps = doc.select("div.l-content p.FR_field");
                            for (Element e1 : ps) {
                                String str = e1.text();
                                if (str.contains("By:")) {
                                    Elements as = e1.select("a[title]");
                                    for (Element a : as) {
                                        // Author link texts are joined with a trailing semicolon
                                        // each, e.g. "A;B;", split again below.
                                        author += a.text() + ";";
                                    }

                                } else if (str.contains("Volume:")) {
                                    volume = dealwithMyStr(str, "Volume:");
                                } else if (str.contains("Issue:")) {
                                    issue = dealwithMyStr(str, "Issue:");
                                } else if (str.contains("Pages:")) {
                                    pages = dealwithMyStr(str, "Pages:");
                                } else if (str.contains("Author Keywords:")) {
                                    keywords = dealwithMyStr(str, "Author Keywords:");
                                } else if (str.contains("KeyWords Plus:") && keywords.length() == 0) {
                                    keywords = dealwithMyStr(str, "KeyWords Plus:");
                                } else if (str.contains("ISSN:") && !str.contains("eISSN:")) {
                                    issn = dealwithMyStr(str, "ISSN:");
                                } else if (str.contains("DOI:")) {
                                    doi = dealwithMyStr(str, "DOI:");
                                } else if (str.contains("Document Type:")) {
                                    typename = dealwithMyStr(str, "Document Type:");
                                }
                            }
                            // Combines volume and issue into the 卷/期 form, e.g. volume "12" and
                            // issue "3" give "12卷3期" (the leading spaces left by dealwithMyStr are
                            // kept); missing parts give "卷期".
                            String periodPCT = volume + "卷" + issue + "期";
                            PostResultBean postResultBean = new PostResultBean();
                            postResultBean.setName(title);
                            postResultBean.setOrganization(ogrName);
                            postResultBean.setPeriodPCT(periodPCT);
                            postResultBean.setAttachMsg(keywords);
                            postResultBean.setOtherCode(doi);
                            postResultBean.setCode(issn);
                            postResultBean.setTotal(total);
                            postResultBean.setPageFromTo(pages);
                            // Any document type containing "Paper" is filed as a conference paper,
                            // all others as journal papers.
                            if (typename.contains("Paper")) {
                                postResultBean.setExtraType(proceedings);
                            } else {
                                postResultBean.setExtraType(papers);
                            }
                            if (author == null || author.length() == 0) {

                            } else {
                                //作者
                                List<InfoAuthorBean> editorsBeans = new ArrayList<>();
                                // String.split drops trailing empty strings, so "A;B;" gives
                                // exactly two editors.
                                String[] split = author.split(";");
                                for (int q = 0; q < split.length; q++) {
                                    InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
                                    infoAuthorBean.setEditor(split[q]);
                                    editorsBeans.add(infoAuthorBean);
                                }
                                postResultBean.setEditors(editorsBeans);
                            }
                            // Unlike the other sources, only this one sets the not-draft flag on
                            // the row itself; the confirm button sets it again anyway.
                            postResultBean.setIsDrafe(Contants.SAVE_AS_NOT_DREFT);
                            reptileList.add(postResultBean);
                            panduan();
                        } catch (Exception e1) {

                        }

                        Log.e("TAG", "-------+++++++" + totalltemNum);
                        if (totalltemNum <= 0) {
                            LoadingCustom.dismissprogress();
                            if (reptileList.size() == 0) {
                                ToastUtils.getInstance().showTextToast(activity, "未检测到该内容");
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Starts the chain that submits a field search and reads its JSON results; the inputs are
     * encoded into fields first because the follow-up URL is built inside a callback.
     */
    private void searchEngineeringVillage(final String eiurl) {
        try {

            // Each input is URL-encoded as UTF-8, e.g. a space becomes "+"; null or empty inputs
            // become empty strings so the query never contains "null".
            if (topic == null || topic.length() == 0) {
                ei_topics = "";
            } else {
                ei_topics = URLEncoder.encode(topic, "utf-8");
            }


            if (unit == null || unit.length() == 0) {
                ei_unitss = "";
            } else {
                ei_unitss = URLEncoder.encode(unit, "utf-8");
            }
            if (name == null || name.length() == 0) {
                ei_chname = "";
            } else {
                ei_chname = URLEncoder.encode(name, "utf-8");
            }
            if (name_en == null || name_en.length() == 0) {
                ei_enname = "";
            } else {
                ei_enname = URLEncoder.encode(name_en, "utf-8");
            }
            if (unit_en == null || unit_en.length() == 0) {
                si_enunit = "";
            } else {
                si_enunit = URLEncoder.encode(unit_en, "utf-8");
            }

            // The home page request carries no cookie; the session cookies come from its response.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder()
                    .url(eiurl)
                    .get()
                    .build();
            final Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("TAG", call.toString() + "sssssssssssssssssss2222" + e.toString());
                    System.out.println("连接失败");
                    // Releases this source's count and closes the dialog only when nothing else is
                    // pending.
                    addItemNum(-1);
                    if (totalltemNum <= 0) {
                        LoadingCustom.dismissprogress();
                    }

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The final URL after redirects shows whether the quick search page was
                    // reached.
                    String responseurl1 = response.networkResponse().request().url().toString();
                    Headers headers = response.networkResponse().headers();

                    List<String> strings = headers.toMultimap().get("Set-Cookie");
                    String stringss = ListUtils.listToString1(strings);
                    response.close();
                    // Only when the home page redirects to the quick search page is the search
                    // submitted; any other landing page ends this source.
                    if (responseurl1.contains("www.engineeringvillage.com/search/quick.url")) {
                        // Five search rows joined with AND: topic as keyword, both name forms as
                        // author and both unit forms as affiliation, with the encoded values from
                        // above and a fixed year range.
                        String homepage = "https://www.engineeringvillage.com/search/submit.url?usageOrigin=searchform&usageZone=quicksearch&editSearch=&isFullJsonResult=true&angularReq=true&CID=searchSubmit&searchtype=Quick&origin=searchform&category=quicksearch&section1=KY&searchWord1=" + ei_topics + "&boolean1=AND&section2=AU&searchWord2=" + ei_chname + "&boolean2=AND&section3=AU&searchWord3=" + ei_enname + "&boolean3=AND&section4=AF&searchWord4=" + ei_unitss + "&boolean4=AND&section5=AF&searchWord5=" + si_enunit + "&allDb=1&database=1&yearselect=yearrange&startYear=1884&endYear=2018&updatesNo=1&language=NO-LIMIT&doctype=NO-LIMIT&sort=relevance&treatmentType=NO-LIMIT";
                        getDatAcquisitionss(homepage, stringss);
                    } else {
                        // Releases this source's count; the empty-result toast is shown only when
                        // every source is done and no row was found.
                        addItemNum(-1);
                        if (totalltemNum <= 0) {
                            LoadingCustom.dismissprogress();
                            if (reptileList.size() == 0) {
                                ToastUtils.getInstance().showTextToast(activity, "未检测到该内容");
                            }
                        }
                    }

                }
            });


        } catch (Exception e) {

        }
    }

    /**
     * Submits the search with the home page cookies and reads the search id from the URL it
     * redirects to.
     */
    private void getDatAcquisitionss(final String homepage, final String cookie) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(homepage)
                .get()
                .addHeader("Cookie", cookie)
                .build();

        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingCustom.dismissprogress();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseurl1 = response.networkResponse().request().url().toString();
                response.close();
                String searchid = "";
                // The id is taken from the query part containing SEARCHID=, e.g. "SEARCHID=xyz"
                // gives "xyz"; without such a part searchid stays empty and the results URL is
                // sent with an empty id.
                String[] split1 = responseurl1.split("&");
                for (int j = 0; j < split1.length; j++) {
                    if (split1[j].contains("SEARCHID=")) {
                        searchid = split1[j].replaceAll("SEARCHID=", "");
                        break;
                    }

                }
                // Requests the results as JSON at 50 per page, reusing the same cookies.
                String url = "https://www.engineeringvillage.com/search/results/quick.url?pageSizeVal=50&SEARCHID=" + searchid + "&sortsort=relevance&sortdir=dw&angularReq=true&isFullJsonResult=false&usageOrigin=searchresults&usageZone=resultsperpagetop";
                geteiAtlast(url,cookie);
            }
        });

    }

    /**
     * Loads the JSON result list and adds one row per result; this source releases a single count
     * for the whole list.
     */
    private void geteiAtlast(String url,String cookie) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Cookie", cookie)
                .build();

        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                addItemNum(-1);
                if (totalltemNum <= 0) {
                    LoadingCustom.dismissprogress();
                    if (reptileList.size() == 0) {
                        ToastUtils.getInstance().showTextToast(activity, "未检测到该内容");
                    }
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String String_body = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A single decrement for the whole result list, matching the one count
                        // added in initView, since no per-result detail request is made.
                        addItemNum(-1);
                        Gson gson = new Gson();
                        EiBean eiBean = null;
                        try {
                            // Unparseable JSON leaves eiBean null, so no rows are added but the
                            // count is still released.
                            eiBean = gson.fromJson(String_body, EiBean.class);
                        } catch (Exception e) {

                        }
                        List<EiBean.ResultsBean> results = eiBean == null ? null : eiBean.getResults();
                        if (results == null || results.size() == 0) {

                        } else {
                            for (int i = 0; i < results.size(); i++) {
                                PostResultBean postResultBean = new PostResultBean();
                                /**
                                 * 名字
                                 */
                                postResultBean.setName(results.get(i).getTitle());
                                /**
                                 *<13>组织
                                 */
                                postResultBean.setOrganization(results.get(i).getSource());
                                //页码
                                postResultBean.setPageFromTo(results.get(i).getPages());
                                //doi
                                postResultBean.setOtherCode(results.get(i).getDoi());

                                //期卷
                                try {
                                    // A missing citedby block throws and is caught, leaving this
                                    // row without the 卷/期 value.
                                    String firstvolume = results.get(i).getCitedby().getFirstvolume();
                                    String firstissue = results.get(i).getCitedby().getFirstissue();
                                    String forUti = firstvolume + "卷" + firstissue + "期";
                                    postResultBean.setPeriodPCT(forUti);
                                } catch (Exception e) {

                                }
                                try {
                                    //时间
                                    Long l = Long.parseLong(DateUtils.dataOnes(results.get(i).getYr() + "-01-01"));
                                    Long ll = l * 1000;
                                    postResultBean.setStartTime(ll);
                                } catch (Exception e) {

                                }
                                //论文类型


                                PostResultTypeBean postResultTypeBeans = new PostResultTypeBean();
                                try {
                                    // A doctype containing "CA" is filed as a conference paper,
                                    // any other as a journal paper; a null doctype throws and
                                    // leaves the extra type unset, which the confirm button later
                                    // treats as a journal paper.
                                    String doctype = results.get(i).getDoctype();
                                    if (doctype.indexOf("CA") != -1)//判断是否包含
                                    {
                                        System.out.println("包含该字符串");
                                        postResultTypeBeans = proceedings;
                                    } else {
                                        postResultTypeBeans = papers;
                                    }
                                    postResultBean.setExtraType(postResultTypeBeans);
                                } catch (Exception e) {

                                }



                        /*作者*/
                                List<InfoAuthorBean> infoAuthorBeans = new ArrayList<>();
                                // Editors are always set, to an empty list when the result has no
                                // authors.
                                List<EiBean.ResultsBean.AuthorsBean> authors = results.get(i).getAuthors();
                                if (authors == null || authors.size() == 0) {
                                } else {
                                    for (int j = 0; j < authors.size(); j++) {
                                        String name = authors.get(j).getName();
                                        InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
                                        infoAuthorBean.setEditor(name);
                                        infoAuthorBeans.add(infoAuthorBean);
                                    }
                                }
                                postResultBean.setEditors(infoAuthorBeans);
                                try {
                                    // The ISSN comes from the citedby block; when that block is
                                    // missing the code stays unset.
                                    postResultBean.setCode(results.get(i).getCitedby().getIssn());
                                } catch (Exception e) {

                                }
                                postResultBean.setShu(0);
                                reptileList.add(postResultBean);
                                // Refreshes the label and list after each added row.
                                panduan();
                            }

                        }

                        if (totalltemNum <= 0) {
                            LoadingCustom.dismissprogress();
                            if (reptileList.size() == 0) {
                                ToastUtils.getInstance().showTextToast(activity, "未检测到该内容");
                            }
                        }
                    }
                });


            }
        });


    }

    /**
     * Requests one page of search results and maps each entry to a row; initView passes page 1,
     * and both callbacks release this source's single count.
     */
    public void getCSSCI(final String name, final String name_en, final String unit, final String unit_en, final String topic, final int pagenow) {
        String strurl = "http://cssci.nju.edu.cn/control/controllers.php?control=search_base&action=search_lysy&xkfl1=&wzlx=&qkname=&jj=&start_year=&end_year=&nian=&juan=&qi=&xw1=&xw2=&pagesize=50&pagenow=" + pagenow + "&order_type=nian&order_px=DESC&title=";
        try {
            // The five inputs are joined into one query string, each with its field code and AND,
            // separated by |||; a null input is written as the text "null".
            String resultq1 = name + "+++3+++AND|||" + name_en + "+++3+++AND|||" + unit + "+++10+++AND|||" + unit_en + "+++10+++AND|||" + topic + "+++1";
            // The query is URL-encoded twice, so separators are escaped twice, e.g. "|" becomes
            // "%7C" and then "%257C", and a space becomes "+" and then "%2B".
            String resultq2 = URLEncoder.encode(URLEncoder.encode(resultq1, "utf-8"), "utf-8");
            Log.e("TAG", "URL编码:" + resultq2);
            Map<String, String> stringStringMap = new HashMap<>();
            // No extra parameters are sent; the reply is handed back as a ReptileBean by
            // MyCallBack.
            HttpUtils.getInstance().get(strurl + resultq2, stringStringMap, new MyCallBack<ReptileBean>() {
                @Override
                public void onSuccess(ReptileBean reptileBean) {
                    try {
                        // A null content list or any failure inside the loop is caught, keeping
                        // the rows added so far and still releasing the count below.
                        for (int i = 0; i < reptileBean.getContents().size(); i++) {
                            PostResultBean postResultBean = new PostResultBean();
                            //名字
                            postResultBean.setName(reptileBean.getContents().get(i).getLypm());
                            //期刊名字
                            postResultBean.setOrganization(reptileBean.getContents().get(i).getQkmc());
                            //页码
                            postResultBean.setPageFromTo(reptileBean.getContents().get(i).getYm());
                            //期卷
                            postResultBean.setPeriodPCT(reptileBean.getContents().get(i).getJuan());
                            //时间
                            try {
                                Long l = Long.parseLong(DateUtils.dataOnes(reptileBean.getContents().get(i).getNian() + "-01-01"));
                                Long ll = l * 1000;
                                postResultBean.setStartTime(ll);
                            } catch (Exception e) {

                            }

                            //作者
                            List<InfoAuthorBean> editorsBeans = new ArrayList<>();
                            InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
                            // The whole author string becomes one editor entry; it is not split
                            // into names.
                            infoAuthorBean.setEditor(reptileBean.getContents().get(i).getAuthors());
                            editorsBeans.add(infoAuthorBean);
                            postResultBean.setEditors(editorsBeans);
                            //附带消息
                            postResultBean.setAttachMsg(reptileBean.getContents().get(i).getByc());

                            postResultBean.setShu(0);

                            try {
                                postResultBean.setExtraType(papers);
                            } catch (Exception e) {

                            }

                            reptileList.add(postResultBean);
                        }


                    } catch (Exception e) {

                    }

                    // Released after all rows are appended, so the empty-result check below
                    // already sees them.
                    addItemNum(-1);
                    if (totalltemNum <= 0) {
                        LoadingCustom.dismissprogress();
                        if (reptileList.size() == 0) {
                            ToastUtils.getInstance().showTextToast(activity, "未检测到该内容");
                        }
                    }
                    panduan();

                }

                @Override
                public void onFaile(String msg) {
                    // A failed request releases this source's count like a success with no rows.
                    addItemNum(-1);
                    if (totalltemNum <= 0) {
                        LoadingCustom.dismissprogress();
                        if (reptileList.size() == 0) {
                            ToastUtils.getInstance().showTextToast(activity, "未检测到该内容");
                        }
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            // Encoding failure only closes the dialog; no request is sent.
            LoadingCustom.dismissprogress();
            e.printStackTrace();
        }
    }

    //工具
    private String dealwithMyStr(String str, String key) {
        // Removes every occurrence of the label and every newline, e.g. ("Volume: 12", "Volume:")
        // gives " 12" with the leading space kept; key is a regular expression, which the plain
        // labels used here match literally.
        return str.replaceAll(key, "").replaceAll("\n", "");
    }

    /**
     * The only writer of totalltemNum; synchronized so concurrent callbacks cannot lose an update,
     * and it returns the new value read inside the lock, which getDatAcquisitions uses for its
     * zero check.
     */
    private synchronized int addItemNum(int delta) {
        totalltemNum = totalltemNum + delta;
        return totalltemNum;
    }

    /**
     * Touches views, so the OkHttp chains call it from runOnUiThread; it shows the current row
     * count and redraws the list.
     */
    private void panduan() {
        resultlisttext.setText("共" + reptileList.size() + "份论文");
        dyuamicAdapter.notifyDataSetChanged();
    }
}

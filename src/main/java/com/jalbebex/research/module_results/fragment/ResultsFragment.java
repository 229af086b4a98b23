/*
 * Shows the user's research results as a three-column grid of category counts and, each time it
 * becomes visible, preloads 27 option dictionaries into Hawk for other screens to read. Visibility
 * drives the work: initView calls onHiddenChanged(false) when the fragment starts visible, and
 * onHiddenChanged(false) requests the counts and every dictionary. onResume and pull-to-refresh
 * request the counts again. Count requests refill the shared countsList in place and then notify
 * dyuamicAdapter1. Each dictionary loader turns the response's bean list into a name-to-bean map,
 * usually also a list of names, and stores them under fixed Hawk keys. The three header buttons
 * start the entry screen, the search screen, or the bind-or-sync check.
 */
package com.jalbebex.research.module_results.fragment;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseFragment;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.jalbebex.research.login_register.bean.UserInfoBean;
import com.jalbebex.research.module_home.activity.BindingActivity;
import com.jalbebex.research.module_material.shiyan.LoadingCustom;
import com.jalbebex.research.module_results.activity.UploadResultsActivity;
import com.jalbebex.research.module_results.activity1.ResultNetworkActivity;
import com.jalbebex.research.module_results.activity1.ResultslistpageActivity;
import com.jalbebex.research.module_results.activity1.SynchronizeActivity;
import com.jalbebex.research.module_results.adapter.ResultsFolderAdapter1;
import com.jalbebex.research.module_results.bean.PostResultTypeBean;
import com.jalbebex.research.module_results.bean.ResDictionaryBean;
import com.jalbebex.research.module_results.bean.ResResultCountsBean;
import com.jalbebex.research.module_results.bean.ResultCountsBean;
import com.jalbebex.research.netapi.URLConstant;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every network callback here writes to Hawk or to countsList. The count callbacks also use
 * dyuamicAdapter1, so initView must run before any count request.
 */
public class ResultsFragment extends BaseFragment {

    /**
     * Created in initView around countsList. Both count fetchers call notifyDataSetChanged on it
     * after they change that list.
     */
    private ResultsFolderAdapter1 dyuamicAdapter1;
    @BindView(R.id.result_home_list)
    XRecyclerView result_home_list;
    @BindView(R.id.result_longpass)
    TextView result_longpass;
    @BindView(R.id.result_theinternet)
    TextView result_theinternet;
    @BindView(R.id.result_synchronize)
    TextView result_synchronize;
    /**
     * The same instance is passed to the adapter. The fetchers clear and refill it rather than
     * assigning a new list. The click handler reads the bean at the clicked position from this
     * list, so its order must stay in step with what the grid shows.
     */
    private List<ResultCountsBean> countsList = new ArrayList<>();

    /**
     * No arguments bundle is set. All data the fragment shows comes from Hawk and from network
     * calls made after the view exists.
     */
    public static ResultsFragment newInstance() {
        ResultsFragment fragment = new ResultsFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds the views bound above by ButterKnife.
        return R.layout.fragment_results_layout;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
        // The adapter holds countsList itself, which starts empty. Nothing shows until a count
        // response refills the list and notifies the adapter.
        dyuamicAdapter1 = new ResultsFolderAdapter1(_mActivity, countsList);
        result_home_list.setLayoutManager(linearLayoutManager);
        // With nested scrolling turned off, the list does not take part in nested scrolling with a
        // scrolling parent in the layout.
        result_home_list.setNestedScrollingEnabled(false);
        // This grid manager with span 3 replaces the linear manager set just above, so categories
        // show three per row. For example, 7 categories fill rows of 3, 3 and 1.
        result_home_list.setLayoutManager(new GridLayoutManager(_mActivity, 3));
        // Dividers are added in both orientations, so lines are drawn along both axes of the grid.
        result_home_list.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL));
        result_home_list.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.HORIZONTAL));

        result_home_list.setAdapter(dyuamicAdapter1);
        // The position from the adapter is used directly as an index into countsList. The bean
        // found there is handed to the list-page screen.
        dyuamicAdapter1.setOnClickLinstener(new ResultsFolderAdapter1.onClickLinstener() {
            @Override
            public void setOnClick(View view, int position) {
                ResultCountsBean resultCountsBean = countsList.get(position);
                ResultslistpageActivity.start(_mActivity, resultCountsBean);
            }
        });
        result_home_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh uses the variant that empties the grid and shows a progress
                // dialog while the request runs.
                getResultCountss();
                // refreshComplete is called as soon as getResultCountss returns, not from its
                // callbacks. The pull indicator therefore closes whether or not the request
                // succeeds.
                result_home_list.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // There is no paging: the full category list comes in one response, so load-more
                // only ends the footer.
                result_home_list.loadMoreComplete();
            }
        });
        // 直接显示(未经切换标签)时也加载
        if (!isHidden()) {
            // onHiddenChanged fires only when the hidden state changes. A fragment that is shown
            // directly would never get that callback, so it is called here by hand to start the
            // same loading.
            onHiddenChanged(false);
        }
    }

    /**
     * Single handler for the three header text views, chosen by view id.
     */
    @OnClick({R.id.result_longpass, R.id.result_theinternet, R.id.result_synchronize})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.result_synchronize:
                // The "binding" marker is written before the login check, so it is set even when
                // no user is stored and the tap then does nothing else.
                Hawk.put("binding", "成果");
                // With no stored user_info there is no token, so the bind-or-sync check is
                // skipped.
                if (!Hawk.contains("user_info")) {
                    break;
                }
                ResponseUserInfoBean userInfoBeann = Hawk.get("user_info");
                // The stored token gets the Bearer scheme prefix, the same way as in both count
                // fetchers.
                String mTokens = "Bearer " + userInfoBeann.getToken();
                YkySubscribes.getPersonalInfomations(mTokens, new YipuApiCallbackSubscriber<>(new YipuCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data) {
                        // Chooses a screen from the binding flag. For example, isBinding 1 opens
                        // SynchronizeActivity, while 0 or null opens BindingActivity. A null
                        // response opens nothing.
                        Integer isbind = 0;
                        // Any exception thrown while reading the response or starting an activity
                        // is caught and dropped, so the tap then has no visible effect.
                        try {
                            if (data != null) {
                                isbind = data.getIsBinding();
                                if (isbind != null) {
                                    // The Integer is unboxed for this comparison. The null check
                                    // just above keeps the unboxing from throwing.
                                    if (isbind == 0) {
                                        Intent intent = new Intent(_mActivity, BindingActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(_mActivity, SynchronizeActivity.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(_mActivity, BindingActivity.class);
                                    startActivity(intent);
                                }

                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure the error is only logged, and the user is not taken to either
                        // screen.
                        ViseLog.d("个人信息数据获取失败: " + errCode);
                    }
                }));
                break;
            case R.id.result_longpass:
                //成果录入
                UploadResultsActivity.start(_mActivity);
                break;
            case R.id.result_theinternet:
                //数据库搜索
                Hawk.delete("searchrecord");
                Hawk.delete("activity_result_hownet");
                Hawk.delete("activity_result_scie");
                Hawk.delete("activity_result_ssci");
                Hawk.delete("activity_result_cpci");
                Hawk.delete("Synchronizeselect_recycler");
                Hawk.delete("activity_result_cssci");

                ResultNetworkActivity.start(_mActivity);
                break;
        }
    }

    @Override
    public void onResume() {
        // On every resume the counts are fetched again without a dialog, apart from the
        // visibility-driven loading in onHiddenChanged. One appearance of the fragment can
        // therefore send more than one count request.
        super.onResume();
        getResultCounts();
        // The capture_images entry is removed on every resume, so it never lasts across a pause
        // and resume of this fragment.
        Hawk.delete("capture_images");
    }


    /**
     * Refresh variant used by pull-to-refresh. It empties the grid at once and shows a dialog,
     * then refills on success. On failure the grid stays empty, while getResultCounts keeps the
     * old list. Without stored user_info nothing happens at all: the list is not cleared and no
     * dialog appears.
     */
    private void getResultCountss() {
        if (Hawk.contains("user_info")) {
            ResponseUserInfoBean userInfoBean = Hawk.get("user_info");
            String mTokens = "Bearer " + userInfoBean.getToken();
            // Both callbacks below dismiss this dialog. It is only shown once a token exists, so
            // the dialog never opens without a request being sent.
            LoadingCustom.showprogress(_mActivity, "正在加载", true);
            countsList.clear();
            // The adapter is notified right after clearing, so the grid shows empty while the
            // request is in flight.
            dyuamicAdapter1.notifyDataSetChanged();
            YkySubscribes.getResultCounts(mTokens, new YipuApiCallbackSubscriber<>(
                    new YipuCallback<ResResultCountsBean>() {
                        @Override
                        public void onSuccess(ResResultCountsBean data) {
                            countsList.clear();
                            // ArrayList.addAll throws on a null list. That would also skip the
                            // dismiss call further down.
                            countsList.addAll(data.getList());
                            // Stores the refreshed list under key_result_names. The same key is
                            // written by getResultCounts.
                            Hawk.put("key_result_names", countsList);
                            dyuamicAdapter1.notifyDataSetChanged();
                            LoadingCustom.dismissprogress();
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            LoadingCustom.dismissprogress();
                            ViseLog.d("成果数目获取失败: " + errCode);
                        }
                    }));
        }
    }

    /**
     * Only the change to visible does any work: hiding sends no requests. The requests are issued
     * back to back without waiting for one another, and each callback writes its own Hawk keys.
     * Only 课题状态映射 is written by two loaders, getSubjectStateType and getSubjectStatus.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getResultCounts();
            getSubjectExtraTypeVertical();

            getSubjectExtraTypeHorizential();

            getSubjectBaseType();

            getGrenType();

            getSubjectStateType();

            getArchivesResultsExtreType();

            getNewBaseType();

            getDrugBaseType();
            getResultAuthorship();

            getStandardBaseType();

            getStandardGenre();

            getStandardExtreType();

            getCopyBaseType();

            getArtworkExtraType();
            // Requests the same code as getSubjectStateType above and writes the same map key.
            // Whichever of the two callbacks runs later sets the stored map.
            getSubjectStatus();

            //论文
            getPaperTypeSelecter();
            //专利
            getTypeCooperation();
            getPatentStateTypeSelecter();
            //奖状
            getAwardRewardTypeSelecter();
            getAwardGradeTypeSelecter();
            getAwardBaseTypeSelecter();
            getCompleteTypeSelecter();
            //鉴定
            getConclusionTypeSelecter();
            getAwardAdoptTypeSelecter();
            getPatentExtraTypeSelecter();
            getAwardLevelTypeSelecter();
            getBookExtraTypeSelecter();
        }
    }

    /**
     * Silent count refresh, with no dialog and no clearing before the request. If the request
     * fails, the list on screen and the stored key_result_names stay as they were.
     */
    private void getResultCounts() {
        if (Hawk.contains("user_info")) {
            ResponseUserInfoBean userInfoBean = Hawk.get("user_info");
            String mTokens = "Bearer " + userInfoBean.getToken();
            YkySubscribes.getResultCounts(mTokens, new YipuApiCallbackSubscriber<>(
                    new YipuCallback<ResResultCountsBean>() {
                        @Override
                        public void onSuccess(ResResultCountsBean data) {
                            // The stored entry is removed and then written again below with the
                            // new list. The old entry is gone even if the later steps throw.
                            Hawk.delete("key_result_names");
                            countsList.clear();
                            // The list is replaced in place. For example, a response of 5
                            // categories after an earlier 7 leaves exactly 5 items.
                            countsList.addAll(data.getList());
                            Hawk.put("key_result_names", countsList);
                            dyuamicAdapter1.notifyDataSetChanged();
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            ViseLog.d("成果数目获取失败: " + errCode);
                        }
                    }));
        }
    }

    /**
     * Builds a name-to-bean map and a name list from one response. Duplicate names collapse in the
     * map but not in the list. For example, names A, B, A give a map of 2 entries, where A holds
     * the second bean, and a list of 3 names.
     */
    private void getSubjectExtraTypeVertical() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategorySubjectTypeLongitudinal,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> subjectExtraTypeMapVertical = new HashMap<>();
                        List<String> subjectExtraTypeVerticalNameList = new ArrayList<>();
                        List<PostResultTypeBean> subjectExtraTypeVerticalList = new ArrayList<>();
                        // Only this loader and the horizontal one check for a null list. When it
                        // is null, an empty map and an empty name list are still stored, replacing
                        // earlier values under these keys.
                        if (data.getList() != null) {
                            subjectExtraTypeVerticalList = data.getList();
                            for (int i = 0, j = subjectExtraTypeVerticalList.size(); i < j; i++) {
                                subjectExtraTypeMapVertical.put(subjectExtraTypeVerticalList.get(i).getName(), subjectExtraTypeVerticalList.get(i));
                                subjectExtraTypeVerticalNameList.add(subjectExtraTypeVerticalList.get(i).getName());
                            }
                        }
                        Hawk.put("课题类型映射", subjectExtraTypeMapVertical);
                        Hawk.put("课题类型名称列表", subjectExtraTypeVerticalNameList);
                    }

                    // A failure is ignored. Values stored on an earlier visit stay under these
                    // keys; on a first visit the keys stay absent.
                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    /**
     * Works like the vertical loader but uses the transverse category code and its own two keys,
     * including the same null-list guard.
     */
    private void getSubjectExtraTypeHorizential() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategorySubjectTypeTransverse,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> subjectExtraTypeMapHorizential = new HashMap<>();
                        List<String> subjectExtraTypeHoricentialNameList = new ArrayList<>();
                        List<PostResultTypeBean> subjectExtraTypeHoricentialList = new ArrayList<>();
                        // A null list still leads to storing an empty map and an empty name list
                        // below.
                        if (data.getList() != null) {
                            subjectExtraTypeHoricentialList = data.getList();
                            for (int i = 0, j = subjectExtraTypeHoricentialList.size(); i < j; i++) {
                                subjectExtraTypeMapHorizential.put(subjectExtraTypeHoricentialList.get(i).getName(), subjectExtraTypeHoricentialList.get(i));
                                subjectExtraTypeHoricentialNameList.add(subjectExtraTypeHoricentialList.get(i).getName());
                            }
                        }
                        Hawk.put("课题类型横向映射", subjectExtraTypeMapHorizential);
                        Hawk.put("课题类型横向名称列表", subjectExtraTypeHoricentialNameList);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    /**
     * Stores only a map, with no name list. There is no null check, so a response without a list
     * throws NullPointerException in the loop and nothing is stored.
     */
    private void getSubjectBaseType() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategorySubjectType,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> subjectExtraTypeMapHorizential = new HashMap<>();
                        List<PostResultTypeBean> subjectExtraTypeHoricentialList = data.getList();
                        for (PostResultTypeBean dictionary : subjectExtraTypeHoricentialList) {
                            subjectExtraTypeMapHorizential.put(dictionary.getName(), dictionary);
                        }
                        Hawk.put("课题性质映射", subjectExtraTypeMapHorizential);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    private void getGrenType() {
        // The category is passed as the literal string "23" rather than a URLConstant field. The
        // callback stores a map and a name list in response order.
        YkySubscribes.authDictionary("23",
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<String> grenTypeNameList = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();
                        for (PostResultTypeBean dictionary : list) {
                            map.put(dictionary.getName(), dictionary);
                            grenTypeNameList.add(dictionary.getName());
                        }
                        Hawk.put("课题级别映射", map);
                        Hawk.put("课题级别名称列表", grenTypeNameList);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    /**
     * Stores only a map, under 课题状态映射. getSubjectStatus writes the same key from the same request
     * code.
     */
    private void getSubjectStateType() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategorySubjectStatus,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<PostResultTypeBean> subjectExtraTypeHoricentialList = data.getList();
                        for (PostResultTypeBean dictionary : subjectExtraTypeHoricentialList) {
                            map.put(dictionary.getName(), dictionary);
                        }
                        Hawk.put("课题状态映射", map);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    /**
     * Stores a map and a name list. The name list keeps the response order, including duplicate
     * names that the map collapses into one entry.
     */
    private void getArchivesResultsExtreType() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryCertificateType,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<String> archivesResultsExtreNameList = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();

                        for (PostResultTypeBean dictionary : list
                                ) {
                            map.put(dictionary.getName(), dictionary);
                            archivesResultsExtreNameList.add(dictionary.getName());
                        }
                        Hawk.put("证书类型映射", map);
                        Hawk.put("证书类型名称列表", archivesResultsExtreNameList);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    /**
     * Map only. A failed request leaves any earlier value under 审定级别映射 in place.
     */
    private void getNewBaseType() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryAuthorizedLevel,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<PostResultTypeBean> list = data.getList();

                        for (PostResultTypeBean dictionary : list
                                ) {
                            map.put(dictionary.getName(), dictionary);
                        }
                        Hawk.put("审定级别映射", map);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    /**
     * Map only, stored under 药证分类映射. The bean kept for a duplicated name is the last one in the
     * response.
     */
    private void getDrugBaseType() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryDrugClass,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<PostResultTypeBean> list = data.getList();

                        for (PostResultTypeBean dictionary : list) {
                            map.put(dictionary.getName(), dictionary);
                        }
                        Hawk.put("药证分类映射", map);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    /**
     * The map key has no 映射 suffix: the map goes under 成果作者身份 and the names under 成果作者身份列表.
     */
    private void getResultAuthorship() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryAuthorIdentity,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<String> resultAuthorshipNameList = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();
                        for (PostResultTypeBean dictionary : list) {
                            map.put(dictionary.getName(), dictionary);
                            resultAuthorshipNameList.add(dictionary.getName());
                        }
                        Hawk.put("成果作者身份", map);
                        Hawk.put("成果作者身份列表", resultAuthorshipNameList);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    /**
     * Map only, stored under 标准属性映射. A response without a list throws in the loop before anything
     * is stored.
     */
    private void getStandardBaseType() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryStandardProperties,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<PostResultTypeBean> list = data.getList();

                        for (PostResultTypeBean dictionary : list
                                ) {
                            map.put(dictionary.getName(), dictionary);
                        }
                        Hawk.put("标准属性映射", map);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    /**
     * Stores a map and a name list under the 所属行业 keys. For example, 4 unique names give 4 map
     * entries and 4 list items in response order.
     */
    private void getStandardGenre() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryIndustry,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<String> standardGenreNameList = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();

                        for (PostResultTypeBean dictionary : list
                                ) {
                            map.put(dictionary.getName(), dictionary);
                            standardGenreNameList.add(dictionary.getName());
                        }
                        Hawk.put("所属行业映射", map);
                        Hawk.put("所属行业名称列表", standardGenreNameList);

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    /**
     * Stores a map and a name list under the 标准类别 keys. The failure callback leaves earlier values
     * as they were.
     */
    private void getStandardExtreType() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryStandardType,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<String> standardExtreNameList = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();

                        for (PostResultTypeBean dictionary : list
                                ) {
                            map.put(dictionary.getName(), dictionary);
                            standardExtreNameList.add(dictionary.getName());
                        }
                        Hawk.put("标准类别映射", map);
                        Hawk.put("标准类别名称列表", standardExtreNameList);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    /**
     * Map only, stored under 著作权类型映射. This is one of six loaders that store no name list.
     */
    private void getCopyBaseType() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryCopyrightType,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<PostResultTypeBean> list = data.getList();

                        for (PostResultTypeBean dictionary : list
                                ) {
                            map.put(dictionary.getName(), dictionary);
                        }
                        Hawk.put("著作权类型映射", map);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    /**
     * Stores a map and a name list under the 作品类型 keys. The list order follows the response.
     */
    private void getArtworkExtraType() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryWorksType,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<String> artworkExtraNameList = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();

                        for (PostResultTypeBean dictionary : list
                                ) {
                            map.put(dictionary.getName(), dictionary);
                            artworkExtraNameList.add(dictionary.getName());
                        }

                        Hawk.put("作品类型映射", map);
                        Hawk.put("作品类型名称列表", artworkExtraNameList);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    /**
     * Public, unlike the other loaders. It requests the same code as getSubjectStateType and
     * also keeps the status names as a list.
     */
    public void getSubjectStatus() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategorySubjectStatus,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> subjectStatusMap = new HashMap<>();
                        List<String> subjectStatusNameList = new ArrayList<>();
                        // The empty list created here is replaced right away by the list from the
                        // response. A null response list then throws in the loop below.
                        List<PostResultTypeBean> subjectStatusList = new ArrayList<>();
                        subjectStatusList = data.getList();

                        for (PostResultTypeBean dictionary :
                                subjectStatusList) {
                            subjectStatusMap.put(dictionary.getName(), dictionary);
                            subjectStatusNameList.add(dictionary.getName());
                        }
                        // Both this loader and getSubjectStateType build this map from the same
                        // request code, so identical responses give identical maps whichever
                        // callback runs last.
                        Hawk.put("课题状态映射", subjectStatusMap);
                        Hawk.put("课题状态名称列表", subjectStatusNameList);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }

                }));
    }

    //获取文献类型
    private void getPaperTypeSelecter() {
        // Stores the name list and the response's bean list itself, rather than a name-to-bean
        // map.
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryPaperType,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {

                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> paperTypeMap = new HashMap<>();
                        List<String> paperTypeNames = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();
                        for (PostResultTypeBean dictionary : list) {
                            paperTypeMap.put(dictionary.getName(), dictionary);
                            paperTypeNames.add(dictionary.getName());
                        }
                        Hawk.put("获取论文类型", paperTypeNames);
                        // The response list is stored as received, so its order and any duplicate
                        // names are kept.
                        Hawk.put("获取论文类型列表", list);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    //获取合作类型
    private void getTypeCooperation() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryCooperationType,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        // The whole response is logged as JSON before it is processed. This is the
                        // only loader that logs anything.
                        ViseLog.d("合作类型: " + GsonUtil.GsonString(data));
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<String> mListMap = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();
                        for (PostResultTypeBean dictionary : list) {
                            map.put(dictionary.getName(), dictionary);
                            mListMap.add(dictionary.getName());
                        }
                        Hawk.put("合作类型", map);
                        Hawk.put("合作类型列表", mListMap);

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    //获取专利状态
    private void getPatentStateTypeSelecter() {
        // Stores a map and a name list under the 获取专利状态1 keys. Names are listed in response order.
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryPatentStatus,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {

                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<String> mlist = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();
                        for (PostResultTypeBean dictionary : list) {
                            map.put(dictionary.getName(), dictionary);
                            mlist.add(dictionary.getName());
                        }
                        Hawk.put("获取专利状态1映射", map);
                        Hawk.put("获取专利状态1列表", mlist);

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    //获取奖励类别
    private void getAwardRewardTypeSelecter() {
        // Stores a map and a name list under the 奖励类别 keys. A failed request leaves both keys as
        // they were.
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryRewardType,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {

                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<String> mListMap = new ArrayList<>();
                        List<PostResultTypeBean> list1 = data.getList();
                        for (PostResultTypeBean dictionary : list1) {
                            map.put(dictionary.getName(), dictionary);
                            mListMap.add(dictionary.getName());
                        }
                        Hawk.put("奖励类别映射", map);
                        Hawk.put("奖励类别列表", mListMap);

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    //获取获奖等级
    private void getAwardGradeTypeSelecter() {
        // Stores a map and a name list under the 获奖等级1 keys. For example, names X, Y give the map
        // entries X and Y and the list [X, Y].
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryGrade,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {

                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<String> mListMap = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();
                        for (PostResultTypeBean dictionary : list) {
                            map.put(dictionary.getName(), dictionary);
                            mListMap.add(dictionary.getName());
                        }
                        Hawk.put("获奖等级1映射", map);
                        Hawk.put("获奖等级1列表", mListMap);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    //获取获奖类型
    private void getAwardBaseTypeSelecter() {
        // Stores a map and a name list under the 获取获奖类型1 keys, using the same pattern as the award
        // loaders around it.
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryWinningType,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {

                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<String> mlistMap = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();
                        for (PostResultTypeBean dictionary : list) {
                            map.put(dictionary.getName(), dictionary);
                            mlistMap.add(dictionary.getName());
                        }
                        Hawk.put("获取获奖类型1映射", map);
                        Hawk.put("获取获奖类型1列表", mlistMap);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    //获取完成形式
    private void getCompleteTypeSelecter() {
        // Stores a map and a name list under the 获取完成形式1 keys. There is no null check on the
        // response list.
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryCompleteStyle,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {

                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<String> mListMap = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();
                        for (PostResultTypeBean dictionary : list) {
                            map.put(dictionary.getName(), dictionary);
                            mListMap.add(dictionary.getName());
                        }
                        Hawk.put("获取完成形式1映射", map);
                        Hawk.put("获取完成形式1列表", mListMap);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    //获取鉴定结论
    private void getConclusionTypeSelecter() {
        // Stores a map and a name list under the 获取鉴定结论 keys. Unlike most keys in this group,
        // these have no 1 in them.
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryIdentificationConclusion,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {

                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<String> mListMap = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();
                        for (PostResultTypeBean dictionary : list) {
                            map.put(dictionary.getName(), dictionary);
                            mListMap.add(dictionary.getName());
                        }
                        Hawk.put("获取鉴定结论映射", map);
                        Hawk.put("获取鉴定结论列表", mListMap);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    //获取采纳对象
    private void getAwardAdoptTypeSelecter() {
        // Stores a map and a name list under the 获取采纳对象1 keys. If a name appears twice, the map
        // keeps the later bean while the list shows the name twice.
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryAdoptObject,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {

                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<String> mListMap = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();
                        for (PostResultTypeBean dictionary : list) {
                            map.put(dictionary.getName(), dictionary);
                            mListMap.add(dictionary.getName());
                        }
                        Hawk.put("获取采纳对象1映射", map);
                        Hawk.put("获取采纳对象1列表", mListMap);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    //获取专利类型
    private void getPatentExtraTypeSelecter() {
        // Stores a map and a name list under the 获取专利类型1 keys, separate from the patent-status
        // keys written by getPatentStateTypeSelecter.
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryPatentType,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {

                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<String> mListMap = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();
                        for (PostResultTypeBean dictionary : list) {
                            map.put(dictionary.getName(), dictionary);
                            mListMap.add(dictionary.getName());
                        }
                        Hawk.put("获取专利类型1映射", map);
                        Hawk.put("获取专利类型1列表", mListMap);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    //获取获奖级别
    private void getAwardLevelTypeSelecter() {
        // Stores a map and a name list under the 获取获奖级别1 keys. An empty response list stores an
        // empty map and an empty list.
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryLevel,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {

                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<String> mListMap = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();
                        for (PostResultTypeBean dictionary : list) {
                            map.put(dictionary.getName(), dictionary);
                            mListMap.add(dictionary.getName());
                        }
                        Hawk.put("获取获奖级别1映射", map);
                        Hawk.put("获取获奖级别1列表", mListMap);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

    //获取著作类别
    private void getBookExtraTypeSelecter() {
        // Last loader called from onHiddenChanged. It stores a map and a name list under the
        // 获取著作类别1 keys, and a failure is ignored like in every other loader.
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryBookType,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {

                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        Map<String, PostResultTypeBean> map = new HashMap<>();
                        List<String> mListMap = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();
                        for (PostResultTypeBean dictionary : list) {
                            map.put(dictionary.getName(), dictionary);
                            mListMap.add(dictionary.getName());
                        }
                        Hawk.put("获取著作类别1映射", map);
                        Hawk.put("获取著作类别1列表", mListMap);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }));
    }

}

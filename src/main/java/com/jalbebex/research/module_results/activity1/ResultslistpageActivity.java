/*
 * Shows the saved research results of one category, lets the user switch among fifteen categories
 * (ids 1 to 14 plus the recycle bin, id 15) through a popup grid, search by name, and share, edit,
 * move to the bin, restore, destroy or clear results. A single `list` backs the adapter, and every
 * query clears and refills it in place. The title TextView holds the current category name, which
 * is the key that most handlers match against the Hawk entry "key_result_names" to recover the
 * category id. The activity opens through start(); initView loads the first category, and onResume
 * reloads it after each return from an upload, edit or draft screen.
 */
package com.jalbebex.research.module_results.activity1;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import code.shiming.com.imageloader471.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.ShareUtils;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.common.Contants;
import com.jalbebex.research.module_material.shiyan.LoadingCustom;
import com.jalbebex.research.module_media_revert.routine.BitmapUtils;
import com.jalbebex.research.module_results.activity.UploadOtherResultsActivity;
import com.jalbebex.research.module_results.activity.UploadPaperResultsActivity;
import com.jalbebex.research.module_results.adapter1.ResultsFolderAdapter1;
import com.jalbebex.research.module_results.adapter1.ResultslistpageAdapter;
import com.jalbebex.research.module_results.bean.AssociationBean;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultPictureBean;
import com.jalbebex.research.module_results.bean.ResResultCountsBean;
import com.jalbebex.research.module_results.bean.ResResultTypeBean;
import com.jalbebex.research.module_results.bean.ResultCountsBean;
import com.jalbebex.research.module_results.bean1.ResultDetailsUploadBean;
import com.jalbebex.research.module_results.event.EditPicturesEvent;
import com.jalbebex.research.module_results.uploadactivty.UploadArchivesResultsActivity;
import com.jalbebex.research.module_results.uploadactivty.UploadArtworkResultsActivity;
import com.jalbebex.research.module_results.uploadactivty.UploadAwardResultsActivity;
import com.jalbebex.research.module_results.uploadactivty.UploadBookResultsActivity;
import com.jalbebex.research.module_results.uploadactivty.UploadCopyrightResultsActivity;
import com.jalbebex.research.module_results.uploadactivty.UploadDrugCertificateResultsActivity;
import com.jalbebex.research.module_results.uploadactivty.UploadIdentificationResultsActivity;
import com.jalbebex.research.module_results.uploadactivty.UploadNewVarietiesResultsActivity;
import com.jalbebex.research.module_results.uploadactivty.UploadPatentResultsActivity;
import com.jalbebex.research.module_results.uploadactivty.UploadReportResultsActivity;
import com.jalbebex.research.module_results.uploadactivty.UploadStandardResultsActivity;
import com.jalbebex.research.module_results.uploadactivty.UploadSubjectResultsActivity;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.AcquisitionFailed;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.utils.ToastUtils;
import com.jalbebex.research.widget.IOSDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 成果列表页
 */
public class ResultslistpageActivity extends BaseActivity {

    /**
     * Id of the current category as a string, found by matching the title text against the names
     * in "key_result_names". If no name matches, it keeps its previous value, which starts as
     * null.
     */
    private String strname;
    /**
     * Stays at 0 until a non-empty search resolves it from the three dropdown lists, so an empty
     * search before any real one sends "0" as the type.
     */
    private int selectedType;//当前分类的类型编号
    private ResultslistpageAdapter resultslistpageAdapter;
    /**
     * Backing list shared by reference with resultslistpageAdapter. Queries replace its contents
     * with clear/addAll rather than assigning a new list, so the adapter keeps seeing the current
     * data.
     */
    private ArrayList<PostResultBean> list = new ArrayList<>();

    /**
     * The bean goes into the extra "result", which initView reads back with getSerializableExtra.
     * Any other way of launching this activity must put a ResultCountsBean under that key.
     */
    public static void start(Context context, ResultCountsBean resultBean) {
        Intent intent = new Intent(context, ResultslistpageActivity.class);
        intent.putExtra("result", resultBean);
        context.startActivity(intent);
    }


    /**
     * Ids of every row in `list` at the moment the bin is cleared. It is a field so that the
     * failure callback can serialize the same ids.
     */
    private List<String> ids1;
    /**
     * Ids of every row in `list` when one bin item is destroyed. Like ids1, the failure callback
     * reads it later.
     */
    private List<String> ids1s1;

    @BindView(R.id.resultslistpage_search)
    EditText resultslistpage_search;
    @BindView(R.id.resultslist_page_name)
    TextView resultslistpagename;
    /**
     * Count badge. It is set to the size of a non-empty result list and hidden when a list query
     * fails.
     */
    @BindView(R.id.resultslist_page_names)
    TextView resultslistpagenames;
    @BindView(R.id.resultslistpage_return)
    TextView resultslistpagereturn;
    @BindView(R.id.resultslistpage_timelayout)
    LinearLayout resultslistpagetimelayout;
    @BindView(R.id.resultslistpage_timeimg)
    ImageView resultslistpagetimeimg;
    /**
     * Empty-state layout, shown in place of the recycler whenever a list or search query fails.
     */
    @BindView(R.id.resultslistpage_null)
    LinearLayout resultslistpage_null;
    @BindView(R.id.resultslistpage_recycler)
    XRecyclerView resultslistpagerecycler;
    @BindView(R.id.resultslistpage_add)
    TextView resultslistpageadd;
    /**
     * Shown when the draft query in queryResultByType succeeds and hidden when it fails.
     */
    @BindView(R.id.resultslistpage_shu)
    TextView resultslistpageshu;
    @BindView(R.id.resultslistpage_recycler_text)
    TextView resultslistpagerecyclertext;
    @BindView(R.id.resultslistpage_upload)
    TextView resultslistpage_upload;
    @BindView(R.id.resultslistpage_draft_relative)
    RelativeLayout resultslistpagedraftrelative;
    /**
     * "Clear" button, visible only while the recycle bin (id 15) is shown. It replaces the draft
     * and upload controls there.
     */
    @BindView(R.id.resultslistpage_qingkong)
    TextView resultslistpageqingkong;
    @BindView(R.id.resultslistpage_relati)
    RelativeLayout resultslistpage_relative;//下拉框出现界面的联系父布局


    /**
     * These six popup views are looked up again from a freshly inflated layout every time
     * getPopupWindow runs.
     */
    private TextView chengguo_liebiao_name;
    private RecyclerView chengguo_listview;
    private TextView chengguo_liebiao_name2;
    private RecyclerView chengguo_listview2;
    private TextView chengguo_liebiao_name3;
    private RecyclerView chengguo_listview3;
    //首次打开下拉框时才加载下拉框数据
    private boolean categoriesNotLoaded = true;
    /**
     * The three adapters wrap the three category lists below: common (ids 1 to 4), other (ids 5 to
     * 14) and recycle bin (id 15).
     */
    private ResultsFolderAdapter1 folderAdapter1;
    private ResultsFolderAdapter1 folderAdapter2;
    private ResultsFolderAdapter1 folderAdapter3;
    /**
     * getdata fills these lists. Each time the popup opens, the item whose name equals the title
     * is flagged as selected.
     */
    private List<ResultDetailsUploadBean> resultDetailsUploadBeans1 = new ArrayList<>();
    private List<ResultDetailsUploadBean> resultDetailsUploadBeans2 = new ArrayList<>();
    private List<ResultDetailsUploadBean> resultDetailsUploadBeans3 = new ArrayList<>();

    /**
     * Rebuilt on every dropdown open. The grid item handlers dismiss it after switching category.
     */
    private PopupWindow popupWindow;
    /**
     * Category id string resolved by getshangchuan from the title. It survives between calls, so a
     * failed lookup reuses the last value.
     */
    private String ids;

    //软键盘管理类
    private InputMethodManager manager;


    /**
     * Layout inflated for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_resultslistpage;
    }

    /**
     * Reads the launch bean, sets the title and wires the buttons before the first queries, so the
     * controls exist when the callbacks touch them. It then attaches the adapter and the search
     * and loading listeners.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //删除
        Hawk.delete("capture_images");

        // The extra must be present: a missing bean makes getName throw before anything else is
        // set up.
        Intent intent = getIntent();
        ResultCountsBean resultBean = (ResultCountsBean) intent.getSerializableExtra("result");
        String name = resultBean.getName();
        resultslistpagename.setText(name);
        getdianji();

        try {
            String id = resultBean.getId();
            // Id 15 is the recycle bin, where uploading and drafts make no sense, so only the
            // clear button is shown. A non-numeric id is caught and leaves the normal controls
            // visible.
            if (Integer.parseInt(id) == 15) {
                resultslistpagedraftrelative.setVisibility(View.GONE);
                resultslistpage_upload.setVisibility(View.GONE);
                resultslistpageqingkong.setVisibility(View.VISIBLE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The first call loads the draft badge and is skipped for "15". The second fills the
        // result list itself.
        queryResultByType(resultBean.getId() + "");
        queryResultByTypea(resultBean.getId() + "");


        // Vertical list with nested scrolling off, driven by the shared `list`.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        resultslistpageAdapter = new ResultslistpageAdapter(activity, list);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultslistpagerecycler.setLayoutManager(linearLayoutManager);
        resultslistpagerecycler.setNestedScrollingEnabled(false);
        resultslistpagerecycler.setAdapter(resultslistpageAdapter);

        //适配器点击事件
        resultslistpageAdapter.setOnClickLinstener(new ResultslistpageAdapter.onClickLinstener() {
            @Override
            public void setonFenxiang(View view, int position) {
                // The current title becomes the type name used in the shared title and
                // description.
                actionShare(list, position, resultslistpagename.getText().toString());
            }

            @Override
            public void setonBianji(View view, int position) {
                //删除之前的图片
                try {
                    // Drops cached captured images so the edit screen starts only from this
                    // result's own pictures.
                    Hawk.delete("capture_images");
                } catch (Exception e) {
                    Log.e("TAG", "----" + e.toString());
                }

                //保存的关联课题
                List<AssociationBean> topics = list.get(position).getTopics();
                // The result's related topics are handed to the edit screen through Hawk
                // "related_topics". When a result has none, the key is deleted so topics from an
                // earlier edit do not carry over.
                if (topics == null || topics.size() == 0) {
                    //空的话，删除之前的
                    Hawk.delete("related_topics");
                } else {
                    Hawk.put("related_topics", topics);
                }


                // Taken from `list` again by position. The action then opens the upload screen
                // that matches the result's own type id.
                final PostResultBean dataInfo = list.get(position);
                actionEdit(dataInfo);

            }

            @Override
            public void setonShanchu(View view, int position) {
                //删除
                actionDelete(position, list);
            }

            @Override
            public void setonhuifu(View view, int position) {
                // Restores this bin item and then reloads the bin.
                removeToOrResetFromRecycle(position);
            }

            @Override
            public void setonchedishanchu(View view, int position) {
                //彻底删除
                IOSDialog.Builder builder = new IOSDialog.Builder(activity);
                builder.setTitle("温馨提示");
                builder.setMessage(
                        "一旦删除将无法恢复,只能重新\n上传，确定要删除吗？");

                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Destroys the item, then closes the dialog. The reload of the bin
                                // happens later in the request callback.
                                destroyFromRecycle(position);
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("取消", null);
                builder.create().show();
            }
        });

        //搜索的点击事件
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Runs on any IME action from the search box. It first hides the keyboard. Non-blank text
        // searches within the current category; blank text reloads the category instead. It
        // returns false, so the IME's default handling still happens.
        resultslistpage_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(resultslistpage_search.getApplicationWindowToken(), 0);
                }

                // The text is trimmed, so whitespace-only input counts as empty and takes the
                // reload branch.
                if (resultslistpage_search.getText().toString().trim().length() != 0) {
                    String s = resultslistpagename.getText().toString();
                    // getdata refills the three category lists so the name lookup works even if
                    // the dropdown was never opened. It creates new bean objects each time.
                    getdata();
                    // Maps the title to its category number. For example "专利" sets selectedType to
                    // 5 and "回收站" sets it to 15, which makes getsousuo use the recycle-bin search.
                    // If no name matches, selectedType keeps its old value.
                    for (int i = 0; i < resultDetailsUploadBeans1.size(); i++) {
                        //如果传过来的类型名称和data中数据集合的集合相等的时候把当前的类型编号赋值给selectedType
                        if (s.equals(resultDetailsUploadBeans1.get(i).getName())) {
                            selectedType = resultDetailsUploadBeans1.get(i).getIn();
                        }
                    }

                    for (int i = 0; i < resultDetailsUploadBeans2.size(); i++) {
                        //如果传过来的类型名称和data中数据集合的集合相等的时候把当前的类型编号赋值给selectedType
                        if (s.equals(resultDetailsUploadBeans2.get(i).getName())) {
                            selectedType = resultDetailsUploadBeans2.get(i).getIn();
                        }
                    }

                    for (int i = 0; i < resultDetailsUploadBeans3.size(); i++) {
                        //如果传过来的类型名称和data中数据集合的集合相等的时候把当前的类型编号赋值给selectedType
                        if (s.equals(resultDetailsUploadBeans3.get(i).getName())) {
                            selectedType = resultDetailsUploadBeans3.get(i).getIn();
                        }
                    }

                    // The trimmed text is sent, so leading or trailing spaces never reach the
                    // server.
                    getsousuo(resultslistpage_search.getText().toString().trim(), selectedType);

                } else {
                    // First refresh of the draft badge, using whatever selectedType last held.
                    queryResultByType(selectedType + "");

                    // Resolves the id again from the title, then reloads both the draft badge and
                    // the list for that id.
                    List<ResultCountsBean> countsList = Hawk.get("key_result_names");
                    for (int i = 0; i < countsList.size(); i++) {
                        if (resultslistpagename.getText().toString().equals(countsList.get(i).getName())) {
                            strname = countsList.get(i).getId() + "";
                        }
                    }
                    queryResultByType(strname);
                    queryResultByTypea(strname);
                }

                // Returning false does not consume the event.
                return false;
            }
        });


        //XrecyclerView的上拉刷新，下拉加载
        resultslistpagerecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                resultslistpagerecycler.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                resultslistpagerecycler.loadMoreComplete();
            }
        });
    }

    /**
     * Also runs on the first open right after initView and after every return from another screen.
     * It reloads the category named in the title so that edits, uploads and deletions made
     * elsewhere show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Cached captured images are dropped each time the screen comes back to the front.
        Hawk.delete("capture_images");
        // The category list comes from Hawk. Name matching finds the id; with no match, strname
        // keeps its previous value.
        List<ResultCountsBean> countsList = Hawk.get("key_result_names");
        for (int i = 0; i < countsList.size(); i++) {
            if (resultslistpagename.getText().toString().equals(countsList.get(i).getName())) {
                strname = countsList.get(i).getId() + "";
            }
        }
        queryResultByType(strname);
        queryResultByTypea(strname);
    }

    @Override
    protected void initData() {

    }


    /**
     * 添加的点击事件
     */
    public void getdianji() {
        resultslistpageadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button, shown in the empty state, opens the same upload flow as the
                // upload button.
                getshangchuan();
            }
        });

        //清空的点击事件
        resultslistpageqingkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear confirmation warns that the deletion is permanent. Confirming empties
                // the bin through clearFromRecycle.
                IOSDialog.Builder builder = new IOSDialog.Builder(ResultslistpageActivity.this);
                builder.setTitle("温馨提示");
                builder .setMessage(
                        "一旦删除将无法恢复,只能重新\n上传，确定要删除吗？");

                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                clearFromRecycle();
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("取消", null);
                builder.create().show();
            }
        });


        //草稿的点击事件
        resultslistpagedraftrelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the draft list for the category whose name equals the title. Matching is
                // by name, so each entry with that name opens a draft screen.
                List<ResultCountsBean> countsList = Hawk.get("key_result_names");
                for (int i = 0; i < countsList.size(); i++) {
                    String s = resultslistpagename.getText().toString();
                    if (s.equals(countsList.get(i).getName())) {
                        ResultCountsBean resultCountsBean = countsList.get(i);
                        DraftlistpageActivity.start(activity, resultCountsBean);
                    }
                }
            }
        });


        //返回的点击事件
        resultslistpagereturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //下拉框的点击事件
        resultslistpagetimelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopupWindow();
            }
        });

        //上传的点击事件
        resultslistpage_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getshangchuan();
            }
        });


    }


    /**
     * 下拉框里面的显示
     */
    public void getPopupWindow() {
        //下拉框图标发生改变（变成了向上的箭头）
        ImageLoader.getInstance().displayImage(activity, R.mipmap.pull_up_img_triangle, resultslistpagetimeimg);
        View popupView = View.inflate(ResultslistpageActivity.this, R.layout.remarks, null);
        // Full width and wrapped height, anchored under resultslistpage_relative.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //下拉框图标发生改变（变成了向下的箭头）
                ImageLoader.getInstance().displayImage(activity, R.mipmap.pull_down_img_triangle, resultslistpagetimeimg);
            }
        });
        popupWindow.setContentView(popupView);
        //设置PopupWindow之后需要设置下面的属性点击外部才可以消失,要禁用>外面的返回键你就必须设定背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        // Clipping stays on, which keeps the popup within the screen bounds.
        popupWindow.setClippingEnabled(true);
        //true即控件可点击
        popupWindow.setFocusable(true);
        //把PopupWindow显示出来
        popupWindow.showAsDropDown(resultslistpage_relative);


        //控件的id赋值
        chengguo_listview = (RecyclerView) popupView.findViewById(R.id.chengguo_recyclerview1);
        chengguo_liebiao_name = (TextView) popupView.findViewById(R.id.chengguo_liebiao_name1);
        chengguo_listview2 = (RecyclerView) popupView.findViewById(R.id.chengguo_recyclerview2);
        chengguo_liebiao_name2 = (TextView) popupView.findViewById(R.id.chengguo_liebiao_name2);
        chengguo_listview3 = (RecyclerView) popupView.findViewById(R.id.chengguo_recyclerview3);
        chengguo_liebiao_name3 = (TextView) popupView.findViewById(R.id.chengguo_liebiao_name3);

        // Headers for the three groups: common, other and recycle bin.
        chengguo_liebiao_name.setText("常用");
        chengguo_liebiao_name2.setText("其他");
        chengguo_liebiao_name3.setText("回收站");

        // The lists are filled only on the first open here. The search handler can also refill
        // them, and it replaces them with fresh beans.
        if (categoriesNotLoaded) {
            getdata();
            categoriesNotLoaded = false;
        }


        // Marks only the category whose name equals the title. For example, with title "论文" the
        // second item of the common group becomes selected and every other item is cleared, so the
        // grids highlight one item at most.
        String naems = resultslistpagename.getText().toString();
        for (int i = 0; i < resultDetailsUploadBeans1.size(); i++) {
            if (naems.equals(resultDetailsUploadBeans1.get(i).getName())) {
                resultDetailsUploadBeans1.get(i).setSelected(true);
            } else {
                resultDetailsUploadBeans1.get(i).setSelected(false);
            }
        }

        for (int i = 0; i < resultDetailsUploadBeans2.size(); i++) {
            if (naems.equals(resultDetailsUploadBeans2.get(i).getName())) {
                resultDetailsUploadBeans2.get(i).setSelected(true);
            } else {
                resultDetailsUploadBeans2.get(i).setSelected(false);
            }
        }

        for (int i = 0; i < resultDetailsUploadBeans3.size(); i++) {
            if (naems.equals(resultDetailsUploadBeans3.get(i).getName())) {
                resultDetailsUploadBeans3.get(i).setSelected(true);
            } else {
                resultDetailsUploadBeans3.get(i).setSelected(false);
            }
        }

        // Four columns: the common group's 4 items fill one row, and the other group's 10 items
        // take three rows (4, 4 and 2).
        chengguo_listview.setLayoutManager(new GridLayoutManager(this, 4));
        folderAdapter1 = new ResultsFolderAdapter1(R.layout.chun_text_item1, resultDetailsUploadBeans1);
        chengguo_listview.setNestedScrollingEnabled(false);
        chengguo_listview.setAdapter(folderAdapter1);
        // A normal category shows the draft and upload controls and hides clear. getIn() is the
        // category id sent to the server, so the title and the queried id always change together.
        folderAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                resultslistpagedraftrelative.setVisibility(View.VISIBLE);
                resultslistpage_upload.setVisibility(View.VISIBLE);
                resultslistpageqingkong.setVisibility(View.GONE);
                List<ResultCountsBean> list = Hawk.get("key_result_names");
                String name = resultDetailsUploadBeans1.get(position).getName();
                resultslistpagename.setText(name);
                queryResultByTypea(resultDetailsUploadBeans1.get(position).getIn() + "");
                queryResultByType(resultDetailsUploadBeans1.get(position).getIn() + "");
                popupWindow.dismiss();
            }
        });

        // Same handling as the common group, for ids 5 to 14.
        chengguo_listview2.setLayoutManager(new GridLayoutManager(this, 4));
        folderAdapter2 = new ResultsFolderAdapter1(R.layout.chun_text_item1, resultDetailsUploadBeans2);
        chengguo_listview2.setNestedScrollingEnabled(false);
        chengguo_listview2.setAdapter(folderAdapter2);
        folderAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                resultslistpagedraftrelative.setVisibility(View.VISIBLE);
                resultslistpage_upload.setVisibility(View.VISIBLE);
                resultslistpageqingkong.setVisibility(View.GONE);
                String name = resultDetailsUploadBeans2.get(position).getName();
                resultslistpagename.setText(name);
                queryResultByTypea(resultDetailsUploadBeans2.get(position).getIn() + "");
                queryResultByType(resultDetailsUploadBeans2.get(position).getIn() + "");
                popupWindow.dismiss();
            }
        });

        chengguo_listview3.setLayoutManager(new GridLayoutManager(this, 4));
        folderAdapter3 = new ResultsFolderAdapter1(R.layout.chun_text_item1, resultDetailsUploadBeans3);
        chengguo_listview3.setNestedScrollingEnabled(false);
        chengguo_listview3.setAdapter(folderAdapter3);
        // A bin item switches to bin-only controls. Here queryResultByType returns without a
        // request, because the id is "15".
        folderAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                resultslistpagedraftrelative.setVisibility(View.GONE);
                resultslistpage_upload.setVisibility(View.GONE);
                resultslistpageqingkong.setVisibility(View.VISIBLE);
                String name = resultDetailsUploadBeans3.get(position).getName();
                resultslistpagename.setText(name);
                queryResultByTypea(resultDetailsUploadBeans3.get(position).getIn() + "");
                queryResultByType(resultDetailsUploadBeans3.get(position).getIn() + "");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 下拉框数据
     */
    public void getdata() {
        ResultDetailsUploadBean resultDetailsUploadBean11 = new ResultDetailsUploadBean();
        resultDetailsUploadBean11.setIn(1);
        resultDetailsUploadBean11.setName("课题");
        resultDetailsUploadBean11.setaBoolean(true);

        ResultDetailsUploadBean resultDetailsUploadBean22 = new ResultDetailsUploadBean();
        resultDetailsUploadBean22.setIn(2);
        resultDetailsUploadBean22.setName("论文");
        resultDetailsUploadBean22.setaBoolean(true);

        ResultDetailsUploadBean resultDetailsUploadBean33 = new ResultDetailsUploadBean();
        resultDetailsUploadBean33.setIn(3);
        resultDetailsUploadBean33.setName("著作");
        resultDetailsUploadBean33.setaBoolean(true);

        ResultDetailsUploadBean resultDetailsUploadBean44 = new ResultDetailsUploadBean();
        resultDetailsUploadBean44.setIn(4);
        resultDetailsUploadBean44.setName("获奖");
        resultDetailsUploadBean44.setaBoolean(true);
        // Clearing first keeps the list at exactly four items when getdata runs more than once.
        resultDetailsUploadBeans1.clear();
        resultDetailsUploadBeans1.add(resultDetailsUploadBean11);
        resultDetailsUploadBeans1.add(resultDetailsUploadBean22);
        resultDetailsUploadBeans1.add(resultDetailsUploadBean33);
        resultDetailsUploadBeans1.add(resultDetailsUploadBean44);

        ResultDetailsUploadBean resultDetailsUploadBean55 = new ResultDetailsUploadBean();
        resultDetailsUploadBean55.setIn(5);
        resultDetailsUploadBean55.setName("专利");
        resultDetailsUploadBean55.setaBoolean(true);

        ResultDetailsUploadBean resultDetailsUploadBean66 = new ResultDetailsUploadBean();
        resultDetailsUploadBean66.setIn(6);
        resultDetailsUploadBean66.setName("研究报告");
        resultDetailsUploadBean66.setaBoolean(true);

        ResultDetailsUploadBean resultDetailsUploadBean77 = new ResultDetailsUploadBean();
        resultDetailsUploadBean77.setIn(7);
        resultDetailsUploadBean77.setName("鉴定成果");
        resultDetailsUploadBean77.setaBoolean(true);

        ResultDetailsUploadBean resultDetailsUploadBean88 = new ResultDetailsUploadBean();
        resultDetailsUploadBean88.setIn(8);
        resultDetailsUploadBean88.setName("艺术作品");
        resultDetailsUploadBean88.setaBoolean(true);

        ResultDetailsUploadBean resultDetailsUploadBean99 = new ResultDetailsUploadBean();
        resultDetailsUploadBean99.setIn(9);
        resultDetailsUploadBean99.setName("著作权");
        resultDetailsUploadBean99.setaBoolean(true);

        ResultDetailsUploadBean resultDetailsUploadBean1010 = new ResultDetailsUploadBean();
        resultDetailsUploadBean1010.setIn(10);
        resultDetailsUploadBean1010.setName("标准");
        resultDetailsUploadBean1010.setaBoolean(true);

        ResultDetailsUploadBean resultDetailsUploadBean1111 = new ResultDetailsUploadBean();
        resultDetailsUploadBean1111.setIn(11);
        resultDetailsUploadBean1111.setName("药证");
        resultDetailsUploadBean1111.setaBoolean(true);

        ResultDetailsUploadBean resultDetailsUploadBean1212 = new ResultDetailsUploadBean();
        resultDetailsUploadBean1212.setIn(12);
        resultDetailsUploadBean1212.setName("新品种");
        resultDetailsUploadBean1212.setaBoolean(true);

        ResultDetailsUploadBean resultDetailsUploadBean1313 = new ResultDetailsUploadBean();
        resultDetailsUploadBean1313.setIn(13);
        resultDetailsUploadBean1313.setName("档案资料");
        resultDetailsUploadBean1313.setaBoolean(true);

        ResultDetailsUploadBean resultDetailsUploadBean1414 = new ResultDetailsUploadBean();
        resultDetailsUploadBean1414.setIn(14);
        resultDetailsUploadBean1414.setName("其他成果");
        resultDetailsUploadBean1414.setaBoolean(true);

        // Same clear-then-add step for the ten "other" categories.
        resultDetailsUploadBeans2.clear();
        resultDetailsUploadBeans2.add(resultDetailsUploadBean55);
        resultDetailsUploadBeans2.add(resultDetailsUploadBean66);
        resultDetailsUploadBeans2.add(resultDetailsUploadBean77);
        resultDetailsUploadBeans2.add(resultDetailsUploadBean88);
        resultDetailsUploadBeans2.add(resultDetailsUploadBean99);
        resultDetailsUploadBeans2.add(resultDetailsUploadBean1010);
        resultDetailsUploadBeans2.add(resultDetailsUploadBean1111);
        resultDetailsUploadBeans2.add(resultDetailsUploadBean1212);
        resultDetailsUploadBeans2.add(resultDetailsUploadBean1313);
        resultDetailsUploadBeans2.add(resultDetailsUploadBean1414);


        ResultDetailsUploadBean resultDetailsUploadBean1515 = new ResultDetailsUploadBean();
        resultDetailsUploadBean1515.setIn(15);
        resultDetailsUploadBean1515.setName("回收站");
        resultDetailsUploadBean1515.setaBoolean(true);

        // The bin group holds the single id 15.
        resultDetailsUploadBeans3.clear();
        resultDetailsUploadBeans3.add(resultDetailsUploadBean1515);
    }


    //彻底删除回收站中的某个成果
    private void destroyFromRecycle(int position) {
        ids1s1 = new ArrayList<>();
        //全部的ID
        int size1 = list.size();
        // Collects every id currently in `list`, not just the chosen one, for use in the failure
        // branch.
        for (int i = 0; i < size1; i++) {
            ids1s1.add(list.get(i).getId());
        }

        //单一的ID
        PostResultBean deleteResult = list.get(position);
        // The flag is set to QUERY_IS_NOT_DELETE on the bean before it is sent.
        deleteResult.setIsDelete(Contants.QUERY_IS_NOT_DELETE);
        YkySubscribes.destroyResetFromRecycle(token, deleteResult.getId(), deleteResult, new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
            @Override
            public void onSuccess(ResResultTypeBean data) {
                queryResultByTypea("15");
            }

            @Override
            public void onFail(int errCode, String errMsg) {

                Log.e("TAG", "清空的返回数据：data----" + errCode + "----------" + errMsg);

                if (errMsg.equals("Null is not a valid element")) {
                    ToastUtils.getInstance().showTextToast(activity, "删除成功");
                    queryResultByTypea("15");
                    resultslistpageAdapter.notifyDataSetChanged();

                } else {
                    String bodys = GsonUtil.GsonString(ids1s1);
                    AcquisitionFailed.getChangephonenumber("https://app.example/clab/api/batch/result", token, bodys);
                }
            }
        }));
    }


    /**
     * 数据(根据分类查询成果)
     *
     * @param type
     */
    private void queryResultByType(String type) {
        if (!type.equals("15")) {
            YkySubscribes.queryResultByType(token, type, 1, 10, "1", "0", new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
                @Override
                public void onSuccess(ResResultTypeBean data) {
                    int size = data.getList().size();
                    resultslistpageshu.setVisibility(View.VISIBLE);
                    Log.e("TAG", "草稿的条目数：" + size);

                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    resultslistpageshu.setVisibility(View.GONE);
                    Log.e("TAG", "成果详情页:" + errMsg);

                }
            }));
        }
    }


    /**
     * 根据分类查询成果列表，15为回收站
     *
     * @param type
     */
    private void queryResultByTypea(String type) {
        Log.e("TAG", "我穿的参数" + type);
        if (type.equals("15")) {
            YkySubscribes.queryResultByType(token, null, 1, 100, null, "1",
                    new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
                        @Override
                        public void onSuccess(ResResultTypeBean data) {
                            // Clear and addAll keep the adapter's reference valid while the
                            // contents are replaced.
                            list.clear();
                            list.addAll(data.getList());
                            resultslistpageAdapter.notifyDataSetChanged();
                            resultslistpagerecycler.setVisibility(View.VISIBLE);

                            resultslistpage_null.setVisibility(View.GONE);
                            // In the bin the add button stays hidden, whether or not the list is
                            // empty.
                            resultslistpageadd.setVisibility(View.GONE);

                            resultslistpagerecyclertext.setVisibility(View.VISIBLE);

                            // With zero items the badge is left as it was. With, for example, 3
                            // items it reads "3".
                            if (data.getList().size() != 0) {
                                resultslistpagenames.setVisibility(View.VISIBLE);
                                resultslistpagenames.setText(data.getList().size() + "");
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            resultslistpagenames.setVisibility(View.GONE);
                            ViseLog.d("分类查询成果失败：");
                             //该分类没有任何数据，相应item的样式应跟[创建]样式一致
                            list.clear();
                            resultslistpageAdapter.notifyDataSetChanged();
                            resultslistpagerecycler.setVisibility(View.GONE);
                            resultslistpagerecyclertext.setVisibility(View.GONE);

                            resultslistpage_null.setVisibility(View.VISIBLE);
                            resultslistpageadd.setVisibility(View.GONE);
                        }
                    }));

        } else {
            // Normal category branch: the same paging as the bin branch, with the category id
            // passed as the type.
            YkySubscribes.queryResultByType(token, type, 1, 100, "0", "0",
                    new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
                @Override
                public void onSuccess(ResResultTypeBean data) {
                    resultslistpagerecyclertext.setVisibility(View.VISIBLE);
                    list.clear();
                    list.addAll(data.getList());
                    resultslistpageAdapter.notifyDataSetChanged();

                    String s = GsonUtil.GsonString(data);
                    Log.e("TAG", "成果详情页:" + s);

                    resultslistpagerecycler.setVisibility(View.VISIBLE);
                    resultslistpagerecyclertext.setVisibility(View.VISIBLE);

                    resultslistpage_null.setVisibility(View.GONE);
                    resultslistpageadd.setVisibility(View.GONE);
                    // A successful category load also empties the search box. Setting text does
                    // not fire the editor action, so this causes no extra search.
                    resultslistpage_search.setText("");
                    if (data.getList().size() != 0) {
                        resultslistpagenames.setVisibility(View.VISIBLE);
                        resultslistpagenames.setText(data.getList().size() + "");
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ViseLog.d("分类查询成果失败：");
                    resultslistpagenames.setVisibility(View.GONE);
                    resultslistpagerecycler.setVisibility(View.GONE);
                    resultslistpagerecyclertext.setVisibility(View.GONE);

                    resultslistpage_null.setVisibility(View.VISIBLE);
                    // The add button appears in the empty state only when the title does not end
                    // with "回收站", so an empty bin offers no upload.
                    if (resultslistpagename.getText().toString().endsWith("回收站")) {
                        resultslistpageadd.setVisibility(View.GONE);
                    } else {
                        resultslistpageadd.setVisibility(View.VISIBLE);
                    }
                }
            }));
        }
    }


    //恢复
    private void removeToOrResetFromRecycle(final int position) {
        LoadingCustom.showprogress(ResultslistpageActivity.this, "正在加载", true);
        PostResultBean deleteResult = list.get(position);
        deleteResult.setIsDelete(Contants.QUERY_IS_NOT_DELETE);
        YkySubscribes.removeToOrResetFromRecycle(token, deleteResult.getId(), deleteResult, new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
            @Override
            public void onSuccess(ResResultTypeBean data) {
                // Reads the name from `list` at callback time to build the toast, for example "X"
                // gives "\"X\"已恢复".
                ToastUtils.getInstance().showTextToast(activity, "\"" + list.get(position).getName() + "\"已恢复");
                //恢复后重新拉取回收站列表数据，以更新item数据
                queryResultByTypea("15");
                // This refresh redraws the current list right away. The reload started above
                // notifies the adapter again when its response arrives.
                resultslistpageAdapter.notifyDataSetChanged();
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ViseLog.d("删除失败:");

                //重新拉取回收站列表数据，以更新item数据
                queryResultByTypea("15");
                resultslistpageAdapter.notifyDataSetChanged();
                LoadingCustom.dismissprogress();
            }
        }));
    }


    //清空回收站的成果
    private void clearFromRecycle() {

        if (list.isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("没有可清理的数据");
        } else {

            ids1 = new ArrayList<>();
            //全部的ID
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ids1.add(list.get(i).getId());
            }

            // The callback type is String, unlike the other bin requests, which use
            // ResResultTypeBean.
            YkySubscribes.clearResetFromRecycle(token, ids1, new YipuApiCallbackSubscriber<>(new YipuCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Log.e("TAG", "data:" + data);

                    queryResultByTypea("15");
                    resultslistpageAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(int errCode, String errMsg) {

                    Log.e("TAG", "清空的返回数据：data----" + errCode + "----------" + errMsg);

                    if (errMsg.equals("End of input at line 1 column 1 path $")) {
                        ToastUtils.getInstance().showTextToast(activity, "删除成功");
                        queryResultByTypea("15");
                        resultslistpageAdapter.notifyDataSetChanged();

                    } else {
                        // Any other failure posts the same id list as JSON, with the token,
                        // through AcquisitionFailed.
                        String bodys = GsonUtil.GsonString(ids1);
                        AcquisitionFailed.getChangephonenumber("https://app.example/clab/api/batch/result", token,bodys);
                    }
                }
            }));
        }
    }

    /**
     * 分享功能
     *
     * @param list
     * @param position
     * @param types    类型名称
     */
    private void actionShare(final ArrayList<PostResultBean> list, final int position, final String types) {

        new QMUIBottomSheet.BottomGridSheetBuilder(activity)
                .setButtonText("取消分享")
                .addItem(R.mipmap.icon_more_operation_share_friend, "微信好友", 0, 0)
                .addItem(R.mipmap.icon_more_operation_share_moment, "微信朋友圈", 1, 0)
                .addItem(R.mipmap.icon_more_operation_share_qq, "QQ", 2, 0)
                .addItem(R.mipmap.icon_more_operation_share_weibo, "新浪微博", 3, 0)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        // The tag set by addItem is read back as an int and picks the share
                        // target.
                        int tag = (int) itemView.getTag();
                        switch (tag) {
                            case 0:
                                ShareUtils.shareWeb(activity, "https://app.example/clab/auth/pages/result/" + list.get(position).getId(), types + "：" + list.get(position).getName() + ".pdf", "我分享了一篇" + types + ",请点击查看", SHARE_MEDIA.WEIXIN);
                                break;

                            case 1:
                                ShareUtils.shareWeb(activity, "https://app.example/clab/auth/pages/result/" + list.get(position).getId(), types + "：" + list.get(position).getName() + ".pdf", "我分享了一篇" + types + ",请点击查看", SHARE_MEDIA.WEIXIN_CIRCLE);
                                break;

                            case 2:
                                ShareUtils.shareWeb(activity, "https://app.example/clab/auth/pages/result/" + list.get(position).getId(), types + "：" + list.get(position).getName() + ".pdf", "我分享了一篇" + types + ",请点击查看", SHARE_MEDIA.QQ);
                                break;

                            case 3:
                                ShareUtils.shareWeb(activity, "https://app.example/clab/auth/pages/result/" + list.get(position).getId(), types + "：" + list.get(position).getName() + ".pdf", "我分享了一篇" + types + ",请点击查看", SHARE_MEDIA.SINA);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .build()
                .show();

    }


    /**
     * 编辑
     *
     * @param dataInfo 要编辑的成果
     */
    private void actionEdit(final PostResultBean dataInfo) {
        //删除之前保存的照片
        File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
        BitmapUtils.deleteFiletwo(file);
        Hawk.delete("demo1");
        // Removing all sticky events first stops pictures from an earlier edit or upload reaching
        // this screen.
        EventBus.getDefault().removeAllStickyEvents();

        // The screen and its title come from the result's own type, not from the page title, so a
        // result is always edited in the form of its own type.
        int id = dataInfo.getType().getId();
        String title = dataInfo.getType().getName();

        if (dataInfo.getPictures() != null && !dataInfo.getPictures().isEmpty()) {
            List<PostResultPictureBean> pictureList = dataInfo.getPictures();
            ViseLog.d("发送的图片数据:  " + GsonUtil.GsonString(pictureList));
            EventBus.getDefault().postSticky(new EditPicturesEvent(pictureList));
        }

        // Ids 1 to 14 map to one upload screen each, in the same order as the category ids in
        // getdata. Any other id only shows a toast.
        switch (id) {
            case 1:
                //课题
                UploadSubjectResultsActivity.start(activity, title, dataInfo);
                break;

            case 2:
                //论文
                UploadPaperResultsActivity.start(activity, title, dataInfo);
                break;

            case 3:
                //著作
                UploadBookResultsActivity.start(activity, title, dataInfo);
                break;

            case 4:
                //获奖
                UploadAwardResultsActivity.start(activity, title, dataInfo);
                break;

            case 5:
                //专利
                UploadPatentResultsActivity.start(activity, title, dataInfo);
                break;

            case 6:
                // 研究报告
                UploadReportResultsActivity.start(activity, title, dataInfo);
                break;

            case 7:
                // 鉴定成果
                UploadIdentificationResultsActivity.start(activity, title, dataInfo);
                break;

            case 8:
                // "艺术作品"
                UploadArtworkResultsActivity.start(activity, title, dataInfo);
                break;

            case 9:
                // "著作权"
                UploadCopyrightResultsActivity.start(activity, title, dataInfo);
                break;

            case 10:
                // "标准"
                UploadStandardResultsActivity.start(activity, title, dataInfo);
                break;

            case 11:
                // "药证"
                UploadDrugCertificateResultsActivity.start(activity, title, dataInfo);
                break;

            case 12:
                // "新品种"
                UploadNewVarietiesResultsActivity.start(activity, title, dataInfo);
                break;

            case 13:
                // "档案资料"
                UploadArchivesResultsActivity.start(activity, title, dataInfo);
                break;

            case 14:
                // "其他成果"
                UploadOtherResultsActivity.start(activity, title, dataInfo);
                break;

            default:
                com.blankj.utilcode.util.ToastUtils.showShort("没有对应的选项");
                break;
        }
    }


    /**
     * Opens an empty upload form for the current category. It clears the cropped-photo folder,
     * "demo1" and "capture_images", then posts an empty sticky EditPicturesEvent. A newer sticky
     * event of the same class replaces the older one, so the form starts with no pictures. The
     * category id comes from matching the title against "key_result_names". Ids 1 to 14 open the
     * matching screen with the title and 10.
     */
    public void getshangchuan() {

        //删除之前保存的照片
        File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
        BitmapUtils.deleteFiletwo(file);
        Hawk.delete("demo1");

        // Deletes the cached captures and then reads the key back to log it. Any exception from
        // the read is only logged.
        try{
            Hawk.delete("capture_images");

            List<String> strings = Hawk.get("capture_images");
            for (int i = 0; i < strings.size(); i++) {
                Log.e("TAG", "---------" + strings.get(i).toString());
            }
        }catch (Exception e){
            Log.e("TAG", "----"+e.toString());
        }


        //删除之前保存的图片
        List<PostResultPictureBean> pictureList = new ArrayList<>();
        EventBus.getDefault().postSticky(new EditPicturesEvent(pictureList));

        try {
            List<ResultCountsBean> countsList = Hawk.get("key_result_names");
            for (int i = 0; i < countsList.size(); i++) {
                String s = resultslistpagename.getText().toString();
                if (s.equals(countsList.get(i).getName())) {
                    ids = countsList.get(i).getId();
                }
            }

            // If no name matched and ids is still null, parseInt throws NumberFormatException. The
            // catch below absorbs it and no screen opens.
            int typeValue = Integer.parseInt(ids);

            switch (typeValue) {
                case 1:
                    //课题
                    UploadSubjectResultsActivity.start(activity, resultslistpagename.getText().toString(), 10);
                    break;

                case 2:
                    //论文
                    UploadPaperResultsActivity.start(activity, resultslistpagename.getText().toString(), 10);
                    break;

                case 3:
                    //著作
                    UploadBookResultsActivity.start(activity, resultslistpagename.getText().toString(), 10);
                    break;

                case 4:
                    //获奖
                    UploadAwardResultsActivity.start(activity, resultslistpagename.getText().toString(), 10);
                    break;

                case 5:
                    //专利
                    UploadPatentResultsActivity.start(activity, resultslistpagename.getText().toString(), 10);
                    break;

                case 6:
                    // 研究报告
                    UploadReportResultsActivity.start(activity, resultslistpagename.getText().toString(), 10);
                    break;

                case 7:
                    // 鉴定成果
                    UploadIdentificationResultsActivity.start(activity, resultslistpagename.getText().toString(), 10);
                    break;

                case 8:
                    // "艺术作品"
                    UploadArtworkResultsActivity.start(activity, resultslistpagename.getText().toString(), 10);
                    break;

                case 9:
                    // "著作权"
                    UploadCopyrightResultsActivity.start(activity, resultslistpagename.getText().toString(), 10);
                    break;

                case 10:
                    // "标准"
                    UploadStandardResultsActivity.start(activity, resultslistpagename.getText().toString(), 10);
                    break;

                case 11:
                    // "药证"
                    UploadDrugCertificateResultsActivity.start(activity, resultslistpagename.getText().toString(), 10);
                    break;

                case 12:
                    // "新品种"
                    UploadNewVarietiesResultsActivity.start(activity, resultslistpagename.getText().toString(), 10);
                    break;

                case 13:
                    // "档案资料"
                    UploadArchivesResultsActivity.start(activity, resultslistpagename.getText().toString(), 10);
                    break;

                case 14:
                    // "其他成果"
                    UploadOtherResultsActivity.start(activity, resultslistpagename.getText().toString(), 10);
                    break;

                default:
                    com.blankj.utilcode.util.ToastUtils.showShort("没有对应的选项");
                    break;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


    }


    //删除
    private void actionDelete(final int position, final List<PostResultBean> list) {
        IOSDialog.Builder builder = new IOSDialog.Builder(activity);
        builder.setTitle("温馨提示");
        builder.setMessage(
                "删除文件后如需恢复,\n可进入回收站对文件进行恢复");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeResultToRecycler(position, list);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }


    /**
     * 删除某个成果
     *
     * @param position
     */
    private void removeResultToRecycler(final int position, final List<PostResultBean> list) {
        LoadingCustom.showprogress(ResultslistpageActivity.this, "正在加载", true);
        PostResultBean deleteResult = list.get(position);
        deleteResult.setIsDelete(Contants.QUERY_IS_DELETE);

        //删除该条条目
        list.remove(position);
        resultslistpageAdapter.notifyDataSetChanged();

        YkySubscribes.removeToOrResetFromRecycle(token, deleteResult.getId(), deleteResult, new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
            @Override
            public void onSuccess(ResResultTypeBean data) {
                ToastUtils.getInstance().showTextToast(activity, "删除成功");
                //删除完该条数据后，需要重新拉取列表数据，以更新item数据
                List<ResultCountsBean> countsList = Hawk.get("key_result_names");
                for (int i = 0; i < countsList.size(); i++) {
                    if (resultslistpagename.getText().toString().equals(countsList.get(i).getName())) {
                        strname = countsList.get(i).getId() + "";
                        queryResultByTypea(strname);
                    }
                }

                LoadingCustom.dismissprogress();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed delete clears the delete flag and puts the row back, dismisses the
                // progress dialog and shows a toast.
                deleteResult.setIsDelete(Contants.QUERY_IS_NOT_DELETE);
                list.add(position, deleteResult);
                resultslistpageAdapter.notifyDataSetChanged();
                LoadingCustom.dismissprogress();
                ViseLog.d("删除失败:");
                ToastUtils.getInstance().showTextToast(activity, "删除失败，请稍后再试");
            }
        }));
    }

    /**
     * 根据名称查询成果
     */
    public void getsousuo(String name, int type) {
        if (type == 15) {
            YkySubscribes.getsousuots(token, name, 1, 1, 100, new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
                @Override
                public void onSuccess(ResResultTypeBean data) {
                    list.clear();
                    list.addAll(data.getList());
                    resultslistpageAdapter.notifyDataSetChanged();
                    resultslistpagerecycler.setVisibility(View.VISIBLE);

                    resultslistpage_null.setVisibility(View.GONE);
                    resultslistpageadd.setVisibility(View.GONE);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    Log.e("TAG", "失败-------" + errMsg);
                    //该分类没有任何数据，相应item的样式应跟[创建]样式一致
                    list.clear();
                    resultslistpageAdapter.notifyDataSetChanged();
                    resultslistpagerecycler.setVisibility(View.GONE);
                    resultslistpagerecyclertext.setVisibility(View.GONE);

                    resultslistpage_null.setVisibility(View.VISIBLE);
                    if (resultslistpagename.getText().toString().endsWith("回收站")) {
                        resultslistpageadd.setVisibility(View.GONE);
                    } else {
                        resultslistpageadd.setVisibility(View.VISIBLE);
                    }
                }
            }));

        } else {
            // Non-bin search: the category number is passed as the type, along with 0, 0, 1, 999.
            YkySubscribes.getsousuot(token, name, type, 0, 0, 1, 999, new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
                @Override
                public void onSuccess(ResResultTypeBean data) {
                    list.clear();
                    list.addAll(data.getList());
                    resultslistpageAdapter.notifyDataSetChanged();
                    resultslistpagerecycler.setVisibility(View.VISIBLE);

                    resultslistpage_null.setVisibility(View.GONE);
                    resultslistpageadd.setVisibility(View.GONE);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    Log.e("TAG", "失败-------" + errMsg);
                    //该分类没有任何数据，相应item的样式应跟[创建]样式一致
                    list.clear();
                    resultslistpageAdapter.notifyDataSetChanged();
                    resultslistpagerecycler.setVisibility(View.GONE);
                    resultslistpagerecyclertext.setVisibility(View.GONE);

                    resultslistpage_null.setVisibility(View.VISIBLE);
                    // Same check as in queryResultByTypea: an empty search in the bin never offers
                    // an upload.
                    if (resultslistpagename.getText().toString().endsWith("回收站")) {
                        resultslistpageadd.setVisibility(View.GONE);
                    } else {
                        resultslistpageadd.setVisibility(View.VISIBLE);
                    }
                }
            }));
        }

    }


    /**
     * 获取总成果数据
     */
    public void getTotaData() {
        YkySubscribes.getResultCounts(token, new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultCountsBean>() {
            @Override
            public void onSuccess(ResResultCountsBean data) {
                String sresultslistpagename = resultslistpagename.getText().toString();
                for (int i = 0; i < data.getList().size(); i++) {
                    if (data.getList().get(i).getName().equals(sresultslistpagename)) {
                        //等于0就不去设置数目
                        if (!data.getList().get(i).getCounts().equals("0")) {
                            resultslistpagenames.setText(data.getList().get(i).getCounts() + "");
                        }
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                resultslistpagenames.setVisibility(View.GONE);
                ViseLog.d("成果数目获取失败: " + errCode);
            }
        }));
    }


    /**
     * Forwards the result to UMShareAPI so the share library receives the outcome of the share
     * screen it started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}

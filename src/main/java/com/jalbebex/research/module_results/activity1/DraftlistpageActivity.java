/*
 * Lists the results of one category, taken from a ResultCountsBean passed in the intent, and sends
 * the user to the matching upload screen to add a new entry or edit an existing one. initView
 * reads the bean, wires the clicks and starts the first query. queryResultByType fills the shared
 * list that the adapter shows, and it also sets the title and the empty view. The adapter
 * callbacks lead to edit, delete and share. Before an upload screen opens, state shared through
 * Hawk keys and EventBus sticky events is reset, and onResume fetches the list again each time the
 * screen comes back.
 */
package com.jalbebex.research.module_results.activity1;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.common.Contants;
import com.jalbebex.research.module_media_revert.routine.BitmapUtils;
import com.jalbebex.research.module_results.activity.UploadOtherResultsActivity;
import com.jalbebex.research.module_results.activity.UploadPaperResultsActivity;
import com.jalbebex.research.module_results.adapter1.ResultslistpageAdapter;
import com.jalbebex.research.module_results.bean.AssociationBean;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultPictureBean;
import com.jalbebex.research.module_results.bean.ResResultTypeBean;
import com.jalbebex.research.module_results.bean.ResultCountsBean;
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
import com.jalbebex.research.widget.IOSDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//草稿结果列表页
public class DraftlistpageActivity extends BaseActivity {
    @BindView(R.id.draftlistpage_return)
    ImageView draftlistpagereturn;
    @BindView(R.id.draftlistpage_name)
    TextView draftlistpagename;
    @BindView(R.id.draftlistpage_recycler)
    XRecyclerView draftlistpagerecycler;
    @BindView(R.id.resultslistpage_null)
    LinearLayout resultslistpagenull;
    @BindView(R.id.draftlistpage_upload)
    TextView draftlistpage_upload;

    /**
     * Page counter for the pull-to-refresh listener. onRefresh resets it to 1 and onLoadMore
     * increments it.
     */
    private int load = 1;
    /**
     * Backing list for the adapter. It is changed in place (clear, addAll, remove) and each change
     * is followed by notifyDataSetChanged.
     */
    private ArrayList<PostResultBean> list = new ArrayList<>();
    private ResultslistpageAdapter resultslistpageAdapter;
    /**
     * Category from the intent. Its id is sent as the query type and its name is the base of the
     * title and of the upload lookup.
     */
    private ResultCountsBean resultBean;
    /**
     * Category id found by name in getshangchuan. It is a field, so when no stored entry matches
     * it keeps whatever an earlier call set, or null on the first call.
     */
    private String ids ;

    /**
     * Extra key "result" must match the key read in initView, and the bean must be Serializable to
     * travel in the intent.
     */
    public static void start(Context context, ResultCountsBean mResultCountsBean) {
        Intent intent = new Intent(context, DraftlistpageActivity.class);
        intent.putExtra("result", mResultCountsBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main4;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Removes any images left under "capture_images" so the screen starts without earlier
        // captures.
        Hawk.delete("capture_images");
        // The activity needs this extra: without it resultBean is null and the getName call on the
        // next line throws.
        resultBean = (ResultCountsBean) getIntent().getSerializableExtra("result");
        draftlistpagename.setText(resultBean.getName());
        getdianji();
        queryResultByType(resultBean.getId() + "", 1);
        // At this point the title shows the name plus the current size of list. The success
        // callback sets the title again with the fetched count.
        draftlistpagename.setText(resultBean.getName() + list.size());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // The adapter is given this same list instance, and later updates mutate it rather than
        // replacing it.
        resultslistpageAdapter = new ResultslistpageAdapter(activity, list);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        draftlistpagerecycler.setLayoutManager(linearLayoutManager);
        draftlistpagerecycler.setNestedScrollingEnabled(false);
        draftlistpagerecycler.setAdapter(resultslistpageAdapter);
        resultslistpageAdapter.setOnClickLinstener(new ResultslistpageAdapter.onClickLinstener() {
            @Override
            public void setonFenxiang(View v, int positon) {
                actionShare();
            }

            @Override
            public void setonBianji(View v, int positon) {
                // The item's topics go to Hawk under "related_topics". When there are none the key
                // is deleted, so no topics from an earlier item stay stored there.
                List<AssociationBean> topics = list.get(positon).getTopics();
                if (topics == null || topics.size() == 0) {
                    Hawk.delete("related_topics");
                } else {
                    Hawk.put("related_topics", topics);
                }
                // Edits use the tapped item's own type id, not the page category (see actionEdit).
                PostResultBean dataInfo = list.get(positon);
                //针对草稿箱的结果进行编辑
                actionEdit(dataInfo);
            }

            @Override
            public void setonchedishanchu(View v, int positon) {

            }

            @Override
            public void setonShanchu(View v, int positon) {
                // Nothing is removed here: actionDelete first asks for confirmation.
                actionDelete(positon, list);
            }

            @Override
            public void setonhuifu(View v, int positon) {

            }
        });
        draftlistpagerecycler.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // A refresh starts again from page 1. The query callbacks call refreshComplete to
                // stop the header indicator.
                load = 1;
                queryResultByType(resultBean.getId() + "", load);
            }

            @Override
            public void onLoadMore() {
                load++;
                queryResultByType(resultBean.getId() + "", load);
                draftlistpagerecycler.loadMoreComplete();
            }
        });

    }

    @Override
    protected void initData() {

    }

    //点击事件
    public void getdianji() {
        //返回
        draftlistpagereturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //上传result
        draftlistpage_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the upload screen that matches this page's category (see getshangchuan).
                getshangchuan();
            }
        });
    }

    //上传的点击事件
    public void getshangchuan() {
        // 将切图删除
        File fileTwo = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
        // Hands the crop directory on external storage to BitmapUtils before a new upload starts.
        BitmapUtils.deleteFiletwo(fileTwo);
        // 这里都要删除
        Hawk.delete("demo1");
        // A failure while deleting this key is only logged, so the upload flow goes on.
        try {
            Hawk.delete("capture_images");
        } catch (Exception w) {
            Log.e("TAG", "----" + w.toString());
        }
        List<PostResultPictureBean> pictureList = new ArrayList<>();
        // EventBus keeps only the latest sticky event of each type. Posting an empty list replaces
        // pictures left over from an earlier edit, so an upload screen that subscribes later gets
        // no pictures.
        EventBus.getDefault().postSticky(new EditPicturesEvent(pictureList));
        try {
            // Finds the category id by comparing names with the entries stored under
            // "key_result_names". If several names match, the last one wins.
            List<ResultCountsBean> myList = Hawk.get("key_result_names");
            for (int i = 0; i < myList.size(); i++) {
                    String s = resultBean.getName();
                    if (s.equals(myList.get(i).getName())) {
                        ids = myList.get(i).getId();
                    }
            }
            // Example: a stored entry with the same name and id "5" parses to 5, and the switch
            // opens UploadPatentResultsActivity. A null or non-numeric id throws
            // NumberFormatException, which is caught below.
            int a = Integer.parseInt(ids);
            // Ids 1 to 14 map to the same upload screens as in actionEdit. Here the screens get
            // the category name and 10 instead of an existing item.
            switch (a) {
                case 1:
                    //科研课题
                    UploadSubjectResultsActivity.start(activity, resultBean.getName(),10);
                    break;
                case 2:
                    //科研论文
                    UploadPaperResultsActivity.start(activity, resultBean.getName(),10);
                    break;
                case 3:
                    //出版专著
                    UploadBookResultsActivity.start(activity, resultBean.getName(),10);
                    break;
                case 4:
                    //获奖成果
                    UploadAwardResultsActivity.start(activity, resultBean.getName(),10);
                    break;
                case 5:
                    //专利成果
                    UploadPatentResultsActivity.start(activity, resultBean.getName(),10);
                    break;
                case 6:
                    //咨询报告
                    UploadReportResultsActivity.start(activity, resultBean.getName(),10);
                    break;
                case 7:
                    //鉴定成果
                    UploadIdentificationResultsActivity.start(activity, resultBean.getName(),10);
                    break;
                case 8:
                    //艺术作品
                    UploadArtworkResultsActivity.start(activity, resultBean.getName(),10);
                    break;
                case 9:
                    //软件著作权
                    UploadCopyrightResultsActivity.start(activity, resultBean.getName(),10);
                    break;
                case 10:
                    //技术标准
                    UploadStandardResultsActivity.start(activity, resultBean.getName(),10);
                    break;
                case 11:
                    //新药证书
                    UploadDrugCertificateResultsActivity.start(activity, resultBean.getName(),10);
                    break;
                case 12:
                    //新品种
                    UploadNewVarietiesResultsActivity.start(activity, resultBean.getName(),10);
                    break;
                case 13:
                    //科技档案
                    UploadArchivesResultsActivity.start(activity, resultBean.getName(),10);
                    break;
                case 14:
                    //其他
                    UploadOtherResultsActivity.start(activity, resultBean.getName(),10);
                    break;
                default:
                    // An id outside 1 to 14 opens nothing and only shows a toast.
                    ToastUtils.showShort("没有对应的选项");
                    break;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //分类查询数据的方法,请求全部的数据
    private void queryResultByType(String type, int page) {
        // The category id is sent as a string type. Both callbacks update the list, the title and
        // the visibility of the empty view.
        YkySubscribes.queryResultByType(token, type, 1, 100, "1", "0",
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {

                    @Override
                    public void onSuccess(ResResultTypeBean data) {
                        // Clearing before addAll replaces the contents instead of appending.
                        // Example: a category named "Drafts" with 3 returned items gets the title
                        // "Drafts3".
                        list.clear();
                        list.addAll(data.getList());
                        draftlistpagename.setText(resultBean.getName() + list.size());
                        resultslistpageAdapter.notifyDataSetChanged();
                        // The empty-state view is shown when the returned list is empty.
                        resultslistpagenull.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        draftlistpagerecycler.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                        // Stops the refresh indicator once the new data is shown.
                        draftlistpagerecycler.refreshComplete();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ViseLog.d("分类查询成果失败：");
                        // On failure the empty view is shown, the list is hidden and the title
                        // loses its count. The items already in list stay in memory.
                        resultslistpagenull.setVisibility(View.VISIBLE);
                        draftlistpagerecycler.setVisibility(View.GONE);
                        draftlistpagename.setText(resultBean.getName());
                        draftlistpagerecycler.refreshComplete();
                    }

                }));
    }

    //分享
    private void actionShare() {
        new QMUIBottomSheet.BottomGridSheetBuilder(activity)
                .setButtonText("取消分享")
                .addItem(R.mipmap.icon_more_operation_share_friend, "微信好友", 0, 0)
                .addItem(R.mipmap.icon_more_operation_share_moment, "微信朋友圈", 1, 0)
                .addItem(R.mipmap.icon_more_operation_share_qq, "QQ", 2, 0)
                .addItem(R.mipmap.icon_more_operation_share_weibo, "新浪微博", 3, 0)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        // The sheet is dismissed before the choice is handled, so it closes
                        // whichever item was tapped.
                        dialog.dismiss();
                        // Each item's tag is the third argument of addItem above (0 to 3), and the
                        // switch maps it to a share target.
                        int tag = (int) itemView.getTag();
                        switch (tag) {
                            case 0:
                                sharedToFriends();
                                break;
                            case 1:
                                sharedToMoment();
                                break;
                            case 2:
                                sharedToQQ();
                                break;
                            case 3:
                                sharedToWeibo();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .build()
                .show();
    }

    //分享到微信好友
    private void sharedToFriends() {
        ToastUtils.showShort("分享到微信");
    }

    //分享到朋友圈
    private void sharedToMoment() {
        ToastUtils.showShort("分享到朋友圈");
    }

    //分享到QQ
    private void sharedToQQ() {
        ToastUtils.showShort("分享到QQ");
    }

    //分享到微博
    private void sharedToWeibo() {
        ToastUtils.showShort("分享到微博");
    }


    //编辑
    private void actionEdit(PostResultBean dataInfo) {
        // Same cleanup as the upload path. The difference is that all sticky events are removed,
        // not just replaced with an empty picture list.
        File fileTwo = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
        BitmapUtils.deleteFiletwo(fileTwo);
        // 这里都要删除
        Hawk.delete("demo1");
        // This clears sticky events of every type, not only EditPicturesEvent.
        EventBus.getDefault().removeAllStickyEvents();
        // The item's own type decides the screen, so a draft of another type still opens its own
        // editor.
        int id = dataInfo.getType().getId();
        String title = dataInfo.getType().getName();
        // Pictures are posted only when the item has at least one. Otherwise no EditPicturesEvent
        // stays, because all sticky events were removed just above.
        if (dataInfo.getPictures() != null) {
            if (!dataInfo.getPictures().isEmpty()) {
                List<PostResultPictureBean> pictureList = dataInfo.getPictures();
                EventBus.getDefault().postSticky(new EditPicturesEvent(pictureList));
            }
        }

        // Same id-to-screen table as getshangchuan, but each screen gets the title and the
        // existing item so it can edit instead of creating.
        switch (id) {
            case 1:
                //科研课题
                UploadSubjectResultsActivity.start(activity, title, dataInfo);
                break;
            case 2:
                //科研论文
                UploadPaperResultsActivity.start(activity, title, dataInfo);
                break;
            case 3:
                //出版专著
                UploadBookResultsActivity.start(activity, title, dataInfo);
                break;
            case 4:
                //获奖成果
                UploadAwardResultsActivity.start(activity, title, dataInfo);
                break;
            case 5:
                //专利成果
                UploadPatentResultsActivity.start(activity, title, dataInfo);
                break;
            case 6:
                //咨询报告
                UploadReportResultsActivity.start(activity, title, dataInfo);
                break;
            case 7:
                //鉴定成果
                UploadIdentificationResultsActivity.start(activity, title, dataInfo);
                break;
            case 8:
                //艺术作品
                UploadArtworkResultsActivity.start(activity, title, dataInfo);
                break;
            case 9:
                //软件著作权
                UploadCopyrightResultsActivity.start(activity, title, dataInfo);
                break;
            case 10:
                //技术标准
                UploadStandardResultsActivity.start(activity, title, dataInfo);
                break;
            case 11:
                //新药证书
                UploadDrugCertificateResultsActivity.start(activity, title, dataInfo);
                break;
            case 12:
                //新品种
                UploadNewVarietiesResultsActivity.start(activity, title, dataInfo);
                break;
            case 13:
                //科技档案
                UploadArchivesResultsActivity.start(activity, title, dataInfo);
                break;
            case 14:
                //其他
                UploadOtherResultsActivity.start(activity, title, dataInfo);
                break;
            default:
                ToastUtils.showShort("没有对应的选项");
                break;
        }
    }


    //删除
    private void actionDelete(int positon, final List<PostResultBean> list) {
        IOSDialog.Builder builder = new IOSDialog.Builder(activity);
        builder.setTitle("温馨提示");
        // The message says a deleted file can be restored from the recycle bin, which matches the
        // request in removeResultToRecycler that moves the item there.
        builder.setMessage("删除文件后如需恢复,\n可进入回收站对文件进行恢复");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Only the positive button deletes. The negative button has no listener.
                removeResultToRecycler(positon, list);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    //删除请求接口
    private void removeResultToRecycler(int positon, List<PostResultBean> list) {
        // The item is flagged with Contants.QUERY_IS_DELETE and is sent whole in the request body.
        PostResultBean deleteResult = list.get(positon);
        deleteResult.setIsDelete(Contants.QUERY_IS_DELETE);

        // The row is removed from the screen before the server answers, so it disappears at once.
        list.remove(positon);
        resultslistpageAdapter.notifyDataSetChanged();

        // Sends the item's id and the flagged item to the recycle endpoint.
        YkySubscribes.removeToOrResetFromRecycle(token, deleteResult.getId(), deleteResult,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {

                    @Override
                    public void onSuccess(ResResultTypeBean data) {
                        // On success a toast is shown and the list is fetched again, so the screen
                        // matches the server.
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "删除成功");
                        //请求全部的数据
                        queryResultByType(resultBean.getId() + "", 1);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ViseLog.d("删除失败:");
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "删除失败请稍后重试");
                        // On failure the list is also fetched again, so a row removed locally
                        // comes back if the server still returns it.
                        queryResultByType(resultBean.getId() + "", 1);
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back (for example after an upload screen closes), stored
        // captures are cleared and the list is fetched again, so new or edited entries appear.
        Hawk.delete("capture_images");
        queryResultByType(resultBean.getId() + "", 1);
    }
}

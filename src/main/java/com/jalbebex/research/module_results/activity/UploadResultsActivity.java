/*
 * Offers a grid of result categories and opens the matching upload form. initData fills countsList
 * from Hawk storage, and initView reads an optional "camera" extra and builds the RecyclerView,
 * setting every entry's count to "0" before handing the list to ResultsFolderAdapter1.
 * initRecyclerView captures countsList as it stands when initView runs, while initData replaces
 * the field with a new list, so the order of these two calls decides what the grid shows. A tap
 * posts a sticky empty picture event, maps the position to one of fourteen upload screens with the
 * entry's name as title, and closes this screen.
 */
package com.jalbebex.research.module_results.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_results.adapter.ResultsFolderAdapter1;
import com.jalbebex.research.module_results.bean.PostResultPictureBean;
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
import com.jalbebex.research.widget.SimpleToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadResultsActivity extends BaseActivity {
    /**
     * Holds the "camera" extra from the launching intent, or null when none was sent.
     */
    private String camera;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.results_list_rv)
    RecyclerView resultsRv;

    /*数量列表*/
    private List<ResultCountsBean> countsList = new ArrayList<>();
    /*数量列表*/
    private ResultsFolderAdapter1 dyuamicAdapter1;


    /**
     * 跳转 上传成果
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UploadResultsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_results;
    }

    @Override
    protected void initTitleView() {
        toolbar.setMainTitle("上传成果");
        toolbar.setRightTitleText("");
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        try {
            // getStringExtra returns null for a missing key, and any exception is swallowed, so
            // camera simply stays null.
            camera = getIntent().getStringExtra("camera");
        } catch (Exception e) {
        }

        // initRecyclerView sets its own layout managers and replaces this one.
        resultsRv.setLayoutManager(new GridLayoutManager(this, 3));
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // Expects key_result_names to hold a non-empty list. A null value throws
        // NullPointerException, and an empty list makes remove(-1) throw. The element type is unchecked.
        // The last entry is dropped, so the grid shows one category fewer than stored.
        countsList = Hawk.get("key_result_names");
        countsList.remove(countsList.size()-1);

    }



    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // Every entry's count is set to "0" before display, so the grid starts from zero whatever
        // counts the list held; an empty list skips the loop.
        for (int i = 0; i < countsList.size(); i++) {
            countsList.get(i).setCounts("0");
        }
          /*数量列表*/
        dyuamicAdapter1 = new ResultsFolderAdapter1(activity, countsList);
        // This linear manager is overwritten three lines later by a three-column grid; only the
        // last setLayoutManager takes effect.
        resultsRv.setLayoutManager(linearLayoutManager);

        resultsRv.setNestedScrollingEnabled(false);
        resultsRv.setLayoutManager(new GridLayoutManager(activity, 3));
        //设置RecyclerView的分割线
        resultsRv.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        resultsRv.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL));
        resultsRv.setAdapter(dyuamicAdapter1);

        dyuamicAdapter1.setOnClickLinstener(new ResultsFolderAdapter1.onClickLinstener() {
            @Override
            public void setOnClick(View view, int position) {
                // A sticky event stays on the bus after posting, so any subscriber that registers
                // later, such as on the screen started below, still receives this empty picture
                // list.
                List<PostResultPictureBean> pictureList = new ArrayList<>();
                EventBus.getDefault().postSticky(new EditPicturesEvent(pictureList));

                // Reads the countsList field at tap time, which after initData is the Hawk list
                // with its last entry removed. A position outside that list throws before the
                // switch is reached.
                String title = countsList.get(position).getName();
                // Positions are mapped by index, so the stored list order must match these cases.
                // With fourteen entries, position 1 opens the paper form with entry 1's name as
                // title, and position 13 opens the other-results form. Every branch passes the
                // same 11.
                switch (position) {
                    case 0:
                        UploadSubjectResultsActivity.start(activity, title, 11);
                        break;
                    case 1:
                        UploadPaperResultsActivity.start(activity, title, 11);
                        break;
                    case 2:
                        UploadBookResultsActivity.start(activity, title, 11);
                        break;
                    case 3:
                        UploadAwardResultsActivity.start(activity, title, 11);
                        break;
                    case 4:
                        UploadPatentResultsActivity.start(activity, title, 11);
                        break;
                    case 5:
                        UploadReportResultsActivity.start(activity, title, 11);
                        break;
                    case 6:
                        UploadIdentificationResultsActivity.start(activity, title, 11);
                        break;
                    case 7:
                        UploadArtworkResultsActivity.start(activity, title, 11);
                        break;
                    case 8:
                        UploadCopyrightResultsActivity.start(activity, title, 11);
                        break;
                    case 9:
                        UploadStandardResultsActivity.start(activity, title, 11);
                        break;
                    case 10:
                        UploadDrugCertificateResultsActivity.start(activity, title, 11);
                        break;
                    case 11:
                        UploadNewVarietiesResultsActivity.start(activity, title, 11);
                        break;
                    case 12:
                        UploadArchivesResultsActivity.start(activity, title, 11);
                        break;
                    case 13:
                        UploadOtherResultsActivity.start(activity, title, 11);
                        break;
                    // Positions past 13 open nothing and only show a toast.
                    default:
                        ToastUtils.showShort("没有对应的选项");
                        break;
                }
                // finish runs after every branch, including the default, so this chooser closes
                // even when no form was started.
                finish();
            }
        });

    }


}

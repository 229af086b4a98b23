/*
 * Lets the user pick related results from a list fetched by type "1" and hands the picks back. On
 * start it requests up to 999 results of type "1". It marks as selected each one whose id matches
 * an entry cached under the Hawk key "related_topics", or, when that cache is null or empty, an
 * entry in the "listdetail" extra. The list is then shown in a RecyclerView. Confirming overwrites
 * the cache with the picks, posts a TopicEvent and closes the screen, and the select-all checkbox
 * toggles every row through the adapter.
 */
package com.jalbebex.research.module_results.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_results.adapter.RelatedItemAdapter;
import com.jalbebex.research.module_results.bean.AssociationBean;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultTypeBean;
import com.jalbebex.research.module_results.bean.ResResultTypeBean;
import com.jalbebex.research.module_results.event.TopicEvent;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.widget.SimpleToolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RelatedTopicsChoiceActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.item_of_related_view_view)
    RecyclerView  itemRecycler;

    @BindView(R.id.related_select_all_ct)
    CheckBox      checkBox;

    @BindView(R.id.related_sure_selected_tv)
    TextView      uploadSelected;

    @BindView(R.id.activity_relate)
    RelativeLayout activity_relate;
    @BindView(R.id.resultslistpagesss_null)
    LinearLayout resultslistpagesss_null;

    /**
     * Assigned only in initRelatedAdapter after a successful query, so it stays null before the
     * response arrives and after a failed one; both the confirm click and the select-all listener
     * read it.
     */
    private RelatedItemAdapter mAdapter;

    /**
     * Read from the "source_idsource_id" extra and copied into every AssociationBean built on
     * confirm; null when the screen was opened through start(), which adds no extras.
     */
    private String sourceId;

    /**
     * Opens the screen with no extras, so preselection can come only from the Hawk cache.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, RelatedTopicsChoiceActivity.class);
        context.startActivity(intent);
    }
    /**
     * Passes only the source id; with no "listdetail" extra, preselection relies on the Hawk cache
     * alone.
     */
    public static void startt(Context context,String source_id){
        Intent intent = new Intent(context, RelatedTopicsChoiceActivity.class);
        intent.putExtra("source_idsource_id", source_id);
        context.startActivity(intent);
    }

    /**
     * The list travels as a Serializable extra; it is consulted for preselection only when the
     * "related_topics" cache is null or empty.
     */
    public static void starts(Context context,String source_id,List<AssociationBean> listdetail){
        Intent intent = new Intent(context, RelatedTopicsChoiceActivity.class);
        intent.putExtra("source_idsource_id", source_id);
        intent.putExtra("listdetail",(Serializable) listdetail);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_related_topics_choice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        //默认按类型"1"查询
        queryResultByType("1");

        // The query above is asynchronous, so this listener and sourceId are set before its
        // callback builds the adapter.
        checkBox.setOnCheckedChangeListener(this);

        //传递过来的sourceId
        sourceId = getIntent().getStringExtra("source_idsource_id");

        uploadSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PostResultTypeBean> beanList = mAdapter.getAllSelectedItem();

                List<AssociationBean> associationBeans = new ArrayList<>();

                // Each selected item becomes one AssociationBean carrying only its id and name
                // plus the shared sourceId; for example, two picks with ids "7" and "9" give two
                // beans with the same source id.
                for(int i = 0; i < beanList.size(); i++){
                    AssociationBean associationBean = new AssociationBean();
                    AssociationBean.ResultBean resultBean = new AssociationBean.ResultBean();
                    resultBean.setId(beanList.get(i).getId());
                    resultBean.setName(beanList.get(i).getName());
                    associationBean.setResult(resultBean);
                    associationBean.setSource_id(sourceId);

                    associationBeans.add(associationBean);
                }
                // Replaces the whole cached list, so unpicked items drop out, and the next opening
                // of this screen preselects from this list instead of from "listdetail".
                Hawk.put("related_topics", associationBeans);
                ViseLog.d("关联课题: " + GsonUtil.GsonString(associationBeans));

                // Subscribers get the selected PostResultTypeBean list itself, not the
                // AssociationBean copies cached above.
                EventBus.getDefault().post(new TopicEvent(beanList));
                ViseLog.d("选中项: " + GsonUtil.GsonString(beanList));
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        toolbar.setMainTitle("关联课题");
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /******************************
     * 按分类查询成果列表
     *******************************/
    private void queryResultByType(String type) {
        // Page 1 with a page size of 999 fetches the whole category in one request, as long as it
        // has no more than 999 entries.
        YkySubscribes.queryResultByType(token, type, 1, 999, "0", "0", new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
                @Override
                public void onSuccess(ResResultTypeBean data) {
                    initRelatedAdapter(data.getList());

                    resultslistpagesss_null.setVisibility(View.GONE);
                    activity_relate.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // On failure the empty-state layout replaces the content and no adapter is
                    // created.
                    resultslistpagesss_null.setVisibility(View.VISIBLE);
                    activity_relate.setVisibility(View.GONE);

                    ViseLog.d("分类查询成果失败：");
                }
            }));

    }
    /*****************************************
     * 初始化关联课题适配器，并标记已关联的课题为选中
     ******************************************/
    private void initRelatedAdapter(List<PostResultBean> list) {
        Log.e("TAG","关联的元数据："+GsonUtil.GsonString(list));
        try {
            List<AssociationBean> resultBeans = Hawk.get("related_topics");//结果离线数据
            // The cache takes precedence: the intent list is used only when nothing, or an empty
            // list, is cached.
            if (resultBeans == null|| resultBeans.size() == 0){
                List<AssociationBean> associationBeans = (List<AssociationBean>) getIntent().getSerializableExtra("listdetail");
                if (associationBeans != null && associationBeans.size() != 0) {
                    for (int j = 0; j < list.size(); j++) {
                        for (int i = 0; i < associationBeans.size(); i++) {
                            // Ids are compared as strings, because appending "" turns the result
                            // id into text, so a numeric 7 matches "7"; a row is only ever set to
                            // selected here, never cleared.
                            if (list.get(j).getId().equals(associationBeans.get(i).getResult().getId() + "")) {
                                list.get(j).setSubjectSelected(true);
                            }
                        }
                    }
                }
            }else {
                for (int j = 0; j < list.size(); j++) {
                    for (int i = 0; i < resultBeans.size(); i++) {
                        if (list.get(j).getId().equals(resultBeans.get(i).getResult().getId() + "")) {
                            list.get(j).setSubjectSelected(true);
                        }
                    }
                }
            }

        }catch (Exception e){
            // Any exception, such as a null id, is only logged; rows marked before it keep their
            // flag, and the adapter below is still built.
            Log.e("TAG","看看都是什么值"+ e.toString());
        }


            itemRecycler.setLayoutManager(new LinearLayoutManager(this));
            // The adapter is recreated from the same list whose selection flags were just set, so
            // those flags decide the initial checks.
            mAdapter = new RelatedItemAdapter(R.layout.related_item_layout, list);
            itemRecycler.setAdapter(mAdapter);


    }

    /////////////////////////////////////////////
    //   全选/全不选
    ////////////////////////////////////////////
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Pushes the checkbox state onto every row, discarding individual choices.
        mAdapter.setAllItemSelectState(isChecked);
    }
}

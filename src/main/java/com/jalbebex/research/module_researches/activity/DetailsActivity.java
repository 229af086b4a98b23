/*
 * Shows one project record as a read-only screen of labelled text fields. The record arrives as a
 * Serializable intent extra under the key "xiangqing", which ProjectActivity supplies when a list
 * row is tapped. initView reads that extra and makes the back control finish the activity. It then
 * sets the title and fills fourteen label-value pairs. Each value view shows "-" when its field is
 * the empty string and shows the field text otherwise. The views must already be bound by
 * DetailsActivity_ViewBinding before initView touches them.
 */
package com.jalbebex.research.module_researches.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_results.bean1.SynchronizeBean;

/**
 * Fields come in pairs: the name ending in an extra "s" is the label view and the name without it
 * holds the value. activity_details_title has no label and activity_details_return is the back
 * control.
 */
public class DetailsActivity extends BaseActivity {
    @BindView(R.id.activity_details_return)
    TextView activity_details_return;
    @BindView(R.id.activity_details_title)
    TextView activity_details_title;
    @BindView(R.id.activity_details_name)
    TextView activity_details_name;
    @BindView(R.id.activity_details_names)
    TextView activity_details_names;
    @BindView(R.id.activity_details_name_publication_name)
    TextView activity_details_name_publication_name;
    @BindView(R.id.activity_details_name_publication_names)
    TextView activity_details_name_publication_names;
    @BindView(R.id.activity_details_name_inclusion_search)
    TextView activity_details_name_inclusion_search;
    @BindView(R.id.activity_details_name_inclusion_searchs)
    TextView activity_details_name_inclusion_searchs;
    @BindView(R.id.activity_details_release_time)
    TextView activity_details_release_time;
    @BindView(R.id.activity_details_release_times)
    TextView activity_details_release_times;
    @BindView(R.id.activity_details_page_number)
    TextView activity_details_page_number;
    @BindView(R.id.activity_details_page_numbers)
    TextView activity_details_page_numbers;
    @BindView(R.id.activity_details_ranking)
    TextView activity_details_ranking;
    @BindView(R.id.activity_details_rankings)
    TextView activity_details_rankings;
    @BindView(R.id.activity_details_author)
    TextView activity_details_author;
    @BindView(R.id.activity_details_authors)
    TextView activity_details_authors;
    @BindView(R.id.activity_details_tmpact_factor)
    TextView activity_details_tmpact_factor;
    @BindView(R.id.activity_details_tmpact_factors)
    TextView activity_details_tmpact_factors;
    @BindView(R.id.activity_details_issn)
    TextView activity_details_issn;
    @BindView(R.id.activity_details_issns)
    TextView activity_details_issns;
    @BindView(R.id.activity_details_cn)
    TextView activity_details_cn;
    @BindView(R.id.activity_details_cns)
    TextView activity_details_cns;
    @BindView(R.id.activity_details_reference)
    TextView activity_details_reference;
    @BindView(R.id.activity_details_references)
    TextView activity_details_references;
    @BindView(R.id.activity_details_types)
    TextView activity_details_types;
    @BindView(R.id.activity_details_typess)
    TextView activity_details_typess;
    @BindView(R.id.activity_details_magazine)
    TextView activity_details_magazine;
    @BindView(R.id.activity_details_magazines)
    TextView activity_details_magazines;
    @BindView(R.id.activity_details_work_together)
    TextView activity_details_work_together;
    @BindView(R.id.activity_details_work_togethers)
    TextView activity_details_work_togethers;
    /**
     * Placeholder only; initView replaces it with the object from the intent, and every getter
     * call below reads that replacement.
     */
    private SynchronizeBean.BodyBean.DataBean dataBean=new SynchronizeBean.BodyBean.DataBean();

    /**
     * Returns the layout that must contain every R.id that DetailsActivity_ViewBinding looks up,
     * or binding fails before initView runs.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
         // The cast expects the extra stored under "xiangqing" to be a DataBean; all display code
         // below reads from the object assigned here.
         dataBean =(SynchronizeBean.BodyBean.DataBean) getIntent().getSerializableExtra("xiangqing");

        // The back control just closes this screen, returning to whichever activity started it.
        activity_details_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both checks hold exactly when the name is the empty string, so "" shows "-" while any
        // other text, even " ", is shown unchanged; every pair below uses the same test.
        if (dataBean.getName().length()==0&&dataBean.getName().equals("")){
            activity_details_title.setText("-");
        }else {
            activity_details_title.setText(dataBean.getName());
        }

        // Label text is set in code, so the label views need no text in the layout; each label is
        // set just before its value.
        activity_details_names.setText("项目名称：");
        // The first pair shows the same name as the title, using the same empty-string rule.
        if (dataBean.getName().length()==0&&dataBean.getName().equals("")){
            activity_details_name.setText("-");
        }else {
            activity_details_name.setText(dataBean.getName());
        }
        activity_details_name_publication_names.setText("项目性质：");
        if (dataBean.getProjectClass().length()==0&&dataBean.getProjectClass().equals("")){
            activity_details_name_publication_name.setText("-");
        }else {
            activity_details_name_publication_name.setText(dataBean.getProjectClass());
        }
        activity_details_name_inclusion_searchs.setText("项目编号：");
        if (dataBean.getCode().length()==0&&dataBean.getCode().equals("")){
            activity_details_name_inclusion_search.setText("-");
        }else {
            activity_details_name_inclusion_search.setText(dataBean.getCode());
        }
        activity_details_release_times.setText("负责人：");
        if (dataBean.getChargerName().length()==0&&dataBean.getChargerName().equals("")){
            activity_details_release_time.setText("-");
        }else {
            activity_details_release_time.setText(dataBean.getChargerName());
        }
        activity_details_page_numbers.setText("所属单位：");
        if (dataBean.getUnitId().length()==0&&dataBean.getUnitId().equals("")){
            activity_details_page_number.setText("-");
        }else {
            activity_details_page_number.setText(dataBean.getUnitId());
        }
        activity_details_rankings.setText("全部作者:");
        if (dataBean.getAllMember().length()==0&&dataBean.getAllMember().equals("")){
            activity_details_ranking.setText("-");
        }else {
            activity_details_ranking.setText(dataBean.getAllMember());
        }
        activity_details_authors.setText("项目分类：");
        if (dataBean.getProjectTypeName().length()==0&&dataBean.getProjectTypeName().equals("")){
            activity_details_author.setText("-");
        }else {
            activity_details_author.setText(dataBean.getProjectTypeName());
        }
        activity_details_tmpact_factors.setText("项目级别：");
        if (dataBean.getProjectLevelId().length()==0&&dataBean.getProjectLevelId().equals("")){
            activity_details_tmpact_factor.setText("-");
        }else {
            activity_details_tmpact_factor.setText(dataBean.getProjectLevelId());
        }
        activity_details_issns.setText("项目来源单位：");
        if (dataBean.getProjectTier().length()==0&&dataBean.getProjectTier().equals("")){
            activity_details_issn.setText("-");
        }else {
            activity_details_issn.setText(dataBean.getProjectTier());
        }
        activity_details_cns.setText("项目状态：");
        if (dataBean.getProjectStatusId().length()==0&&dataBean.getProjectStatusId().equals("")){
            activity_details_cn.setText("-");
        }else {
            activity_details_cn.setText(dataBean.getProjectStatusId());
        }
        activity_details_references.setText("立项日期：");
        if (dataBean.getAuthorizeDate().length()==0&&dataBean.getAuthorizeDate().equals("")){
            activity_details_reference.setText("-");
        }else {
            activity_details_reference.setText(dataBean.getAuthorizeDate());
        }
        activity_details_typess.setText("计划结项日期：");
        if (dataBean.getPlanEndDate().length()==0&&dataBean.getPlanEndDate().equals("")){
            activity_details_types.setText("-");
        }else {
            activity_details_types.setText(dataBean.getPlanEndDate());
        }
        activity_details_magazines.setText("批准经费：");
        // A non-empty fee gets the suffix "万" appended, so "12.5" is shown as "12.5万"; an empty
        // fee shows a bare "-" with no suffix.
        if (dataBean.getFeeAuthorize().length()==0&&dataBean.getFeeAuthorize().equals("")){
            activity_details_magazine.setText("-");
        }else {
            activity_details_magazine.setText(dataBean.getFeeAuthorize()+"万");
        }
        activity_details_work_togethers.setText("备注：");
        // Last pair; after it every bound view has been given text.
        if (dataBean.getNote().length()==0&&dataBean.getNote().equals("")){
            activity_details_work_together.setText("-");
        }else {
            activity_details_work_together.setText(dataBean.getNote());
        }

    }

    /**
     * Left empty because all content comes from the intent extra read in initView.
     */
    @Override
    protected void initData() {

    }

}

/*
 * Shows the SortBean list received in the "bianji" intent extra in a vertical RecyclerView through
 * ResultSortEditAdapter. When the view bound to material_sort_delete is tapped, it returns that
 * list under "shanchuhou" with RESULT_OK. initView reads the extra before wiring clicks and
 * building the list, so the adapter is created with the received list. The cancel and return views
 * only finish, which leaves the caller with the default RESULT_CANCELED.
 */
package com.jalbebex.research.module_material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_material.adapter.ResultSortEditAdapter;
import com.jalbebex.research.module_material.bean.SortBean;

import java.io.Serializable;
import java.util.List;

public class ResultSortEditActivity extends BaseActivity {

    @BindView(R.id.material_sort_return)
    TextView materialsortreturn;
    @BindView(R.id.material_sort_recycler)
    RecyclerView materialsortrecycler;
    @BindView(R.id.material_sort_cancel)
    TextView materialsortcancel;
    /**
     * Despite the field name, this is bound to the material_sort_delete view, and tapping it is
     * what sends the result back.
     */
    @BindView(R.id.material_sort_delete)
    TextView materialsortnext;

    /**
     * This is set once in initView and never replaced here, so the returned extra carries whatever
     * this list holds at the moment of the tap.
     */
    private List<SortBean> alist;    //最外层变量

    private ResultSortEditAdapter resultSortEditAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_sort_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This is an unchecked cast; without the extra, alist is null and the adapter receives
        // null.
        alist = (List<SortBean>) getIntent().getSerializableExtra("bianji");
        getClick();
        getdataListShow();
    }

    @Override
    protected void initData() {

    }

    public void getdataListShow() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        try {
            // Any exception while creating the adapter or configuring the RecyclerView is
            // swallowed, so the screen stays without an adapter instead of crashing.
            resultSortEditAdapter = new ResultSortEditAdapter(activity, alist);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            materialsortrecycler.setLayoutManager(linearLayoutManager);
            materialsortrecycler.setNestedScrollingEnabled(false);
            materialsortrecycler.setAdapter(resultSortEditAdapter);
        } catch (Exception e) {

        }
    }

    public void getClick() {
        materialsortcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResultSortEditActivity.this.finish();
            }
        });


        materialsortreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResultSortEditActivity.this.finish();
            }
        });

        materialsortnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The launching intent is reused as the result, so the extras it arrived with,
                // including "bianji", go back alongside "shanchuhou".
                Intent intent = ResultSortEditActivity.this.getIntent();
                intent.putExtra("shanchuhou",(Serializable) alist);
                ResultSortEditActivity.this.setResult(RESULT_OK,intent);
                ResultSortEditActivity.this.finish();

            }
        });
    }

}

/*
 * Test screen for the multi-select dialog. initData calls showDialog, which builds a dialog
 * builder over a fixed list of index names. The select_item click creates and shows a dialog from
 * that builder. Tapping an entry toggles it in the adapter, and confirming toasts the adapter's
 * saved selection.
 */
package com.jalbebex.research.login_register;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.widget.multiselectdialog.IOSMultiSelectDialog;
import com.jalbebex.research.widget.multiselectdialog.MultiSelectAdapter;

import java.util.Arrays;

public class UseForTestActivity extends BaseActivity {

    private IOSMultiSelectDialog.Builder builder;
    private MultiSelectAdapter multiSelectAdapter;

    @BindView(R.id.test_rv)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_for_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String[] items = {"选项1", "选项2", "选项3", "选项4", "选项5", "选项6", "选项7", "选项8", "选项9", "选项10",
                "选项11", "选项12", "选项13", "选项14", "选项15", "选项16", "选项17", "选项18"};

    }

    @Override
    protected void initData() {
        // This is where builder gets set. click dereferences builder, so it relies on this having
        // run first.
        showDialog();
    }

    @OnClick(R.id.select_item)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.select_item:
                // Each click calls create() on the same builder, and that builder uses the single
                // adapter made in showDialog.
                builder.create().show();
                break;
        }
    }


    private void showDialog() {
        final String[] items = {"SCIE", "SSCI", "CPCI-S", "CPCI-SSH", "EI", "CSSCI", "CSCD", "AHCI"};
        multiSelectAdapter = new MultiSelectAdapter(
                R.layout.item_multi_or_single_adapter_layout, Arrays.asList(items));
        //dialog
        builder = new IOSMultiSelectDialog.Builder(this);
        builder.setTitle("收录检索(可多选)");
        builder.setItems(multiSelectAdapter, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i is paired with items[i]. The adapter was built from
                // Arrays.asList(items), so its positions match the array indexes.
                multiSelectAdapter.toggle(i, items[i]);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Shows the adapter's saved selection as its toString() text.
                ToastUtils.showShort(multiSelectAdapter.getSaveChecked().toString());
            }
        });
    }
}

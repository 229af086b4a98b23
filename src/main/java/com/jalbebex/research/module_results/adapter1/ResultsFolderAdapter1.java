/*
 * Binds each ResultDetailsUploadBean into a row where two TextViews carry the same name, and the
 * item's selected flag decides which of the two is shown; BaseQuickAdapter calls convert for every
 * bound row.
 */
package com.jalbebex.research.module_results.adapter1;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalbebex.research.R;
import com.jalbebex.research.module_results.bean1.ResultDetailsUploadBean;

import java.util.List;

/*
* 文件夹
* */
public class ResultsFolderAdapter1 extends BaseQuickAdapter<ResultDetailsUploadBean, BaseViewHolder> {

    public ResultsFolderAdapter1(int layoutResId, @Nullable List<ResultDetailsUploadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultDetailsUploadBean item) {
        helper.setText(R.id.chengguo_xiangqing_name2,item.getName());
        helper.setText(R.id.chengguo_xiangqing_name1,item.getName());
        // One of the two views stays visible: name2 when selected, name1 otherwise. Both branches
        // set both views, so a recycled row never keeps the other item's state.
        if(item.isSelected()){
            TextView actionControl1 = helper.getView(R.id.chengguo_xiangqing_name1);
            TextView actionControl2 = helper.getView(R.id.chengguo_xiangqing_name2);
            actionControl1.setVisibility(View.GONE);
            actionControl2.setVisibility(View.VISIBLE);
        }else{
            TextView actionControl1 = helper.getView(R.id.chengguo_xiangqing_name1);
            TextView actionControl2 = helper.getView(R.id.chengguo_xiangqing_name2);
            actionControl1.setVisibility(View.VISIBLE);
            actionControl2.setVisibility(View.GONE);
        }

    }
}

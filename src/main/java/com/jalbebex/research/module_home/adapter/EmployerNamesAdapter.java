/*
 * List adapter that fills one text view per row with a school's name. The caller chooses the row
 * layout by passing its layout id to the constructor; that layout must contain the name view.
 */
package com.jalbebex.research.module_home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalbebex.research.R;
import com.jalbebex.research.module_home.bean.SchoolsBean;

import java.util.List;

public class EmployerNamesAdapter extends BaseQuickAdapter<SchoolsBean,BaseViewHolder>{


    public EmployerNamesAdapter(int layoutResId, @Nullable List<SchoolsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,SchoolsBean item) {
        helper.setText(R.id.item_employer_name_tv,item.getName());

    }
}

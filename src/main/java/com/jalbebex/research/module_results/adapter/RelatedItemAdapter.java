/*
 * Binds PostResultBean items through BaseQuickAdapter as rows with a name and a checkbox, keeping
 * each bean's subject-selected flag in step with its checkbox. Callers can select or clear all
 * rows at once, and can collect the checked beans as new PostResultTypeBean id-and-name pairs.
 */
package com.jalbebex.research.module_results.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalbebex.research.R;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultTypeBean;

import java.util.ArrayList;
import java.util.List;

public class RelatedItemAdapter extends BaseQuickAdapter<PostResultBean, BaseViewHolder> {

    public RelatedItemAdapter(int layoutResId, @Nullable List<PostResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final PostResultBean item) {
        baseViewHolder.setText(R.id.related_item_tv, item.getName());

        CheckBox checkBox = baseViewHolder.getView(R.id.related_item_checkbox);
        // The listener is cleared first because a recycled view still carries the listener of its
        // previous item; otherwise setChecked would write this item's state into that other bean.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isSubjectSelected());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setSubjectSelected(isChecked);
            }
        });
    }

    public void setAllItemSelectState(boolean isSelected) {
        for (PostResultBean item : getData()) {
            item.setSubjectSelected(isSelected);
        }

        // The loop only changes the beans; this rebind makes the checkboxes show the new state.
        notifyDataSetChanged();
    }

    /**
     * Returns a new list in data order, empty when no bean is checked.
     */
    public List<PostResultTypeBean> getAllSelectedItem() {
        List<PostResultTypeBean> selected = new ArrayList<>();
        for (PostResultBean bean : getData()) {
            if (bean.isSubjectSelected()) {
                PostResultTypeBean item = new PostResultTypeBean();
                item.setId(Integer.valueOf(bean.getId()));
                item.setName(bean.getName());
                selected.add(item);
            }
        }

        return selected;
    }
}

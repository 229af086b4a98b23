/*
 * Adapter for the dialog's item grid that tracks which positions are checked and colours each item
 * to match. Selection lives in saveChecked, keyed by layout position with the item text as the
 * value. convert() draws from it and wires up taps, toggle() changes it and rebinds every item,
 * and getSaveChecked() lets callers read the result. Multi mode flips one item in place, while
 * single mode keeps at most one entry.
 */
package com.jalbebex.research.widget.multiselectdialog;

import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalbebex.research.R;

import java.util.List;

public class MultiSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * A key being present means that position is checked; for example, checking positions 0 and 4
     * gives {0: text0, 4: text4}.
     */
    private SparseArray<String> saveChecked = new SparseArray<>();
    /**
     * Stays false with the two-argument constructor, which gives multi-select.
     */
    private boolean isSingle;

    public MultiSelectAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public MultiSelectAdapter(int layoutResId, @Nullable List<String> data, boolean isSingle) {
        super(layoutResId, data);
        this.isSingle = isSingle;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        final TextView checkedTextView = holder.getView(R.id.multi_single_tv);
        checkedTextView.setText(item);
        // The position captured at bind time is the key the click listener below reads and writes.
        final int position = holder.getLayoutPosition();
        boolean checked = saveChecked.get(position) != null;
        checkedTextView.setTextColor(holder.itemView.getContext().getResources().getColor(checked ? R.color.white : R.color.text_0b0b0b));
        checkedTextView.setBackgroundResource(checked ? R.drawable.bg_multi_single_selected : R.drawable.bg_multi_single_unselect);
        checkedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In single mode the tap goes through toggle(), which enforces single selection.
                if (isSingle) {
                    toggle(position, item);
                    return;
                }
                // Multi mode updates only this view and saveChecked without notifying the adapter,
                // so no other item is redrawn.
                if (saveChecked.get(position) != null) {
                    saveChecked.remove(position);
                    checkedTextView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_0b0b0b));
                    checkedTextView.setBackgroundResource(R.drawable.bg_multi_single_unselect);
                } else {
                    saveChecked.put(position, item);
                    checkedTextView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
                    checkedTextView.setBackgroundResource(R.drawable.bg_multi_single_selected);
                }
            }
        });
    }

    /**
     * In single mode the previous choice is cleared first, so tapping an item that is already
     * checked leaves it checked instead of unchecking it.
     */
    public void toggle(int position, String item) {
        if (isSingle) {
            saveChecked.clear();
            saveChecked.put(position, item);
        } else {
            if (saveChecked.get(position) == null) {
                saveChecked.put(position, item);
            } else {
                saveChecked.remove(position);
            }
        }
        // A full rebind is needed so the previously selected item, whose view is not touched here,
        // redraws as unselected.
        notifyDataSetChanged();
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller affect what convert()
     * draws.
     */
    public SparseArray<String> getSaveChecked() {
        return saveChecked;
    }
}

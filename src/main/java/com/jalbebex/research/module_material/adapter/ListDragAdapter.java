/*
 * Binds each SortBean to one row, showing its title and name. It keeps the caller's list reference
 * rather than a copy, so the item count and binding always read the current order. After moving or
 * removing entries, the caller must notify this adapter for the rows to be redrawn.
 */
package com.jalbebex.research.module_material.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbebex.research.R;
import com.jalbebex.research.module_material.bean.SortBean;

import java.util.List;

/**
 * Draggable rows of the picked results: group name and result name. The owner reorders the
 * same list instance and notifies this adapter.
 */
public class ListDragAdapter extends RecyclerView.Adapter<ListDragAdapter.ViewHolder> {
    /**
     * Must be non-null, since getItemCount and binding read it directly.
     */
    private List<SortBean> list;
    private Context context;

    public ListDragAdapter(Context context, List<SortBean> datalist) {
        this.context = context;
        this.list = datalist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView attaches the row itself while the
        // parent still supplies layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.list_drag_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the entry at the bound position each time, so a reordered list shows its new order
        // after notification.
        holder.list_drag_title.setText(list.get(position).getTitle());
        holder.list_drag_name.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the two text views once per row view, so each bind only sets text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView list_drag_title;
        private TextView list_drag_name;

        public ViewHolder(View itemView) {
            super(itemView);
            list_drag_title = itemView.findViewById(R.id.list_drag_title);
            list_drag_name = itemView.findViewById(R.id.list_drag_name);
        }
    }
}

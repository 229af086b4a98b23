package com.jalbebex.research.module_material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalbebex.research.R;
import com.jalbebex.research.module_material.bean.SortBean;

import java.util.List;

/**
 * The fixed number column beside the draggable rows: one row per picked result, numbered from 1.
 * It follows the list's size, not the order, so drag moves need no notify.
 */
public class ListDragAdapter1 extends BaseAdapter {
    private List<SortBean> list;
    private LayoutInflater mInflater;

    public ListDragAdapter1(Context context, List<SortBean> datalist) {
        this.mInflater = LayoutInflater.from(context);
        this.list = datalist;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_drag_item1, parent, false);
        }
        TextView list_drag_number = convertView.findViewById(R.id.list_drag_number);
        list_drag_number.setText((position + 1) + "");
        return convertView;
    }
}

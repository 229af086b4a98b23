/*
 * A base list adapter that keeps its own copy of the items and leaves row creation and binding to
 * subclasses. getView calls createView only when it is given no recycled row, and then always
 * calls bindView with the position.
 */
package com.jalbebex.research.module_media.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class FasterAdapter<D> extends BaseAdapter {
    private List<D> items = new ArrayList<>();

    public void setItems(List<D> items) {
        // This replaces the items rather than appending to them. A null or empty argument leaves
        // the adapter empty, and the list is told to redraw in every case.
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView(LayoutInflater.from(parent.getContext()), parent);
        }
        bindView(convertView, position);
        return convertView;
    }

    public abstract View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract void bindView(View view, int position);
}

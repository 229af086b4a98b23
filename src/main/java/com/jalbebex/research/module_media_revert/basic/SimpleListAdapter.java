/*
 * Base list adapter that keeps its own copy of the item list and leaves item views to subclasses:
 * getView inflates through createView only when no recycled view is given, then always calls
 * bindView to fill it for the position. getItemId is simply the position.
 */
package com.jalbebex.research.module_media_revert.basic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple adapter
 */
public abstract class SimpleListAdapter<D> extends BaseAdapter {
    //用来保存传递进来的list
    private List<D> items = new ArrayList<>();

    //用来传递list
    public void setItems(List<D> items) {
        // The internal list is refilled in place rather than replaced, so later edits to the
        // passed list do not reach the adapter; null or empty input leaves it empty.
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<D> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            //获取layoutInflater对象
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            //将我们从子类传入的的布局，在当前父类的容器中显示
            convertView = createView(inflater, parent);
        }
        //重新赋值数据
        bindView(convertView, position);
        return convertView;
    }

    /**
     * 这种抽象方法用来显示各个条目的布局
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup parent);

    /**
     * 这种抽象方法用来重新付值
     */
    public abstract void bindView(View convertView, int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    public D getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}

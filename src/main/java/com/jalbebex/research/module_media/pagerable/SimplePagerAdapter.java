/*
 * Pager adapter over an internal list whose pages are views built by subclasses in createItemView.
 * Each page object is its own view, added to the container when instantiated and removed when
 * destroyed.
 */
package com.jalbebex.research.module_media.pagerable;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 *  详细：ViewPager简单Adapter，接受抽象View类型
 */
@Deprecated
public abstract class SimplePagerAdapter<D> extends PagerAdapter {

    private ArrayList<D> items = new ArrayList<>();

    /**
     * Copies the given list into the adapter's own list, so later changes to the argument do not
     * show here; null just empties it, and a notification always follows.
     */
    public void setItems(List<D> items) {
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, and editing it directly skips notifyDataSetChanged.
     */
    public List<D> getItems() {
        return items;
    }

    public D getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as the key object.
        return object==view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createItemView(LayoutInflater.from(container.getContext()), container, position);
        container.addView(view);
        return view;
    }

    public abstract View createItemView(LayoutInflater layoutInflater,ViewGroup container,int position);

}

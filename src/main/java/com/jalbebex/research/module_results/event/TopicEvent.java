/*
 * Wraps a list of PostResultTypeBean in one object; the reference passed to the constructor or
 * setAllSelectedItem is stored as is, so later changes to that list appear through the getter.
 */
package com.jalbebex.research.module_results.event;

import com.jalbebex.research.module_results.bean.PostResultTypeBean;

import java.util.List;

public class TopicEvent {
    private List<PostResultTypeBean> allSelectedItem;

    public TopicEvent(List<PostResultTypeBean> allSelectedItem) {
        this.allSelectedItem = allSelectedItem;
    }

    public List<PostResultTypeBean> getAllSelectedItem() {
        return allSelectedItem;
    }

    public void setAllSelectedItem(List<PostResultTypeBean> allSelectedItem) {
        this.allSelectedItem = allSelectedItem;
    }
}

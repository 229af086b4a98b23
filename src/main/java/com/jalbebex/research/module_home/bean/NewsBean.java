/*
 * Holds a page of news items, each with an id, title, subtitle, picture path, creation time and
 * visitor count, all read-only. HonmeBean extends it without changes, so the home preview and the
 * full list share these fields.
 */
package com.jalbebex.research.module_home.bean;

import java.util.List;

/**
 * 科研新闻列表: {"list":[{"id":1,"title":"...","subtitle":"...","picUrl":"/resource/...","createAt":ms,"visitors":3}]}
 */
public class NewsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;
        private String subtitle;
        private String picUrl;
        private long createAt;
        private int visitors;

        /**
         * HomeFragment uses this id for the read record, the visit count request and the detail
         * page.
         */
        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public long getCreateAt() {
            return createAt;
        }

        public int getVisitors() {
            return visitors;
        }
    }
}

/*
 * Holds a page of notices, each with an id, title, content, category and update time, all
 * read-only. HomeFragment uses the id for the read record and passes the other four as strings to
 * the detail screen.
 */
package com.jalbebex.research.module_home.bean;

import java.util.List;

/**
 * 消息通告列表: {"list":[{"id":1,"title":"...","content":"...","category":0,"updateAt":ms}]}, category 0 为系统通知
 */
public class InformBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;
        private String content;
        private int category;
        /**
         * Kept in epoch milliseconds; HomeFragment wraps it in a Date and formats it as
         * year-month-day.
         */
        private long updateAt;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getCategory() {
            return category;
        }

        public long getUpdateAt() {
            return updateAt;
        }
    }
}

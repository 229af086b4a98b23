/*
 * Holds the research-business list parsed from JSON; there are only getters, so fields are set by
 * the deserialiser.
 */
package com.jalbebex.research.module_researches.bean;

import java.util.List;

/**
 * 科研平台业务(auth/kyitem): {"list":[{"id":3,"title":"...","iconUrl":"/resource/..."}]}
 */
public class BusinessBean {

    /**
     * Stays null when the response has no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;
        /**
         * A server-relative path, not a full URL.
         */
        private String iconUrl;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}

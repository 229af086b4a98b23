/*
 * Wraps the banner list. HomeFragment shows each title as a banner caption and rewrites the
 * picture path's prefix to build the image address.
 */
package com.jalbebex.research.module_home.bean;

import java.util.List;

/**
 * 首页轮播图: {"list":[{"id":1,"title":"...","picUrl":"/resource/..."}]}
 */
public class BannerBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String picUrl;

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}

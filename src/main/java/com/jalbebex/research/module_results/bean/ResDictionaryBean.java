/*
 * Dictionary response; list stays null when absent.
 */
package com.jalbebex.research.module_results.bean;

import java.util.List;

/**
 * 字典(auth/dictionary): {"list":[{"id":1,"name":"..."}]}
 */
public class ResDictionaryBean {

    private List<PostResultTypeBean> list;

    public List<PostResultTypeBean> getList() {
        return list;
    }
}

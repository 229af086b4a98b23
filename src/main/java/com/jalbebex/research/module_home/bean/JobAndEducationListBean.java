/*
 * Wraps the list of dictionary entries; the same type serves both categories.
 */
package com.jalbebex.research.module_home.bean;

import java.util.List;

/**
 * 职称(category=27)或学历(category=26)字典: {"list":[{"id":1,"name":"..."}]}
 */
public class JobAndEducationListBean {

    private List<JobAndEducationBean> list;

    public List<JobAndEducationBean> getList() {
        return list;
    }
}

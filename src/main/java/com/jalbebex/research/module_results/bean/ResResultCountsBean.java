/*
 * Result counts per type; list stays null when absent.
 */
package com.jalbebex.research.module_results.bean;

import java.util.List;

/**
 * 各类成果数量(api/result/counts): {"list":[{"id":"2","name":"论文","counts":"5"}]}
 */
public class ResResultCountsBean {

    private List<ResultCountsBean> list;

    public List<ResultCountsBean> getList() {
        return list;
    }
}

/*
 * Serializable holder for one result category and its count. The count is kept as text and can be
 * overwritten. The local selection flag starts false and is toggled through its setter.
 */
package com.jalbebex.research.module_results.bean;

import java.io.Serializable;

/**
 * 一类成果及其数量: {"id":"2","name":"论文","counts":"5"}; aBoolean 为本地的选中标记
 */
public class ResultCountsBean implements Serializable {

    private String id;
    private String name;
    private String counts;
    /**
     * Defaults to false; Gson only fills it if the JSON has a key with this exact field name.
     */
    private boolean aBoolean;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}

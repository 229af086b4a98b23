/*
 * One pickable result whose id and name come from the response; aBoolean is the only field with a
 * setter, so the selection mark is the only state changed locally.
 */
package com.jalbebex.research.module_material.bean;

import java.io.Serializable;

/**
 * 一个成果: {"id":12,"name":"..."}; aBoolean 为本地的选中标记
 */
public class ResultPickBean3 implements Serializable {

    private int id;
    private String name;
    /**
     * Defaults to false, so a freshly parsed result starts unselected.
     */
    private boolean aBoolean;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}

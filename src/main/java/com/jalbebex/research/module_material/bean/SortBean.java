/*
 * Mutable row for the local sort list; every field has a setter and nothing is derived, and it is
 * Serializable so rows can be put into an Intent or a Bundle.
 */
package com.jalbebex.research.module_material.bean;

import java.io.Serializable;

/**
 * 材料中成果的排序项(本地): 序号、类型名、成果名、选中标记、成果 id
 */
public class SortBean implements Serializable {

    /**
     * Set by the caller; nothing here keeps it in step with the row's position after the list is
     * reordered.
     */
    private int number;
    private String title;
    private String name;
    /**
     * Defaults to false until setaBoolean is called.
     */
    private boolean aBoolean;
    private int id;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

/*
 * Search criterion with setters only: an int picks the kind of condition and the string holds the
 * entered text.
 */
package com.jalbebex.research.module_results.bean1;

/**
 * 文献检索条件: 条件种类与输入的文字
 */
public class Search {

    private int name;
    private String status;

    public void setName(int name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

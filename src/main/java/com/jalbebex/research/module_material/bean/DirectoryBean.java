/*
 * Plain local holder with no logic, filled and read through its accessors.
 */
package com.jalbebex.research.module_material.bean;

/**
 * 材料目录的一行(本地): 成果名、所在页码、占几行
 */
public class DirectoryBean {

    private String name;
    /**
     * The page number is kept as text and is stored and returned as-is, with no parsing or range
     * check.
     */
    private String numberOfPages;
    private int rows;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumberOfPages() {
        return numberOfPages;
    }

    public void setNumberOfPages(String numberOfPages) {
        this.numberOfPages = numberOfPages;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}

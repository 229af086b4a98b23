/*
 * Holds one id and name pair. The id is an Integer, so it stays null until set rather than
 * defaulting to zero.
 */
package com.jalbebex.research.module_home.bean;

/**
 * 职称或学历字典项: {"id":1,"name":"..."}
 */
public class JobAndEducationBean {

    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    //选择器显示的文字
    @Override
    public String toString() {
        return name;
    }
}

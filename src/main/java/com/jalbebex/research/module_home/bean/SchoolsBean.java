/*
 * Holds one unit's id, name and address, all read-only. The id is an Integer, so it stays null
 * until set.
 */
package com.jalbebex.research.module_home.bean;

/**
 * 科研单位: {"id":1,"name":"...","accessIP":"http://..."}, accessIP 为单位科研系统的地址
 */
public class SchoolsBean {

    private Integer id;
    private String name;
    private String accessIP;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAccessIP() {
        return accessIP;
    }
}

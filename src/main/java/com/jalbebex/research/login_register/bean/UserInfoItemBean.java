/*
 * An id-name item, used in a user profile for school, job title, education and each role.
 */
package com.jalbebex.research.login_register.bean;

import java.io.Serializable;

/**
 * 用户信息中的条目(单位、职称、学历、角色)
 */
public class UserInfoItemBean implements Serializable {

    private Integer id;
    private String name;
    //单位科研系统地址
    private String accessIP;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccessIP() {
        return accessIP;
    }

    public void setAccessIP(String accessIP) {
        this.accessIP = accessIP;
    }
}

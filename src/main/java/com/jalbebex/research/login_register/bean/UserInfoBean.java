/*
 * User profile. It is read from the stored login reply and also sent as an update body. Boxed
 * types let a field stay null, so a partial bean can carry only the values an update sets.
 */
package com.jalbebex.research.login_register.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 */
public class UserInfoBean implements Serializable {

    /**
     * BangDingQueRenActivity sends a partial bean with only id, name, mobile and the three binding
     * fields set.
     */
    private Integer id;
    private String name;
    private String ename;
    private String mobile;
    //0 男, 1 女
    private Integer gender;
    private UserInfoItemBean school;
    private UserInfoItemBean jobTitle;
    private UserInfoItemBean education;
    private Long birthday;
    private String research;
    private String picUrl;
    /**
     * This field has a setter but no getter.
     */
    private String httpPicUrl;
    /**
     * Binding credentials. Unbinding sends both as "" together with isBinding 0.
     */
    private String bindUserName;
    private String bindPassword;
    //1 已绑定
    private Integer isBinding;
    /**
     * Read-only here: there is a getter and no setter.
     */
    private List<UserInfoItemBean> roles;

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

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public UserInfoItemBean getSchool() {
        return school;
    }

    public void setSchool(UserInfoItemBean school) {
        this.school = school;
    }

    public UserInfoItemBean getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(UserInfoItemBean jobTitle) {
        this.jobTitle = jobTitle;
    }

    public UserInfoItemBean getEducation() {
        return education;
    }

    public void setEducation(UserInfoItemBean education) {
        this.education = education;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public String getResearch() {
        return research;
    }

    public void setResearch(String research) {
        this.research = research;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setHttpPicUrl(String httpPicUrl) {
        this.httpPicUrl = httpPicUrl;
    }

    public String getBindUserName() {
        return bindUserName;
    }

    public void setBindUserName(String bindUserName) {
        this.bindUserName = bindUserName;
    }

    public String getBindPassword() {
        return bindPassword;
    }

    public void setBindPassword(String bindPassword) {
        this.bindPassword = bindPassword;
    }

    public Integer getIsBinding() {
        return isBinding;
    }

    public void setIsBinding(Integer isBinding) {
        this.isBinding = isBinding;
    }

    public List<UserInfoItemBean> getRoles() {
        return roles;
    }
}

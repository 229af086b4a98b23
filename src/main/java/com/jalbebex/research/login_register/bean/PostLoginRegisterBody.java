/*
 * Request body for login and registration. It has setters but no getters, so its values are only
 * written here.
 */
package com.jalbebex.research.login_register.bean;

/**
 * 登录、注册请求体: 手机号、短信验证码、姓名(注册)、区号
 */
public class PostLoginRegisterBody {

    private String mobile;
    private String vcode;
    private String name;
    private String domain;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}

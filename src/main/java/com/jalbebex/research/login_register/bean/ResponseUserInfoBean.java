/*
 * Auth reply holding the token and user. It is stored whole under KEY_USER_INFO; setUser replaces
 * the user after a profile update and leaves the token unchanged.
 */
package com.jalbebex.research.login_register.bean;

import java.io.Serializable;

/**
 * 登录、注册、换手机号的返回: token 与用户信息; description 不为空表示失败
 */
public class ResponseUserInfoBean implements Serializable {

    private String token;
    private String description;
    private UserInfoBean user;

    public String getToken() {
        return token;
    }

    public String getDescription() {
        return description;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }
}

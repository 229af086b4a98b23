/*
 * Holds a bound account's number and password; it offers setters only, with no getters.
 */
package com.jalbebex.research.module_home.bean;

/**
 * 绑定的科研系统账号(Hawk "binding_system")
 */
public class AccountNumberBean {

    private String number;
    private String password;

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

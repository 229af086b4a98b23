/*
 * Request body for feedback: the phone and content are set through setters, and no getters are
 * offered.
 */
package com.jalbebex.research.module_home.bean;

/**
 * 意见反馈请求体: {"phone":"...","content":"..."}
 */
public class OpinionBean {

    private String phone;
    private String content;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

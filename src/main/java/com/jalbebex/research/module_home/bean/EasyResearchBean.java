/*
 * Mirrors the login reply as three nested holders, so reading the key takes
 * getBody().getData().getKey(); every level offers a getter only.
 */
package com.jalbebex.research.module_home.bean;

/**
 * 科研系统登录(/app/login.json)的回复: {"body":{"data":{"key":"..."}}}
 */
public class EasyResearchBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }
    }

    public static class DataBean {
        private String key;

        public String getKey() {
            return key;
        }
    }
}

/*
 * Request body whose only field is set once, in the constructor.
 */
package com.jalbebex.research.module_material.bean;

/**
 * 材料改名请求体: {"name":"..."}
 */
public class HttpBean {

    private String name;

    public HttpBean(String name) {
        this.name = name;
    }
}

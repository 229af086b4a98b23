package com.jalbebex.research.module_material.bean;

/**
 * 材料改名(PUT api/material/{id})的回复: 材料, 只读取 name
 */
public class RenameBean {

    private String name;

    public String getName() {
        return name;
    }
}

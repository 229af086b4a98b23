/*
 * A dictionary entry or result type; AuthorDictionary reuses it for author identities.
 */
package com.jalbebex.research.module_results.bean;

import java.io.Serializable;

/**
 * 字典项与成果的类型/分类: {"id":2,"name":"论文"}
 */
public class PostResultTypeBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

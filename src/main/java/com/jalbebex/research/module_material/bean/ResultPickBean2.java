/*
 * Read-only group of results under one type name; with no setters, both fields come only from the
 * parsed response.
 */
package com.jalbebex.research.module_material.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一种成果类型及其成果: {"name":"论文","results":[{"id":12,"name":"..."}]}
 */
public class ResultPickBean2 implements Serializable {

    private String name;
    private List<ResultPickBean3> results;

    public String getName() {
        return name;
    }

    public List<ResultPickBean3> getResults() {
        return results;
    }
}

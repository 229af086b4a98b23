/*
 * Top-level response wrapping the type groups; this class and both nested levels are Serializable,
 * so the whole tree can travel in an Intent as one object.
 */
package com.jalbebex.research.module_material.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可做材料的成果, 按成果类型分组(api/result/resultlist): {"list":[{"name":"论文","results":[{"id":12,"name":"..."}]}]}
 */
public class ResultPickBean1 implements Serializable {

    private List<ResultPickBean2> list;

    public List<ResultPickBean2> getList() {
        return list;
    }

    public void setList(List<ResultPickBean2> list) {
        this.list = list;
    }
}

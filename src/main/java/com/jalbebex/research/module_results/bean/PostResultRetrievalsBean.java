/*
 * A paper's indexing entry; id has a setter only and no getter.
 */
package com.jalbebex.research.module_results.bean;

import java.io.Serializable;

/**
 * 论文收录检索: {"id":1,"retrieval":"SCI"}
 */
public class PostResultRetrievalsBean implements Serializable {

    private int id;
    private String retrieval;

    public void setId(int id) {
        this.id = id;
    }

    public String getRetrieval() {
        return retrieval;
    }

    public void setRetrieval(String retrieval) {
        this.retrieval = retrieval;
    }
}

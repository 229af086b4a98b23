/*
 * Links a result to a topic; Serializable lets it travel in a Bundle.
 */
package com.jalbebex.research.module_results.bean;

import java.io.Serializable;

/**
 * 关联课题: {"source_id":"123","result":{"id":45,"name":"..."}}
 */
public class AssociationBean implements Serializable {

    /**
     * Write-only here: set but never read back by this class.
     */
    private String source_id;
    private ResultBean result;

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Must be Serializable too, because serialising the outer bean also serialises this field.
     */
    public static class ResultBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

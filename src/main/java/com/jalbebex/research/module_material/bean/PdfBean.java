/*
 * Write-only request body; each ResultsBean carries only an id, and nothing is read back from it.
 */
package com.jalbebex.research.module_material.bean;

import java.util.List;

/**
 * 由成果新建材料的请求体: {"name":"...","results":[{"id":12},{"id":7}]}, results 按用户排好的顺序
 */
public class PdfBean {

    private String name;
    private List<ResultsBean> results;

    public void setName(String name) {
        this.name = name;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * Only the id is sent per result; the name and type stay on the client.
     */
    public static class ResultsBean {
        private int id;

        public void setId(int id) {
            this.id = id;
        }
    }
}

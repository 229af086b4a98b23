/*
 * Gson target for a reply that carries the result list; getList returns null when the reply has no
 * list key.
 */
package com.jalbebex.research.module_results.bean;

import java.util.List;

/**
 * 成果列表与成果修改的回复: {"list":[PostResultBean...]}
 */
public class ResResultTypeBean {

    private List<PostResultBean> list;

    public List<PostResultBean> getList() {
        return list;
    }
}

/*
 * Decodes a dictionary reply into entries that reuse PostResultTypeBean's id and name fields, so
 * each entry reads like a result type.
 */
package com.jalbebex.research.module_results.bean1;

import com.jalbebex.research.module_results.bean.PostResultTypeBean;

import java.util.List;

/**
 * 字典(getarea, 如 category=1 项目类型): {"list":[{"id":1,"name":"..."}]}
 */
public class AreaBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends PostResultTypeBean {
    }
}

package com.jalbebex.research.module_home.bean;

/**
 * 已读记录: data_id 为新闻/通知的 id, id 为类别("zixun" 新闻, "xiaoxi" 通知)
 */
public class EntryBean {

    private int data_id;
    private String id;

    public int getData_id() {
        return data_id;
    }

    public void setData_id(int data_id) {
        this.data_id = data_id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

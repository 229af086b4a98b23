/*
 * Plain data holder with only public string fields, where counts and timestamps are also kept as
 * text.
 */
package com.jalbebex.research.module_media_revert.bean;

public class HomeManageModel {
    public String id;
    public String mod_title;
    public String mod_spa;
    public String mod_class;
    public String mod_desc;
    public String mod_db_table;
    public String mod_sortby;
    public String created;
    public String updated;
    public String status;
    public String ipt_title;
    public String is_custom_type;
    public String count;
}

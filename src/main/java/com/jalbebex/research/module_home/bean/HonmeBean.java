package com.jalbebex.research.module_home.bean;

/**
 * 首页的科研新闻: 与 NewsBean 同一接口、同一结构
 */
public class HonmeBean extends NewsBean {
}

package com.jalbebex.research.module_home.bean;

/**
 * 新闻阅读记录(auth/news/visit/{id})的请求体与回复, 不读取内容
 */
public class YueDuBean {
}

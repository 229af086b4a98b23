package com.jalbebex.research.module_home.bean;

/**
 * 意见反馈(api/advise)的回复, 不读取内容
 */
public class OpinionSubmitBean {
}

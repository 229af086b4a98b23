package com.jalbebex.research.module_results.bean;

/**
 * 作者身份(InfoAuthorBean.degree): 字典项 {"id":..,"name":..}
 */
public class AuthorDictionary extends PostResultTypeBean {
}

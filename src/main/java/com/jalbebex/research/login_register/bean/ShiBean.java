package com.jalbebex.research.login_register.bean;

/**
 * auth/login 的另一种解析(erroyLogin), 不读取内容
 */
public class ShiBean {
}

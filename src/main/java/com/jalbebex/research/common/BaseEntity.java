package com.jalbebex.research.common;

/**
 * 只看请求成败的回复(如发送验证码), 不读取内容
 */
public class BaseEntity {
}

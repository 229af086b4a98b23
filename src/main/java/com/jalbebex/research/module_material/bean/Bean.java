package com.jalbebex.research.module_material.bean;

/**
 * ResultFilterActivity 中未用列表的元素类型, 没有成员被使用
 */
public class Bean {
}

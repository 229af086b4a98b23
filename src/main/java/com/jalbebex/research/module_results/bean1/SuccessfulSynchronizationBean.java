package com.jalbebex.research.module_results.bean1;

/**
 * 批量同步(api/result/list)的回复, 只记日志, 不读取成员
 */
public class SuccessfulSynchronizationBean {
}

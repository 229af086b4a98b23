package com.jalbebex.research.netutils;

/**
 * 网络请求结果回调(主线程)
 */
public interface YipuCallback<T> {

    void onSuccess(T data);

    //errCode: HTTP 状态码, 其他错误为 -1; errMsg: 异常信息(如 "timeout", "HTTP 409 Conflict")
    void onFail(int errCode, String errMsg);
}

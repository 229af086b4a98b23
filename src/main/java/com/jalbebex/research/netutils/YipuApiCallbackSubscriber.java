/*
 * Adapter that hands a Retrofit Observable's outcome to a YipuCallback. Each emitted value goes to
 * onSuccess, any error becomes onFail with a status code and message, and completion is ignored.
 */
package com.jalbebex.research.netutils;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * 把 Rx 的结果转给 YipuCallback: onNext -> onSuccess, onError -> onFail
 */
public class YipuApiCallbackSubscriber<T> extends DisposableObserver<T> {

    private final YipuCallback<T> callback;

    public YipuApiCallbackSubscriber(YipuCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(T t) {
        callback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // HTTP 错误带状态码, 其余(超时、解析失败等)为 -1; 信息为异常本身的 message
        int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
        // The message can be null when the exception carries none.
        callback.onFail(code, e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}

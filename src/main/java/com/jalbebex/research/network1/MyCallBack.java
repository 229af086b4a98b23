/*
 * Result contract for a request: onFaile receives an error message, and onSuccess receives the
 * typed result.
 */
package com.jalbebex.research.network1;

/**
 * Http回调
 */

public interface MyCallBack<T> {
    void onFaile(String error);
    void onSuccess(T bean);
}

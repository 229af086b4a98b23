/*
 * Returns whatever HttpUtils.getInstance() supplies, giving callers one entry point to the HTTP
 * helper.
 */
package com.jalbebex.research.network1;

/**
 * Http接口工厂
 */

public class HttpFactory {

    public static HttpUtils create(){
        return HttpUtils.getInstance();
    }
}

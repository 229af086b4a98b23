package com.jalbebex.research.network1;

import java.util.Map;

/**
 * Http请求接口类
 */

public interface IHttp {
    <T> void get(String url, Map<String,String> map, MyCallBack<T> callBack);
    <T> void post(String url, Map<String,String> map, MyCallBack<T> callBack);
}

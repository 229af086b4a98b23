/*
 * Lazily created singleton that owns one Retrofit instance and its typed HttpApi for the backend.
 * The first getInstance builds an OkHttp client with fixed timeouts, then Retrofit with an RxJava
 * 2 call adapter and two converters. Callers take the API from getHttpApi, build an Observable
 * from it, and pass that with an observer to toSubscribe.
 */
package com.jalbebex.research.netutils;

import com.jalbebex.research.netapi.HttpApi;
import com.jalbebex.research.netapi.URLConstant;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 后台接口的 Retrofit 单例
 */
public class HttpMethods {

    /**
     * Seconds: a connection may take 10 s, and a read or write 20 s, before the call fails with a
     * timeout.
     */
    private static final int CONNECT_TIMEOUT = 10;
    private static final int READ_TIMEOUT = 20;
    private static final int WRITE_TIMEOUT = 20;

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile HttpMethods instance;

    private final HttpApi httpApi;

    private HttpMethods() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URLConstant.BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // String 回复(删除素材、清空回收站)按原文交付, 其余按 JSON 解析
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Created once per process, since the private constructor runs only through getInstance.
        httpApi = retrofit.create(HttpApi.class);
    }

    public static HttpMethods getInstance() {
        if (instance == null) {
            synchronized (HttpMethods.class) {
                if (instance == null) {
                    instance = new HttpMethods();
                }
            }
        }
        return instance;
    }

    public HttpApi getHttpApi() {
        return httpApi;
    }

    //请求在 io 线程执行, 结果回到主线程
    public <T> void toSubscribe(Observable<T> observable, DisposableObserver<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

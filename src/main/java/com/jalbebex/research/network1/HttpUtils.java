/*
 * Singleton OkHttp client for calls to external services through IHttp's get and post. Both add
 * the request parameters and append the stored binding key when one exists, then enqueue the
 * request. The reply must be a success status and is parsed with Gson into the type argument
 * declared by the callback's class. Success and every failure, from a bad URL to a bad status, an
 * I/O error or JSON that does not parse, reach the callback on the main thread.
 */
package com.jalbebex.research.network1;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalbebex.research.common.Contants;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 科研系统等外部接口的请求: 参数拼到请求里, 回复的 JSON 按回调的泛型解析, 回调在主线程
 */
public class HttpUtils implements IHttp {

    private static volatile HttpUtils instance;

    private final OkHttpClient client;
    /**
     * Bound to the main looper, so onSuccess and onFaile run on the UI thread whatever thread
     * OkHttp calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private HttpUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    @Override
    public <T> void get(String url, Map<String, String> map, MyCallBack<T> callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for text that is not an http or https URL, so the error goes
        // to the callback instead of throwing.
        if (httpUrl == null) {
            fail(callBack, "url error: " + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        String key = bindingKey();
        // Null when no key is stored, so requests made before binding go out without it.
        if (key != null) {
            builder.addQueryParameter("key", key);
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    @Override
    public <T> void post(String url, Map<String, String> map, MyCallBack<T> callBack) {
        FormBody.Builder body = new FormBody.Builder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        String key = bindingKey();
        if (key != null) {
            body.add("key", key);
        }
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for an invalid URL; catching it
            // gives post the same failure path as get.
            request = new Request.Builder().url(url).post(body.build()).build();
        } catch (IllegalArgumentException e) {
            fail(callBack, e.getMessage());
            return;
        }
        enqueue(request, callBack);
    }

    private String bindingKey() {
        // When Hawk has not been built yet, no key is read and the request goes out without one.
        if (!Hawk.isBuilt()) {
            return null;
        }
        //登录科研系统后保存的 key, 之后的请求带上它
        String key = Hawk.get(Contants.KEY_BINDING);
        return TextUtils.isEmpty(key) ? null : key;
    }

    private <T> void enqueue(Request request, final MyCallBack<T> callBack) {
        // The type is resolved on the caller's thread before enqueueing, so the OkHttp callback
        // only uses the captured Type.
        final Type type = resultType(callBack);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A status outside 2xx is a failure, e.g. a 500 reply becomes "HTTP 500"
                    // followed by the server's status message.
                    if (!response.isSuccessful()) {
                        fail(callBack, "HTTP " + response.code() + " " + response.message());
                        return;
                    }
                    String json = response.body().string();
                    // Gson returns null for an empty body, which is reported as a failure; a body
                    // that does not fit the type throws and lands in the catch.
                    final T bean = gson.fromJson(json, type);
                    if (bean == null) {
                        fail(callBack, "empty response");
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(bean);
                        }
                    });
                } catch (Exception e) {
                    fail(callBack, e.getMessage());
                } finally {
                    // Runs on every path, including the early returns, so the response is always
                    // closed.
                    response.close();
                }
            }
        });
    }

    private void fail(final MyCallBack<?> callBack, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFaile(error);
            }
        });
    }

    //回调类(如 new MyCallBack<SynchronizeBean>(){})声明的泛型参数
    private static Type resultType(MyCallBack<?> callBack) {
        // Walks up from the callback's class, checking each class's directly implemented
        // interfaces for MyCallBack<X> and returning X. A raw or unparameterized callback falls
        // back to Object, which Gson decodes into maps and lists.
        for (Class<?> c = callBack.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType
                        && ((ParameterizedType) t).getRawType() == MyCallBack.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}

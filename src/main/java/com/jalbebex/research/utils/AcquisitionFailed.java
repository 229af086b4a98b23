/*
 * Fire-and-forget resubmission of a JSON body to a URL on a shared OkHttp client. Both public
 * methods go through send, and they differ only in whether an Authorization header is added.
 * Nothing is returned to the caller; the reply status and body, or the I/O error, go to the error
 * log together with the URL.
 */
package com.jalbebex.research.utils;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 失败收集: 请求失败后用 OkHttp 把同一个 json 请求重新提交一次, 并记录服务器的回复
 */
public class AcquisitionFailed {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One static client serves every call, with 10-second connect and read timeouts.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    //无需登录的请求(登录、注册)
    public static void getAcquisitionFailed(String url, String body) {
        send(url, null, body);
    }

    //带 token 的请求
    public static void getChangephonenumber(String url, String token, String body) {
        send(url, token, body);
    }

    private static void send(final String url, String token, String body) {
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(JSON, body));
        // A null token sends no Authorization header; otherwise the token is used as the header
        // value exactly as given.
        if (token != null) {
            builder.header("Authorization", token);
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("AcquisitionFailed", url + " : " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("AcquisitionFailed", url + " : " + response.code() + " " + response.body().string());
                response.close();
            }
        });
    }
}

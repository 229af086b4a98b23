/*
 * Builds a Retrofit API whose OkHttp client answers every call with 409 Conflict from an
 * interceptor, so no network is reached, and subscribes a YipuApiCallbackSubscriber to it. The
 * test checks that onFail receives 409 and the text "HTTP 409 Conflict", which Retrofit builds
 * from the status code and message.
 */
package com.jalbebex.research.netutils;

import static org.junit.Assert.assertEquals;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/** A refused request reaches onFail with the status code and the text the upload screens compare ("HTTP 409 Conflict"). */
public class YipuApiCallbackSubscriberTest {

    interface Api {
        @GET("api/result")
        Observable<Object> post();
    }

    @Test
    public void conflictReachesOnFailWithCodeAndStatusText() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(409).message("Conflict")
                .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build()).build();
        Api api = new Retrofit.Builder().baseUrl("https://api.research.example/clab/").client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        // No scheduler is set, so the call and its callback run on the test thread and the array
        // is filled by the time subscribe returns; slot 0 holds the code, slot 1 the message or
        // "success".
        final Object[] got = new Object[2];
        api.post().subscribe(new YipuApiCallbackSubscriber<>(new YipuCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                got[1] = "success";
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                got[0] = errCode;
                got[1] = errMsg;
            }
        }));
        assertEquals(409, got[0]);
        assertEquals("HTTP 409 Conflict", got[1]);
    }
}

/*
 * Builds and hands out the Retrofit service used for OTA firmware requests. getInstance lazily
 * creates one shared manager. initRetrofit must run before createOtaService for requests to use
 * the configured client, which has 10-second connect and read timeouts and the logging
 * interceptor. Without it, createOtaService builds a bare Retrofit on the same base URL with
 * OkHttp's default client. Both paths parse bodies with Gson and return RxJava2 types.
 */
package com.quavidex.rottkron.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpReqManager {
    private static final String TAG = "HttpReqManager";
    private static HttpReqManager instance;
    /**
     * Static, so one configured Retrofit serves every caller once initRetrofit has run.
     */
    private static Retrofit otaRetrofit;

    public static HttpReqManager getInstance() {
        if (instance == null) {
            instance = new HttpReqManager();
        }

        return instance;
    }

    public void initRetrofit() {
        initOtaRetrofit();
    }

    private void initOtaRetrofit() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient()
                .newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        CLoggingInterceptor otaInterceptor = new CLoggingInterceptor();
        otaInterceptor.setLevel(CLoggingInterceptor.Level.NONE);
        clientBuilder.addInterceptor(otaInterceptor);

        otaRetrofit = new Retrofit.Builder()
                .baseUrl(HttpUrls.HOST_URL_OTA)
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Each call creates a new service proxy, and only the cached Retrofit decides which client it
     * uses.
     */
    public RequestServices createOtaService() {

        if (otaRetrofit != null) {
            return otaRetrofit.create(RequestServices.class);
        }

        return new Retrofit.Builder()
                .baseUrl(HttpUrls.HOST_URL_OTA)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RequestServices.class);
    }
}

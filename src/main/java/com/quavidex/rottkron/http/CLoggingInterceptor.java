/*
 * Reads the level once per call, so setLevel takes effect from the next request on. At BASIC it
 * writes debug lines to Logcat before and after passing the request down the chain.
 */
package com.quavidex.rottkron.http;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs the requests to the OTA server: NONE logs nothing, BASIC each request line and its response code and
 * time.
 */
public class CLoggingInterceptor implements Interceptor {
    private static final String TAG = "CLoggingInterceptor";

    public enum Level {
        NONE,
        BASIC
    }

    /**
     * volatile so a level set on one thread is seen by the threads running intercept; the default
     * logs nothing.
     */
    private volatile Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        // The time covers the rest of the chain and the server; if proceed throws, the exception
        // propagates and no response line is logged.
        Response response = chain.proceed(request);
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " ("
                + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
        return response;
    }
}

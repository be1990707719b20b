/*
 * Declares the OTA HTTP calls Retrofit builds: fetching update.json relative to the OTA base URL,
 * and streaming a firmware file from a full URL.
 */
package com.quavidex.rottkron.http;

import com.quavidex.rottkron.device.bean.OtaBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RequestServices {
    @GET(HttpUrls.URL_OTA)
    Call<OtaBean> getOtaMessage();

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}

package com.quavidex.rottkron.http;

public class HttpUrls {
    /**
     * Must end in "/" for Retrofit; URL_OTA resolves beneath it.
     */
    public final static String HOST_URL_OTA = "https://ota.devicemaker.example/firmware/";
    public final static String DOWNLOAD_URL_OTA = "https://ota.devicemaker.example/firmware";

    public final static String URL_OTA = "update.json";
}

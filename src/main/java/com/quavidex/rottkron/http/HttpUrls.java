package com.quavidex.rottkron.http;

public class HttpUrls {
    /**
     * The OTA server; the system property rottkron.ota.host moves it (e.g. to a server on this
     * machine).
     */
    private final static String OTA_HOST = System.getProperty("rottkron.ota.host", "https://ota.devicemaker.example");

    /**
     * Must end in "/" for Retrofit; URL_OTA resolves beneath it.
     */
    public final static String HOST_URL_OTA = OTA_HOST + "/firmware/";
    public final static String DOWNLOAD_URL_OTA = OTA_HOST + "/firmware";

    public final static String URL_OTA = "update.json";
}

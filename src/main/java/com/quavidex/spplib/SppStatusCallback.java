package com.quavidex.spplib;

/**
 * Status of the SPP link, reported by BTSppLink on the main thread.
 */
public interface SppStatusCallback {
    void onError(String info);

    void onConnected();

    /**
     * The link broke without a disconnect from this side.
     */
    void onConnectLost();

    void onDisConnected();

    void onDataReceive(byte[] data);
}

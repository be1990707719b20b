package com.quavidex.spplib.audiospp;

/**
 * Receives each packet read from the SPP link.
 */
public interface SppReceiveDataListener {
    void onDataReceived(byte[] data);
}

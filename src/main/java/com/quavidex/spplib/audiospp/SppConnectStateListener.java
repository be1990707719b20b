package com.quavidex.spplib.audiospp;

import android.bluetooth.BluetoothDevice;

/**
 * Callbacks from LibSppManager. onA2dpConnected also reports disconnects, with isConnected false.
 */
public interface SppConnectStateListener {
    void onA2dpConnected(BluetoothDevice point, boolean isConnected);

    void onSppConnected(BluetoothDevice point);

    void onSppDisConnected(BluetoothDevice point);
}

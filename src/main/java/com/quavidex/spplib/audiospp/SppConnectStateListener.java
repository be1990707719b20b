/*
 * Callbacks through which LibSppManager reports A2DP and SPP link changes for a device.
 */
package com.quavidex.spplib.audiospp;

import android.bluetooth.BluetoothDevice;

public interface SppConnectStateListener {
    void onA2dpConnected(BluetoothDevice device, boolean isConnected);

    void onSppConnected(BluetoothDevice device);

    void onSppDisConnected(BluetoothDevice device);
}

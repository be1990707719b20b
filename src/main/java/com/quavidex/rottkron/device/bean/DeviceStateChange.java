/*
 * Immutable pair of a Bluetooth device and whether it is online, delivered as the value of
 * connection-change events.
 */
package com.quavidex.rottkron.device.bean;

import android.bluetooth.BluetoothDevice;

public class DeviceStateChange {
    private final BluetoothDevice device;
    private final boolean online;

    public DeviceStateChange(BluetoothDevice device, boolean online) {
        this.device = device;
        this.online = online;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public boolean isOnline() {
        return online;
    }
}

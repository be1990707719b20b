package com.quavidex.rottkron.upgrade.repository.system;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * What the phone offers the upgrade: its Bluetooth adapter.
 */
public class SystemRepository {
    private BluetoothAdapter adapter;

    public void init(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    /**
     * False before init, on a phone without Bluetooth, or while it is off.
     */
    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }
}

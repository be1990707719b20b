/*
 * Forwards the device's reset reply to one IResetListener; the model registers with DeviceManager
 * when built and stays registered until removeDeviceStateListener runs.
 */
package com.quavidex.rottkron.device.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.rottkron.device.listener.DeviceStateListener;
import com.quavidex.rottkron.device.protocol.DeviceManager;

public class ResetModel implements DeviceStateListener {

    private final IResetListener listener;

    public ResetModel(IResetListener listener) {
        this.listener = listener;
        DeviceManager.getInstance().addDeviceStateListener(this);
    }

    public void removeDeviceStateListener() {
        DeviceManager.getInstance().removeDeviceStateListener(this);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device, boolean connectStatus) {
    }

    @Override
    public void onSppConnected(BluetoothDevice bluetoothDevice, boolean connectStatus) {
    }

    @Override
    public void onDataReceived(byte[] data) {
        switch (data[0]) {
            // Reset
            case 1:
                // Only replies whose second byte is 0 reach notifyReset.
                if (data[1] == 0) {
                    notifyReset(data);
                }
                break;
        }
    }

    @Override
    public void onUpgradeReceived(byte[] data) {
    }

    /**
     * 通知 Reset 结果
     */
    private void notifyReset(byte[] data) {
        // The reply byte sits at index 4, so packets under 5 bytes are dropped without a callback.
        if (data.length < 5) {
            return;
        }

        listener.notifyReset(data[4]);
    }

    public interface IResetListener {
        void notifyReset(byte data);
    }
}

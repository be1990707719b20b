/*
 * Reports the outcome of a device rename to one IRenameListener; the model registers with
 * DeviceManager on construction and stays registered until removeDeviceStateListener is called.
 */
package com.quavidex.rottkron.device.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.rottkron.device.listener.DeviceStateListener;
import com.quavidex.rottkron.device.protocol.DeviceManager;

public class RenameModel implements DeviceStateListener {

    private static final String TAG = "RenameModel";
    private final IRenameListener listener;

    public RenameModel(IRenameListener listener) {
        this.listener = listener;
        DeviceManager.getInstance().addDeviceStateListener(this);
    }

    public void removeDeviceStateListener() {
        DeviceManager.getInstance().removeDeviceStateListener(this);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device, boolean isConnected) {

    }

    @Override
    public void onSppConnected(BluetoothDevice bluetoothDevice, boolean connectStatus) {
    }

    @Override
    public void onDataReceived(byte[] data) {
        switch (data[0]) {
            // 重命名设置结果
            case 11:
                // Both a second byte of 0 and a third byte of 2 are required; other packets of
                // this kind are ignored.
                if (data[1] == 0 && data[2] == 2) {
                    notifyResult(data);
                }
                break;
        }
    }

    @Override
    public void onUpgradeReceived(byte[] data) {
    }

    private void notifyResult(byte[] data) {
        // A packet shorter than 5 bytes has no result byte at index 4, so it is skipped without a
        // callback.
        if (data.length < 5) {
            return;
        }
        listener.notifyRename(data[4]);
    }

    public interface IRenameListener {

        void notifyRename(byte data);
    }
}

/*
 * Passes SPP connection changes and firmware version bytes to one IVersionListener, registering
 * with DeviceManager in the constructor until removeDeviceStateListener is called.
 */
package com.quavidex.rottkron.device.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.rottkron.device.listener.DeviceStateListener;
import com.quavidex.rottkron.device.protocol.DeviceManager;

/**
 * desc   : 版本信息
 */
public class VersionModel implements DeviceStateListener {

    private static final String TAG = "DeviceModel";
    private final IVersionListener listener;

    public VersionModel(IVersionListener listener) {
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
        listener.onSppConnected(bluetoothDevice, connectStatus);
    }

    @Override
    public void onDataReceived(byte[] data) {
        // 版本
        if (data[0] == 5) {
            // Reached for every packet whose first byte is 5, since unlike the other models the
            // second byte is not checked.
            notifyVersion(data);
        }
    }

    @Override
    public void onUpgradeReceived(byte[] data) {
    }

    /**
     * 通知版本
     */
    private void notifyVersion(byte[] data) {
        // Takes bytes from index 5 and leaves out the last two: a 12-byte packet yields indices 5
        // to 9, so a packet needs at least 7 bytes.
        byte[] buff = new byte[data.length - 7];
        System.arraycopy(data, 5, buff, 0, buff.length);
        listener.notifyVersion(buff);
    }

    public interface IVersionListener {

        void onSppConnected(BluetoothDevice device, boolean connectState);

        /**
         * 通知版本
         * @param version 版本信息
         */
        void notifyVersion(byte[] version);
    }
}

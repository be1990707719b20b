/*
 * Keeps the microphone mode in step between the device, the DeviceParameter cache and one
 * IMicrophoneListener. Replies to readMicrophone arrive through onDataReceived, are cached, then
 * forwarded. writeMicrophone sends the mode and caches it without waiting for a reply, so
 * getMicrophone returns it straight away. Registration happens in the constructor and lasts until
 * removeDeviceStateListener.
 */
package com.quavidex.rottkron.device.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.rottkron.device.listener.DeviceStateListener;
import com.quavidex.rottkron.device.protocol.DeviceManager;
import com.quavidex.rottkron.device.protocol.DeviceParameter;

public class MicrophoneModel implements DeviceStateListener {

    private final IMicrophoneListener listener;

    public MicrophoneModel(IMicrophoneListener listener) {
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
            // 麦克风
            case 6:
                // Only replies whose second byte is 0 update the mode.
                if (data[1] == 0) {
                    notifyMicrophone(data);
                }
                break;
        }
    }

    @Override
    public void onUpgradeReceived(byte[] data) {
    }

    /**
     * 通知麦克风
     */
    private void notifyMicrophone(byte[] data) {
        // Packets too short to hold byte 4 are dropped, so neither the cache nor the listener
        // changes.
        if (data.length < 5) {
            return;
        }

        DeviceParameter.getInstance().setMicrophone(data[4]);
        listener.notifyMicrophone(data[4]);
    }


    /**
     * 读麦克风状态
     */
    public void readMicrophone() {
        DeviceManager.getInstance().getMicrophone();
    }

    /**
     * 写麦克风模式
     *
     * @param data 模式
     */
    public void writeMicrophone(byte data) {
        DeviceManager.getInstance().setMicrophone(data);
        DeviceParameter.getInstance().setMicrophone(data);
    }

    /**
     * 获取保存的麦克风
     */
    public byte getMicrophone() {
        return DeviceParameter.getInstance().getMicrophone();
    }


    public interface IMicrophoneListener {
        void notifyMicrophone(byte data);
    }
}

/*
 * Connects DeviceManager to one IMainDeviceListener. Connection and SPP events pass straight
 * through, and battery, version and EQ-switch packets are decoded before being handed on. The
 * model registers itself when built and stays registered until removeDeviceStateListener is
 * called. readBatteryPower only sends a request; the level arrives later through onDataReceived
 * and notifyBattery.
 */
package com.quavidex.rottkron.device.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.rottkron.device.listener.DeviceStateListener;
import com.quavidex.rottkron.device.protocol.DeviceManager;
import com.quavidex.rottkron.device.protocol.DeviceParameter;

public class MainDeviceModel implements DeviceStateListener {

    private static final String TAG = "MainDeviceModel";
    private final IMainDeviceListener listener;

    public MainDeviceModel(IMainDeviceListener listener) {
        this.listener = listener;
        DeviceManager.getInstance().addDeviceStateListener(this);
    }

    public void removeDeviceStateListener() {
        DeviceManager.getInstance().removeDeviceStateListener(this);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device, boolean isConnected) {
        listener.onDeviceConnected(device, isConnected);
    }

    @Override
    public void onSppConnected(BluetoothDevice bluetoothDevice, boolean connectStatus) {
        listener.onSppConnected(bluetoothDevice, connectStatus);
    }

    @Override
    public void onDataReceived(byte[] data) {
        // Each packet kind is acted on only when its second byte is 0.
        switch (data[0]) {
            // 电量
            case 4:
                if (data[1] == 0) {
                    notifyBattery(data);
                }
                break;
            // 版本
            case 5:
                if (data[1] == 0) {
                    notifyVersion(data);
                }
                break;
            // EQ 开关
            case 15:
                // As in EqModel, the switch is reported only when the last byte is 0x01, and byte
                // 4 is passed on.
                if (data[1] == 0 && data[data.length - 1] == 0x01) {
                    notifyEQSwitch(data);
                }
                break;
        }
    }

    @Override
    public void onUpgradeReceived(byte[] data) {
    }

    /**
     * 通知电量
     */
    private void notifyBattery(byte[] data) {
        // Masking reads the two level bytes as unsigned, so a byte of -1 becomes 255 rather than a
        // negative level; they go out as batteryL, then batteryR.
        listener.notifyBattery(data[4] & 0xff, data[5] & 0xff);
    }

    /**
     * 通知版本
     */
    private void notifyVersion(byte[] data) {
        // Everything from index 5 to the end is the version: a 9-byte packet gives 4 bytes, which
        // are stored in DeviceParameter before the listener is told.
        byte[] buff = new byte[data.length - 5];
        System.arraycopy(data, 5, buff, 0, buff.length);
        DeviceParameter.getInstance().setVersion(buff);
        listener.notifyVersion(buff);
    }

    /**
     * 通知 EQ 开关
     */
    private void notifyEQSwitch(byte[] buff) {
        listener.notifyEQSwitch(buff[4]);
    }

    /**
     * 读电池电量
     */
    public void readBatteryPower() {
        DeviceManager.getInstance().readBatteryPower();
    }

    public interface IMainDeviceListener {

        void onDeviceConnected(BluetoothDevice device, boolean connectState);

        /**
         * A2DP 状态
         *
         * @param connectState       连接状态
         */
        void onA2dpDeviceConnectState(boolean connectState);

        /**
         * spp 状态
         *
         * @param device       连接设备
         * @param connectState 连接状态
         */
        void onSppConnected(BluetoothDevice device, boolean connectState);

        /**
         * 通知电量
         */
        void notifyBattery(int batteryL, int batteryR);

        /**
         * 通知版本
         *
         * @param version 固件版本号
         */
        void notifyVersion(byte[] version);

        /**
         * 通知 EQ 开关状态
         *
         * @param data 状态
         */
        void notifyEQSwitch(byte data);
    }
}

package com.quavidex.rottkron.device.listener;

import android.bluetooth.BluetoothDevice;

/**
 * Each model registered with DeviceManager gets every callback and picks packets out of
 * onDataReceived by the type byte data[0].
 */
public interface DeviceStateListener {

    /**
     * 连接状态
     *
     * @param bluetoothDevice 连接的设备
     * @param connectStatus   连接状态
     */
    void onDeviceConnected(BluetoothDevice bluetoothDevice, boolean connectStatus);


    /**
     * spp 设备连接状态
     *
     * @param bluetoothDevice 连接的设备
     * @param connectStatus   连接状态
     */
    void onSppConnected(BluetoothDevice bluetoothDevice, boolean connectStatus);

    /**
     * APP 接收到数据
     *
     * @param data 数据包
     */
    void onDataReceived(byte[] data);

    /**
     * APP 接收到升级数据
     *
     * @param data 数据包
     */
    void onUpgradeReceived(byte[] data);
}

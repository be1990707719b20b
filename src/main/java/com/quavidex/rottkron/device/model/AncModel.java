/*
 * Hub for noise-cancelling state, normally reached through getInstance. It registers itself with
 * DeviceManager on construction, parses incoming ANC packets, caches their values in
 * DeviceParameter and broadcasts them to each added IAncListener. The read methods only send
 * requests, and replies return through onDataReceived. The write methods send the new value and
 * update the cache at once, so the getters reflect it without waiting for a reply. Listeners stay
 * held until removeAncListener is called.
 */
package com.quavidex.rottkron.device.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.rottkron.device.listener.DeviceStateListener;
import com.quavidex.rottkron.device.protocol.DeviceManager;
import com.quavidex.rottkron.device.protocol.DeviceParameter;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * desc   : 噪音消除
 */
public class AncModel implements DeviceStateListener {

    private static AncModel singleton = null;
    private final ArrayList<IAncListener> listeners = new ArrayList<>();

    /**
     * Double-checked creation under the class lock, so that concurrent first calls construct one
     * instance inside the lock and register one device listener.
     */
    public static AncModel getInstance() {
        if (singleton == null) {
            synchronized (AncModel.class) {
                if (singleton == null) {
                    singleton = new AncModel();
                }
            }
        }
        return singleton;
    }

    public AncModel() {
        DeviceManager.getInstance().addDeviceStateListener(this);
    }

    public void addAncListener(IAncListener listener) {
        listeners.add(listener);
    }

    public void removeAncListener(IAncListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device, boolean isConnected) {
    }

    @Override
    public void onSppConnected(BluetoothDevice bluetoothDevice, boolean connectStatus) {
    }

    @Override
    public void onDataReceived(byte[] data) {
        // Each packet kind is handled only when the second byte is 0; other first-byte values fall
        // through and are ignored.
        switch (data[0]) {
            // ANC 参数
            case 3:
                if (data[1] == 0) {
                    notifyAnc(data);
                }
                break;
            // ANC 互斥开启
            case 12:
                if (data[1] == 0) {
                    notifyAncEnable(data);
                }
                break;
        }
    }

    @Override
    public void onUpgradeReceived(byte[] data) {
    }

    private void notifyAnc(byte[] data) {
        // fromIterable with no scheduler emits synchronously, so every listener is called on the
        // receiving thread before the cache is updated.
        Observable.fromIterable(listeners).subscribe(listener -> listener.notifyAnc(data[4]));
        DeviceParameter.getInstance().setAnc(data[4]);
    }

    private void notifyAncEnable(byte[] data) {
        // Only a 7-byte packet is accepted; bytes 4 to 6 become the three-byte selection, which is
        // cached before the listeners see it.
        if (data.length != 7) {
            return;
        }
        byte[] buff = new byte[3];
        System.arraycopy(data, 4, buff, 0, buff.length);
        DeviceParameter.getInstance().setAncEnable(buff);
        Observable.fromIterable(listeners).subscribe(listener -> listener.notifyAncEnable(buff));
    }

    /**
     * 读噪音消除值
     */
    public void readAnc() {
        DeviceManager.getInstance().readAnc();
    }

    /**
     * 写噪音消除值
     *
     * @param data 数据值
     */
    public void writeAnc(byte data) {
        // Skips sending when the value equals the cached one, so repeated taps on the same setting
        // send nothing.
        if (data == DeviceParameter.getInstance().getAnc()) {
            return;
        }
        DeviceManager.getInstance().writeAnc(data);
        DeviceParameter.getInstance().setAnc(data);
    }

    /**
     * 获取 ANC 互斥开启指令
     */
    public void readAncEnable() {
        DeviceManager.getInstance().getAncEnable();
    }

    /**
     * 设置 ANC 互斥开启指令
     *
     * @param data 互斥选择
     */
    public void writeAncEnable(byte[] data) {
        DeviceManager.getInstance().setAncEnable(data);
        DeviceParameter.getInstance().setAncEnable(data);
    }

    /**
     * 获取保存的麦克风
     */
    public byte getMicrophone() {
        return DeviceParameter.getInstance().getMicrophone();
    }

    /**
     * 获取当前的 ANC 互斥开启指令
     *
     * @return 互斥选择
     */
    public byte[] getAncEnable() {
        return DeviceParameter.getInstance().getAncEnable();
    }


    public interface IAncListener {
        void notifyAnc(byte data);

        void notifyAncEnable(byte[] buff);
    }
}

/*
 * Holds state about the current device in a lazily created singleton: the cached version, connect
 * flag, microphone, ANC-enable bytes and ANC value, plus the name and MAC read live from
 * DeviceManager. DeviceManager.sendCommand checks the connect flag before sending.
 */
package com.quavidex.rottkron.device.protocol;

import android.bluetooth.BluetoothDevice;

public class DeviceParameter {
    public static final String DEVICE_NAME = "DEVICE_NAME";
    private byte[] version;
    private boolean connect;
    private byte microphone;
    /**
     * Defaults to three 0x01 bytes, and setResetAll restores them in a new array.
     */
    private byte[] ancEnable = {0x01,0x01,0x01};
    private byte anc;
    private static volatile DeviceParameter instance;

    public static DeviceParameter getInstance() {
        if (instance == null) {
            synchronized (DeviceParameter.class) {
                if (instance == null) {
                    instance = new DeviceParameter();
                }
            }
        }
        return instance;
    }

    public String getDeviceName() {
        BluetoothDevice device = DeviceManager.getInstance().getConnectedDevice();
        return device != null ? device.getName() : null;
    }

    public String getMac() {
        BluetoothDevice device = DeviceManager.getInstance().getConnectedDevice();
        // Returns an empty string when no device is connected, while getDeviceName returns null.
        return device != null ? device.getAddress() : "";
    }

    public byte[] getVersion() {
        return version;
    }

    public void setVersion(byte[] version) {
        this.version = version;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public byte getMicrophone() {
        return microphone;
    }

    public void setMicrophone(byte microphone) {
        this.microphone = microphone;
    }

    public byte[] getAncEnable() {
        return ancEnable;
    }

    public void setAncEnable(byte[] ancEnable) {
        this.ancEnable = ancEnable;
    }

    public byte getAnc() {
        return anc;
    }

    public void setAnc(byte anc) {
        this.anc = anc;
    }

    /**
     * version becomes an empty array rather than null, which is its value before any setVersion
     * call.
     */
    public void setResetAll() {
        connect = false;
        version = new byte[0];
        ancEnable = new byte[]{0x01,0x01,0x01};
        microphone = 0;
        anc = 0;
    }
}

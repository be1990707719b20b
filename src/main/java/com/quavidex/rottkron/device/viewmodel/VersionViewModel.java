/*
 * Reads the device version and shows it as dotted text. readVersion asks DeviceManager for it. The
 * reply reaches notifyVersion through a VersionModel created with this ViewModel as its listener,
 * and notifyVersion stores the raw bytes in DeviceParameter and posts the formatted string. SPP
 * connection changes that arrive through the same listener are passed on as DeviceStateChange
 * events.
 */
package com.quavidex.rottkron.device.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.rottkron.device.bean.DeviceStateChange;
import com.quavidex.rottkron.device.model.VersionModel;
import com.quavidex.rottkron.device.protocol.DeviceManager;
import com.quavidex.rottkron.device.protocol.DeviceParameter;

public class VersionViewModel extends AndroidViewModel implements VersionModel.IVersionListener {
    private static final String TAG = "VersionViewModel";
    private final MutableLiveData<DeviceStateChange> sppConnectEvent = new MutableLiveData<>();
    private final MutableLiveData<String> versionEvent = new MutableLiveData<>();
    private VersionModel versionModel;

    public VersionViewModel(@NonNull Application application) {
        super(application);
        versionModel = new VersionModel(this);
    }


    @Override
    public void onSppConnected(BluetoothDevice device, boolean connected) {
        sppConnectEvent.postValue(new DeviceStateChange(device, connected));
    }


    @Override
    public void notifyVersion(byte[] values) {
        // The raw bytes are stored before the text is posted, so other readers of DeviceParameter
        // get the same version.
        DeviceParameter.getInstance().setVersion(values);
        getVersionEvent().postValue(versionToString(values));
    }

    public MutableLiveData<DeviceStateChange> getSppConnectEvent() {
        return sppConnectEvent;
    }

    public MutableLiveData<String> getVersionEvent() {
        return versionEvent;
    }

    /**
     * 版本号转字符串
     */
    private String versionToString(byte[] values) {
        StringBuilder builder = new StringBuilder();
        for (byte value : values) {
            // Each byte is masked to 0..255 and followed by a dot: {1, 2, 200} builds 1.2.200. and
            // the return line cuts the last dot to give 1.2.200.
            builder.append(value & 0xff).append(".");
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * 读取版本号
     */
    public void readVersion() {
        DeviceManager.getInstance().readVersion();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        versionModel.removeDeviceStateListener();
    }


}

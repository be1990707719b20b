/*
 * Tracks two link states for the UI from DeviceManager callbacks: the SPP link and the connection
 * reported through onDeviceConnected. An SPP connect is not reported at once. It triggers a
 * version read, and only a version reply with status 0 marks the link as connected in
 * DeviceParameter and posts true. A disconnect posts false straight away.
 */
package com.quavidex.rottkron.device.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.rottkron.device.listener.DeviceStateListener;
import com.quavidex.rottkron.device.protocol.DeviceManager;
import com.quavidex.rottkron.device.protocol.DeviceParameter;

public class DeviceStateViewModel extends AndroidViewModel implements DeviceStateListener {
    private final MutableLiveData<Boolean> sppConnectEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> a2dpConnectEvent = new MutableLiveData<>();

    public DeviceStateViewModel(@NonNull Application application) {
        super(application);
        DeviceManager.getInstance().addDeviceStateListener(this);
    }

    @Override
    public void onDataReceived(byte[] values) {

        // Only the first byte selects the case, and values[1] is read only for type 5, so a reply
        // of that type needs at least two bytes.
        switch (values[0]) {
            // version reply; status 0 means the SPP link is ready
            case 5:
                if (values[1] == 0) {
                    DeviceParameter.getInstance().setConnect(true);
                    sppConnectEvent.postValue(true);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onUpgradeReceived(byte[] values) {

    }

    @Override
    public void onSppConnected(BluetoothDevice device, boolean connected) {
        if (connected) {
            // True is not posted here; readiness waits for the reply that onDataReceived handles.
            DeviceManager.getInstance().readVersion();
        } else {
            sppConnectEvent.postValue(false);
        }
    }


    @Override
    public void onDeviceConnected(BluetoothDevice bluetoothDevice, boolean connected) {
        a2dpConnectEvent.postValue(connected);
    }

    public MutableLiveData<Boolean> getSppConnectEvent() {
        return sppConnectEvent;
    }

    public MutableLiveData<Boolean> getA2dpConnectEvent() {
        return a2dpConnectEvent;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // DeviceManager is a shared instance, so the listener is detached when this ViewModel is
        // cleared.
        DeviceManager.getInstance().removeDeviceStateListener(this);
    }

}

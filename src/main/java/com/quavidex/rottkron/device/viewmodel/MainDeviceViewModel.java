/*
 * Feeds the main device screen with connection, battery, ANC and EQ state as LiveData. It listens
 * to two sources: a MainDeviceModel it creates with itself as the listener, and the shared
 * AncModel singleton. Requests such as readAnc, readAncEnable and readBatteryPower go out through
 * those models. Results arrive later through the notify callbacks, and each one posts to its
 * matching stream. Both listeners are released in onCleared.
 */
package com.quavidex.rottkron.device.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.rottkron.device.bean.DeviceStateChange;
import com.quavidex.rottkron.device.model.AncModel;
import com.quavidex.rottkron.device.model.MainDeviceModel;
import com.quavidex.rottkron.device.protocol.DeviceParameter;

public class MainDeviceViewModel extends AndroidViewModel implements MainDeviceModel.IMainDeviceListener, AncModel.IAncListener {
    private final MutableLiveData<DeviceStateChange> sppConnectEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> a2dpConnectEvent = new MutableLiveData<>();
    private final MutableLiveData<Integer> leftBatteryEvent = new MutableLiveData<>();
    private final MutableLiveData<Integer> rightBatteryEvent = new MutableLiveData<>();
    private final MutableLiveData<Integer> ancEvent = new MutableLiveData<>();
    private final MutableLiveData<byte[]> enableEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> openEqEvent = new MutableLiveData<>();
    private final MainDeviceModel deviceModel;
    private final AncModel ancModel;

    public MainDeviceViewModel(@NonNull Application application) {
        super(application);
        deviceModel = new MainDeviceModel(this);
        ancModel = AncModel.getInstance();
        ancModel.addAncListener(this);
    }

    @Override
    public void onSppConnected(BluetoothDevice device, boolean connected) {
        if (!connected) {
            // setResetAll runs before the post, so observers that handle the disconnect see
            // DeviceParameter after that call.
            DeviceParameter.getInstance().setResetAll();
        }

        sppConnectEvent.postValue(new DeviceStateChange(device, connected));
    }

    @Override
    public void notifyVersion(byte[] versions) {

    }

    @Override
    public void onDeviceConnected(BluetoothDevice bluetoothDevice, boolean connected) {
        a2dpConnectEvent.postValue(connected);
    }

    @Override
    public void onA2dpDeviceConnectState(boolean connected) {
    }

    @Override
    public void notifyBattery(int leftBatteryPower, int rightBatteryPower) {
        // Each battery report posts both sides, each to its own stream.
        leftBatteryEvent.postValue(leftBatteryPower);
        rightBatteryEvent.postValue(rightBatteryPower);
    }

    @Override
    public void notifyEQSwitch(byte openEq) {
        // Any nonzero byte means EQ is on: 1 and 0x80 both post true, and only 0 posts false.
        openEqEvent.postValue(openEq != 0);
    }

    @Override
    public void notifyAnc(byte anc) {
        // Masked to 0..255 so that a high byte is not negative; 0xF0 arrives as -16 and is posted
        // as 240.
        ancEvent.postValue(anc & 0xff);
    }

    @Override
    public void notifyAncEnable(byte[] values) {
        enableEvent.postValue(values);
    }

    public void readAnc() {
        ancModel.readAnc();
    }

    public void readAncEnable() {
        ancModel.readAncEnable();
    }

    public void getAncEnable() {
        // Unlike readAncEnable, this sends no request to the device; it posts the value already
        // kept in DeviceParameter.
        enableEvent.postValue(DeviceParameter.getInstance().getAncEnable());
    }

    public void readBatteryPower() {
        deviceModel.readBatteryPower();
    }

    public void writeAnc(int mode) {
        // The narrowing cast keeps only the low 8 bits, the reverse of the mask in notifyAnc: mode
        // 240 is sent as byte -16, and 256 would be sent as 0.
        ancModel.writeAnc((byte) mode);
    }

    public MutableLiveData<DeviceStateChange> getSppConnectEvent() {
        return sppConnectEvent;
    }

    public MutableLiveData<Integer> getAncEvent() {
        return ancEvent;
    }

    public MutableLiveData<Integer> getLeftBatteryEvent() {
        return leftBatteryEvent;
    }

    public MutableLiveData<Integer> getRightBatteryEvent() {
        return rightBatteryEvent;
    }

    public MutableLiveData<byte[]> getEnableEvent() {
        return enableEvent;
    }

    public MutableLiveData<Boolean> getOpenEqEvent() {
        return openEqEvent;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // deviceModel was given this instance as its listener and AncModel is shared, so both are
        // detached here.
        deviceModel.removeDeviceStateListener();
        ancModel.removeAncListener(this);
    }

}

/*
 * Starts a device reset through DeviceManager and reports the outcome as a boolean. ResetModel is
 * created with this ViewModel as its listener. It only passes the status back through notifyReset
 * and is detached in onCleared.
 */
package com.quavidex.rottkron.device.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.rottkron.device.model.ResetModel;
import com.quavidex.rottkron.device.protocol.DeviceManager;

public class ResetViewModel extends AndroidViewModel implements ResetModel.IResetListener {
    private final MutableLiveData<Boolean> resetEvent = new MutableLiveData<>();
    private final ResetModel resetModel;


    public ResetViewModel(@NonNull Application application) {
        super(application);
        resetModel = new ResetModel(this);
    }


    @Override
    public void notifyReset(byte status) {
        // Only status 0 counts as success; every other value posts false.
        resetEvent.postValue(status == 0);
    }

    public MutableLiveData<Boolean> getResetEvent() {
        return resetEvent;
    }

    public void reset() {
        DeviceManager.getInstance().reset();

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        resetModel.removeDeviceStateListener();
    }

}

/*
 * Sends a rename through DeviceManager and reports the result as a boolean. RenameModel only
 * handles the reply: it is built with this ViewModel as its listener and passes the status to
 * notifyRename.
 */
package com.quavidex.rottkron.device.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.rottkron.device.model.RenameModel;
import com.quavidex.rottkron.device.protocol.DeviceManager;

public class RenameViewModel extends AndroidViewModel implements RenameModel.IRenameListener {
    private final MutableLiveData<Boolean> renameEvent = new MutableLiveData<>();
    private final RenameModel renameModel;


    public RenameViewModel(@NonNull Application application) {
        super(application);
        renameModel = new RenameModel(this);
    }


    @Override
    public void notifyRename(byte status) {
        // Status 0 posts true, meaning the rename succeeded; any other status posts false.
        renameEvent.postValue(status == 0);
    }

    public MutableLiveData<Boolean> getRenameEvent() {
        return renameEvent;
    }

    public void rename(String name) {
        // The request goes past renameModel, but the reply still comes back through it.
        DeviceManager.getInstance().setModifyDeviceName(name);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        renameModel.removeDeviceStateListener();
    }

}

/*
 * Exposes the microphone setting as LiveData through a MicrophoneModel created with this ViewModel
 * as its listener. init posts the model's current value, and readMicrophone and writeMicrophone
 * pass requests to the model. notifyMicrophone posts each update the model reports.
 */
package com.quavidex.rottkron.device.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.rottkron.device.model.MicrophoneModel;

public class MicrophoneViewModel extends AndroidViewModel implements MicrophoneModel.IMicrophoneListener {
    private final MutableLiveData<Byte> microphoneEvent = new MutableLiveData<>();
    private final MicrophoneModel microphoneModel;

    public MicrophoneViewModel(@NonNull Application application) {
        super(application);
        microphoneModel = new MicrophoneModel(this);
    }

    public void init() {
        microphoneEvent.postValue(microphoneModel.getMicrophone());
    }

    @Override
    public void notifyMicrophone(byte microphone) {
        microphoneEvent.postValue(microphone);
    }

    public MutableLiveData<Byte> getMicrophoneEvent() {
        return microphoneEvent;
    }

    public void readMicrophone() {
        microphoneModel.readMicrophone();
    }

    public void writeMicrophone(byte microphone) {
        microphoneModel.writeMicrophone(microphone);

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The model has held this ViewModel as its listener since the constructor, so it is
        // detached when the ViewModel is cleared.
        microphoneModel.removeDeviceStateListener();
    }

}

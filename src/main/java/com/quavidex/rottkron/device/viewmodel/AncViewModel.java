/*
 * Bridges the shared AncModel singleton to the UI by turning its listener callbacks into LiveData.
 * init fills both streams from the model's current values. The read and write methods pass
 * requests to the model, and its replies come back through notifyAnc and notifyAncEnable. The
 * listener is registered in the constructor and must be removed again in onCleared.
 */
package com.quavidex.rottkron.device.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.rottkron.device.model.AncModel;

public class AncViewModel extends AndroidViewModel implements AncModel.IAncListener {
    private final MutableLiveData<Byte> ancEvent = new MutableLiveData<>();
    private final MutableLiveData<byte[]> enableEvent = new MutableLiveData<>();
    private final AncModel ancModel;

    public AncViewModel(@NonNull Application application) {
        super(application);
        ancModel = AncModel.getInstance();
        // The singleton outlives this ViewModel, so the listener added here is removed in
        // onCleared; otherwise the model would keep posting into a cleared instance.
        ancModel.addAncListener(this);
    }

    public void init() {
        ancEvent.postValue(ancModel.getMicrophone());
        enableEvent.postValue(ancModel.getAncEnable());
    }

    @Override
    public void notifyAnc(byte anc) {
        ancEvent.postValue(anc);
    }

    @Override
    public void notifyAncEnable(byte[] values) {
        enableEvent.postValue(values);
    }

    public MutableLiveData<Byte> getAncEvent() {
        return ancEvent;
    }

    public MutableLiveData<byte[]> getEnableEvent() {
        return enableEvent;
    }

    public void readAnc() {
        ancModel.readAnc();
    }

    public void writeAnc(byte anc) {
        ancModel.writeAnc(anc);
    }

    public void readAncEnable() {
        ancModel.readAncEnable();
    }

    public void writeAncEnable(byte[] values) {
        ancModel.writeAncEnable(values);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ancModel.removeAncListener(this);
    }

}

/*
 * Connects the EQ screens to the headset. Commands and reads go out through the DeviceManager
 * singleton, and the device's replies come back through the IReadEqListener callbacks, because
 * EqModel is built with this view model as its listener. Each reply is posted to a LiveData for
 * observers. presetMode keeps a local copy of the custom presets: it is replaced on every
 * parameter reply and patched when a preset is saved. onCleared detaches eqModel.
 */
package com.quavidex.rottkron.device.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.quavidex.rottkron.device.bean.CustomEqBean
import com.quavidex.rottkron.device.model.EqModel
import com.quavidex.rottkron.device.protocol.DeviceManager

import io.reactivex.Observable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class EqViewModel(application: Application) : AndroidViewModel(application),
    EqModel.IReadEqListener {

    val eqModeEvent = MutableLiveData<Byte>()
    val customEqParameterEvent = MutableLiveData<ArrayList<CustomEqBean>>()
    val openEqEvent = MutableLiveData<Boolean>()
    private val eqModel: EqModel = EqModel(this)
    val presetMode = ArrayList<CustomEqBean>()

    override fun notifyEqMode(data: Byte) {
        // postValue lets the callback run on any thread. Values posted before the main thread runs
        // may merge so that only the last one is seen.
        eqModeEvent.postValue(data)
    }

    override fun notifyEqCustomParameter(parameter: ArrayList<CustomEqBean>) {
        // Clearing before adding makes presetMode mirror the latest reply exactly, with no stale
        // presets left over.
        presetMode.clear()
        presetMode.addAll(parameter)
        customEqParameterEvent.postValue(parameter)
    }

    override fun notifyEQSwitch(data: Byte) {
        // Any nonzero byte counts as on. For example, 0x01 gives true and 0x00 gives false.
        val openEQ = data.toInt() != 0x00
        openEqEvent.postValue(openEQ)
    }

    fun readEQ() {
        DeviceManager.getInstance().readEQ()
    }

    fun readCustomEQParameter() {
        DeviceManager.getInstance().readCustomEQParameter()
    }

    fun setCustomEQMode(mode: Byte) {
        DeviceManager.getInstance().setCustomEQMode(mode)
    }

    fun setCustomEQParameter(customEqBean: CustomEqBean) {
        // Entries are matched by mode. The gains reference is shared, not copied. If no entry
        // matches, the local list is unchanged but the command is still sent.
        for (bean in presetMode) {
            if (bean.mode == customEqBean.mode) {
                bean.name = customEqBean.name
                bean.gains = customEqBean.gains
            }
        }

        DeviceManager.getInstance()
            .setCustomEQParameter(customEqBean)
    }

    fun deleteCustomEQMode(mode: Byte) {
        DeviceManager.getInstance().deleteCustomEQMode(mode)
    }

    fun setEQ(mode: Byte) {
        DeviceManager.getInstance().setEQ(mode)
    }

    fun openEQ(open: Boolean) {
        DeviceManager.getInstance().openEQ(open)
        // After 100 ms the switch state is read back, so openEqEvent reflects what the device
        // reports rather than the requested value. The timer fires on RxJava's computation
        // scheduler.
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribe{
            readEQSwitch()
        }
    }

    fun readEQSwitch() {
        DeviceManager.getInstance().readEQSwitch()
    }

    fun rename(customEq: CustomEqBean) {
        DeviceManager.getInstance().setCustomEQName(customEq)
    }

    override fun onCleared() {
        super.onCleared()
        eqModel.removeDeviceStateListener()
    }

}

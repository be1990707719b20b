/*
 * Holds activity-level UI state for the main screen: a navigation visibility value and a Bluetooth
 * flag, both in LiveData, plus a dialog-active flag, with the connection and system repositories
 * supplied by injection. The constructor seeds every value, so an observer receives data as soon
 * as it subscribes.
 */
package com.quavidex.rottkron.upgrade.ui;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quavidex.rottkron.upgrade.repository.connection.ConnectionRepository;
import com.quavidex.rottkron.upgrade.repository.system.SystemRepository;

import javax.inject.Inject;

public class MainActivityViewModel extends AndroidViewModel {

    private final MutableLiveData<Integer> mNavigationVisibility;
    private final MutableLiveData<Boolean> mShouldRequestBluetooth;
    private boolean mIsBluetoothDialogActive;

    private final ConnectionRepository connectionRepository;
    private final SystemRepository systemRepository;


    @Inject
    public MainActivityViewModel(Application application, ConnectionRepository connectionRepository, SystemRepository systemRepository) {
        super(application);

        this.mNavigationVisibility = new MutableLiveData<>();
        this.mShouldRequestBluetooth = new MutableLiveData<>();
        this.mIsBluetoothDialogActive = false;

        // Navigation starts hidden, as View.GONE.
        mNavigationVisibility.setValue(View.GONE);

        this.connectionRepository = connectionRepository;
        this.systemRepository = systemRepository;
        // Seeded once from the system repository's Bluetooth state at construction; nothing in
        // this class refreshes it afterwards.
        mShouldRequestBluetooth.setValue(systemRepository.isBluetoothEnabled());

    }
}

/*
 * View model that passes the upgrade screens' connect and disconnect requests to the app-wide
 * ConnectionRepository, which Hilt injects; it keeps no connection state of its own.
 */
package com.quavidex.rottkron.upgrade.ui.connection;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.quavidex.rottkron.upgrade.repository.connection.ConnectionRepository;
import com.quavidex.rottkron.upgrade.repository.connection.Device;

import javax.inject.Inject;

/**
 * Links the upgrade screens to the buds over GAIA.
 */
public class ConnectionViewModel extends AndroidViewModel {

    private final ConnectionRepository connectionRepository;

    @Inject
    public ConnectionViewModel(@NonNull Application application, ConnectionRepository connectionRepository) {
        super(application);
        this.connectionRepository = connectionRepository;
    }

    /**
     * A null device is passed on, and the repository turns it into a null address.
     */
    public void connect(Context context, Device device) {
        connectionRepository.connect(context, device);
    }

    public void disconnect() {
        connectionRepository.disconnect();
    }
}

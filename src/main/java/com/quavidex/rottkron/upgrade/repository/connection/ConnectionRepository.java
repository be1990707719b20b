package com.quavidex.rottkron.upgrade.repository.connection;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;

/**
 * The GAIA link to the buds; its states go to GaiaClientService's ConnectionSubscribers.
 */
public class ConnectionRepository {

    /**
     * A null device fails the link, which is reported as a connection error.
     */
    public void connect(Context context, Device device) {
        GaiaClientService.connect(device == null ? null : device.getMac());
    }

    public void disconnect() {
        GaiaClientService.disconnect();
    }
}

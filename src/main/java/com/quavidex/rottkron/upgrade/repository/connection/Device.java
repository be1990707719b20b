package com.quavidex.rottkron.upgrade.repository.connection;

import java.io.Serializable;

/**
 * The buds to upgrade, handed between screens as a navigation argument.
 */
public class Device implements Serializable {
    private final String name;
    private final String mac;

    public Device(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}

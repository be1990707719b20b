// Stand-in for a type of Qualcomm's GAIA client core, which no registry serves (see GaiaClientService).
package com.qualcomm.qti.gaiaclient.core.bluetooth.data;

/**
 * A GAIA link to the buds: the Bluetooth address it is made to.
 */
public class Link {
    private final String address;

    public Link(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}

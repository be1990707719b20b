// Stand-in for a type of Qualcomm's GAIA client core, which no registry serves (see GaiaClientService).
package com.qualcomm.qti.gaiaclient.core.bluetooth.data;

/**
 * Why a GAIA link failed.
 */
public enum BluetoothStatus {
    /** No Bluetooth adapter, or it is off. */
    BLUETOOTH_DISABLED,
    /** The address is not valid or the buds did not accept the link. */
    CONNECTION_FAILED,
    /** An exchange on an open link failed. */
    CONNECTION_LOST
}

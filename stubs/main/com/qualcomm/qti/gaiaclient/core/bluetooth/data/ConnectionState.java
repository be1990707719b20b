// Stand-in for a type of Qualcomm's GAIA client core, which no registry serves (see GaiaClientService).
package com.qualcomm.qti.gaiaclient.core.bluetooth.data;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}

/*
 * Sending commands and listening are split, with link state and received packets going to listener
 * types that register separately.
 */
package com.quavidex.spplib.audiospp;

public interface SppManagerInterface {
    void sendCommand(byte[] commandData);

    void addSppConnectStateListener(SppConnectStateListener listener);

    void removeSppConnectStateListener(SppConnectStateListener listener);

    void addSppReceivedDataListener(SppReceiveDataListener listener);

    void removeSppReceivedDataListener(SppReceiveDataListener listener);
}

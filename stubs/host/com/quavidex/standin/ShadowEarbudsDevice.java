package com.quavidex.standin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.DataInputStream;
import java.util.UUID;

/**
 * Stand-in side of the host: a new RFCOMM socket for each call (Robolectric's shadow keeps one for
 * all), handed to the installed Earbuds: as a GAIA link when the UUID is GAIA's.
 */
@Implements(BluetoothDevice.class)
public class ShadowEarbudsDevice extends ShadowBluetoothDevice {
    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        Earbuds earbuds = Earbuds.current();
        if (earbuds != null) {
            ShadowBluetoothSocket ends = Shadow.extract(socket);
            DataInputStream fromApp = new DataInputStream(ends.getOutputStreamSink());
            if (GaiaClientService.GAIA_UUID.equals(uuid)) {
                earbuds.acceptGaia(fromApp, ends.getInputStreamFeeder());
            } else {
                earbuds.accept(fromApp, ends.getInputStreamFeeder());
            }
        }
        return socket;
    }
}

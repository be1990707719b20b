/*
 * Connects the app's device commands to a LibSppManager held in a lazily created singleton. init
 * registers this class's connect-state and receive-data listeners with the library, and unInit
 * removes them. Command methods build frames through DeviceCommand and pass them to sendCommand,
 * which forwards them only while DeviceParameter's connect flag is set. Incoming packets go to
 * reportDeviceDataReceived, which drops a six-byte header, splits a packet holding two frames, and
 * hands each payload to every registered DeviceStateListener. Connection events fan out the same
 * way, and an A2DP disconnect also clears the shared connect flag.
 */
package com.quavidex.rottkron.device.protocol;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.quavidex.rottkron.device.bean.CustomEqBean;
import com.quavidex.rottkron.device.listener.DeviceStateListener;
import com.quavidex.spplib.audiospp.LibSppManager;
import com.quavidex.spplib.audiospp.SppConnectStateListener;
import com.quavidex.spplib.audiospp.SppReceiveDataListener;
import com.quavidex.spplib.util.UuidUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceManager {
    private static final String TAG = "DeviceManager";
    private static DeviceManager singleton;
    /**
     * A copy-on-write list lets listeners add or remove themselves during a callback without
     * breaking the loop, because each loop walks a snapshot.
     */
    private List<DeviceStateListener> deviceStateListeners = new CopyOnWriteArrayList<>();
    private LibSppManager libSppManager;

    private DeviceManager() {
        libSppManager = new LibSppManager();
    }

    /**
     * Creates the instance under a class lock on first call, so the LibSppManager is built once.
     */
    public static DeviceManager getInstance() {
        if (singleton == null) {
            synchronized (DeviceManager.class) {
                if (singleton == null) {
                    singleton = new DeviceManager();
                }
            }
        }
        return singleton;
    }

    /**
     * Registers both listeners before starting the library; unInit removes them in the same order
     * before shutting it down.
     */
    public void init(Context context) {
        libSppManager.addSppConnectStateListener(sppConnectStateListener);
        libSppManager.addSppReceivedDataListener(sppReceiveDataListener);
        libSppManager.init(context);
    }

    public void unInit() {
        libSppManager.removeSppConnectStateListener(sppConnectStateListener);
        libSppManager.removeSppReceivedDataListener(sppReceiveDataListener);
        libSppManager.unInit();
    }

    public BluetoothDevice getConnectedDevice() {
        return libSppManager.getBluetoothDevice();
    }

    public void readBatteryPower() {
        sendCommand(DeviceCommand.readBatteryCommand());
    }

    public void readVersion() {
        // Unlike the other commands, the version request skips the connect-flag check and the log
        // line in sendCommand.
        sendCommandByNoCheckConnect(DeviceCommand.readVersionCommand());
    }

    public void readAnc() {
        sendCommand(DeviceCommand.readAncCommand());
    }


    public void writeAnc(byte anc) {
        sendCommand(DeviceCommand.writeAncCommand(anc));
    }


    public void setAncEnable(byte[] data) {
        sendCommand(DeviceCommand.writeAncEnable(data));
    }

    public void getAncEnable() {
        sendCommand(DeviceCommand.readAncEnable());
    }

    public void setMicrophone(byte microphone) {
        sendCommand(DeviceCommand.writeMicrophoneModel(microphone));
    }

    public void getMicrophone() {
        sendCommand(DeviceCommand.readMicrophoneModel());
    }

    public void reset() {
        sendCommand(DeviceCommand.writeResetCommand());
    }

    public void disconnectDevice() {
        sendCommand(DeviceCommand.writeDisconnectCommand());
    }

    public void readEQ() {
        sendCommand(DeviceCommand.readEQCommand());
    }

    public void setEQ(byte mode) {
        sendCommand(DeviceCommand.writeEQCommand(mode));
    }

    public void openEQ(boolean isOpen) {
        sendCommand(DeviceCommand.writeOpenEQCommand(isOpen));
    }

    public void readEQSwitch() {
        sendCommand(DeviceCommand.readEQSwitchCommand());
    }

    public void readCustomEQParameter() {
        sendCommand(DeviceCommand.readCustomEQCommand());
    }

    public void setCustomEQName(CustomEqBean customEqBean) {
        sendCommand(DeviceCommand.writeCustomEQNameCommand(customEqBean));
    }

    public void setCustomEQMode(byte mode) {
        sendCommand(DeviceCommand.setCustomEQCommand(mode));
    }

    public void setCustomEQParameter(CustomEqBean customEqBean) {
        sendCommand(DeviceCommand.setCustomEQParameterCommand(customEqBean));
    }

    public void deleteCustomEQMode(byte mode) {
        sendCommand(DeviceCommand.setDeleteCustomEQCommand(mode));
    }

    public void setModifyDeviceName(String name) {
        // The frame length is 14 plus the byte length of the name in the default charset.
        sendCommand(DeviceCommand.writeDeviceNameCommand(name.getBytes()));
    }

    public void sendCommandByNoCheckConnect(byte[] command) {
        libSppManager.sendCommand(command);
    }

    /**
     * Logs every frame, even one that is then dropped; while the connect flag is false the frame
     * is discarded, not queued.
     */
    public void sendCommand(byte[] command) {
        Log.e(TAG, "sendCommand: " + byteArrayToString(command));
        if (DeviceParameter.getInstance().isConnect()) {
            libSppManager.sendCommand(command);
        } else {
            Log.d(TAG, "SPP NOT CONNECT");
        }
    }

    private String byteArrayToString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking with 0xff stops sign extension, so byte 0xFF prints as "ff", not "ffffffff";
            // there is no zero padding, so 0x03 prints as "3".
            stringBuilder.append(Integer.toHexString(aByte & 0xff)).append("  ");
        }
        return stringBuilder.toString();
    }


    private void reportDeviceConnectState(BluetoothDevice device, boolean connected) {
        for (DeviceStateListener deviceStateListener : deviceStateListeners) {
            deviceStateListener.onDeviceConnected(device, connected);
        }
    }

    private void reportSppConnectState(BluetoothDevice device, boolean connected) {
        for (DeviceStateListener deviceStateListener : deviceStateListeners) {
            deviceStateListener.onSppConnected(device, connected);
        }
    }

    /**
     * A packet of 6 bytes or fewer is ignored. Otherwise listeners get everything from offset 6
     * on, where DeviceCommand frames put the action code. For two 14-byte frames sent together (28
     * bytes), the second header sits at 14, so listeners get bytes 6 to 13, then bytes 20 to 27.
     */
    public void reportDeviceDataReceived(byte[] data) {
        if (data.length <= 6) return;
        byte[] command = new byte[data.length - 6];
        System.arraycopy(data, 6, command, 0, command.length);
        // A second frame header (FF 03 00) inside the packet means two commands arrived together
        int index = 0;
        // Stopping at length - 6 keeps data[i + 2] inside the array; index keeps the last match,
        // and 0 means none, since the search starts at 6.
        for (int i = 6; i <= data.length - 6; i++) {
            if (data[i] == (byte) 0xFF && data[i + 1] == (byte) 0x03 && data[i + 2] == (byte) 0x00) {
                index = i;
            }
        }
        if (index == 0) {
            for (DeviceStateListener listener : deviceStateListeners) {
                listener.onDataReceived(command);
            }
        } else {
            // The first payload runs from offset 6 up to the second header; the second starts six
            // bytes past that header.
            byte[] firstCommand = new byte[index - 6];
            byte[] secondCommand = new byte[data.length - index - 6];
            System.arraycopy(data, 6, firstCommand, 0, firstCommand.length);
            for (DeviceStateListener listener : deviceStateListeners) {
                listener.onDataReceived(firstCommand);
            }
            System.arraycopy(data, index + 6, secondCommand, 0, secondCommand.length);
            for (DeviceStateListener listener : deviceStateListeners) {
                listener.onDataReceived(secondCommand);
            }
            Log.e(TAG, "firstCommand: " + byteArrayToString(firstCommand));
            Log.e(TAG, "secondCommand: " + byteArrayToString(secondCommand));
        }
    }

    SppConnectStateListener sppConnectStateListener = new SppConnectStateListener() {
        @Override
        public void onSppConnected(BluetoothDevice device) {
            reportSppConnectState(device, true);
        }

        @Override
        public void onSppDisConnected(BluetoothDevice device) {
            reportSppConnectState(device, false);
        }

        @Override
        public void onA2dpConnected(BluetoothDevice device, boolean isConnected) {
            // Only a disconnect changes the shared flag here; a connect event is just forwarded.
            if (!isConnected) DeviceParameter.getInstance().setConnect(false);
            reportDeviceConnectState(device, isConnected);
        }
    };

    /**
     * Routes every packet the library reports into reportDeviceDataReceived.
     */
    SppReceiveDataListener sppReceiveDataListener = this::reportDeviceDataReceived;

    public void addDeviceStateListener(DeviceStateListener deviceStateListener) {
        deviceStateListeners.add(deviceStateListener);
    }

    public void removeDeviceStateListener(DeviceStateListener deviceStateListener) {
        deviceStateListeners.remove(deviceStateListener);
    }

    public void connectDevice(BluetoothDevice device) {
        // Opens the link with the SPP UUID type; the result comes back through
        // sppConnectStateListener.
        libSppManager.connect(device, UuidUtils.TYPE_SPP);
    }

    public void disconnect() {
        libSppManager.disconnect();
    }

    public void setDuringUpgrade(boolean upgrade) {
        libSppManager.setDuringUpgrade(upgrade);
    }

    public void reConnect() {
        libSppManager.reConnect();
    }

    public void clearReConnect() {
        libSppManager.clearReConnect();
    }
}

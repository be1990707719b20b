/*
 * Turns incoming EQ packets into callbacks on the single IReadEqListener given to the constructor,
 * which also registers with DeviceManager. Calling removeDeviceStateListener stops delivery. Mode
 * and switch replies pass byte 4 on, while custom EQ replies are split into up to three named
 * parameter sets of three bytes each.
 */
package com.quavidex.rottkron.device.model;

import android.bluetooth.BluetoothDevice;

import com.quavidex.rottkron.device.bean.CustomEqBean;
import com.quavidex.rottkron.device.listener.DeviceStateListener;
import com.quavidex.rottkron.device.protocol.DeviceManager;

import java.util.ArrayList;

public class EqModel implements DeviceStateListener {

    private static final String TAG = "DeviceModel";
    private final IReadEqListener listener;

    public EqModel(IReadEqListener listener) {
        this.listener = listener;
        DeviceManager.getInstance().addDeviceStateListener(this);
    }

    public void removeDeviceStateListener() {
        DeviceManager.getInstance().removeDeviceStateListener(this);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device, boolean isConnected) {
    }

    @Override
    public void onSppConnected(BluetoothDevice bluetoothDevice, boolean connectStatus) {
    }

    @Override
    public void onDataReceived(byte[] data) {
        switch (data[0]) {
            // EQ 模式
            case 16:
                if (data[1] == 0) {
                    notifyEqMode(data);
                }
                break;
            // EQ 开关
            case 15:
                // The switch is reported only when the final byte is 0x01.
                if (data[1] == 0 && data[data.length - 1] == 0x01) {
                    notifyEQSwitch(data);
                }
                break;
            // CUSTOM_EQ 参数
            case 14:
                if (data[1] == 0) {
                    // A packet whose byte 3 equals 4 is not parsed as custom parameters.
                    if (data.length > 3 && data[3] != 4) {
                        notifyCustomEQParameter(data);
                    }
                }
                break;
        }
    }

    @Override
    public void onUpgradeReceived(byte[] data) {
    }

    /**
     * 通知 CUSTOM_EQ 参数
     */
    private void notifyCustomEQParameter(byte[] data) {
        // Bytes from index 5 onward form the segment area; a packet of exactly 5 bytes gives an
        // empty area and an empty list.
        int srcPos = 5;
        if (data.length < srcPos) {
            return;
        }
        byte[] buff = new byte[data.length - srcPos];
        System.arraycopy(data, srcPos, buff, 0, buff.length);

        ArrayList<CustomEqBean> params = new ArrayList<>();
        int postPos = 0;
        // 三段数据，每段为 [1 字节][长度][名称 + 3 字节参数]
        for (int i = 0; i < 3; i++) {
            final int headerLength = 2;
            if (postPos + headerLength > buff.length) {
                break;
            }
            // Each segment is a two-byte header whose second byte is the body length, read
            // unsigned. For the area [x,5,'A','B',p,q,r,y,0], segment 1 has the name AB and the
            // value p,q,r, and the next segment starts at 7. Segment 2 has length 0 and is
            // skipped, and segment 3 has no room for a header, so the loop stops.
            int length = buff[postPos + 1] & 0xff;
            if (length != 0) {
                // A body shorter than the three value bytes, or one running past the area, ends
                // parsing and keeps the segments already read.
                if (length < 3 || postPos + headerLength + length > buff.length) {
                    break;
                }
                byte[] name = new byte[length - 3];
                System.arraycopy(buff, postPos + headerLength, name, 0, name.length);
                int end = postPos + headerLength + length;
                byte[] value = new byte[3];
                value[0] = buff[end - 3];
                value[1] = buff[end - 2];
                value[2] = buff[end - 1];
                // The slot number is the segment position plus one, so an empty first segment
                // still leaves the next one numbered 2.
                params.add(new CustomEqBean((byte) (i + 1), new String(name), value));
            }
            postPos = postPos + length + headerLength;
        }
        listener.notifyEqCustomParameter(params);
    }

    /**
     * 通知 EQ 模式
     */
    private void notifyEqMode(byte[] buff) {
        listener.notifyEqMode(buff[4]);
    }

    /**
     * 通知 EQ 开关
     */
    private void notifyEQSwitch(byte[] buff) {
        listener.notifyEQSwitch(buff[4]);
    }
    public interface IReadEqListener {

        void notifyEqMode(byte data);

        void notifyEQSwitch(byte data);

        void notifyEqCustomParameter(ArrayList<CustomEqBean> params);
    }

}

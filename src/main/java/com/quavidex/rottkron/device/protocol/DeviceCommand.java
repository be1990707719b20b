/*
 * Builds the byte frames sent to the device as byte arrays: each public factory picks a two-byte
 * action code and parameter bytes, then hands them to one of two private builders.
 * buildCommandData makes a frame of the given length, with a parameter count at byte 9 and
 * parameters from byte 10. buildEQCommandData sizes the frame from its parameters and puts them
 * straight after the action code at byte 8. Both write the same six-byte header, with the declared
 * length minus 8 in byte 3. The class keeps no state, so calls can come in any order.
 */
package com.quavidex.rottkron.device.protocol;

import com.quavidex.rottkron.device.bean.CustomEqBean;

public class DeviceCommand {
    /**
     * Equals the two bytes 0x01 0x08 that both builders write literally at offsets 4 and 5.
     */
    public static final int APP_TO_DEVICE = 0x0108;

    public static final int WRITE_RESET = 0x0100;
    public static final int WRITE_DEVICE_NAME = 0X0B00;

    public static final int READ_BATTERY = 0X0400;
    public static final int READ_VERSION = 0X0500;
    public static final int ANC_ON = 1;
    public static final int ANC_TRANSPARENT = 2;
    public static final int ANC_OFF = 3;
    /**
     * Read/write pairs share the high byte and differ in the low byte, 00 for read and 01 for
     * write; the builders split the code into bytes 6 and 7.
     */
    public static final int READ_ANC_ENABLE = 0X0C00;
    public static final int WRITE_ANC_ENABLE = 0X0C01;
    public static final int READ_ANC = 0x0300;
    public static final int WRITE_ANC = 0x0301;

    public static final int READ_MICROPHONE = 0x0600;
    public static final int WRITE_MICROPHONE = 0x0601;

    public static final int DISCONNECT_DEVICE = 0X0D00;

    public static final int READ_EQ = 0X1000;
    public static final int READ_EFFECT = 0X0E00;
    public static final int OPEN_EQ = 0X0F00;

    public static byte[] readBatteryCommand() {
        // Length 0x0E with no parameters gives 14 bytes: byte 3 becomes 6, the count at byte 9 is
        // 0 and bytes 10 to 13 stay zero.
        return buildCommandData(0x0E, READ_BATTERY);
    }

    public static byte[] readVersionCommand() {
        return buildCommandData(0x0E, READ_VERSION);
    }

    public static byte[] readAncCommand() {
        return buildCommandData(0x0E, READ_ANC);
    }

    public static byte[] writeDeviceNameCommand(byte[] name) {
        // The frame grows with the name: a 5-byte name gives 19 bytes, with byte 3 = 11, byte 9 =
        // 5, the name at 10 to 14 and four zero bytes after it.
        return buildCommandData(0X0E + name.length, WRITE_DEVICE_NAME, name);
    }

    public static byte[] writeResetCommand() {
        // Length 0x0F leaves room for one parameter: byte 3 = 7, byte 9 = 1, byte 10 = 0x02, then
        // three zero bytes.
        return buildCommandData(0X0F, WRITE_RESET, (byte) 0x02);
    }

    public static byte[] writeDisconnectCommand() {
        return buildCommandData(0X0E, DISCONNECT_DEVICE);
    }


    public static byte[] readEQCommand() {
        return buildEQCommandData(0X0E, READ_EQ, new byte[6]);
    }

    /**
     * @param mode EQ mode written into the first parameter byte
     * @return command
     */
    public static byte[] writeEQCommand(byte mode) {
        byte[] param = new byte[6];
        param[0] = mode;
        return buildEQCommandData(0X0E, READ_EFFECT, param);
    }

    public static byte[] writeOpenEQCommand(boolean open) {
        byte[] param = new byte[6];
        param[0] = (byte) (open ? 1 : 0);
        return buildEQCommandData(0X0E, OPEN_EQ, param);
    }

    public static byte[] readEQSwitchCommand() {
        return buildEQCommandData(0X0E, OPEN_EQ, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1);
    }

    public static byte[] readCustomEQCommand() {
        return buildEQCommandData(0X0E, READ_EFFECT, (byte) 5, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1);
    }

    //写入自定义EQ名称 param1:模式 param2:功能  随后为名称数据, 最后一个字节固定为1
    public static byte[] writeCustomEQNameCommand(CustomEqBean customEqBean) {
        byte[] name = customEqBean.getName().getBytes();
        // Three extra bytes hold the mode, the value 2 and the closing 1; getBytes uses the
        // platform default charset, so the byte count can exceed the character count.
        byte[] param = new byte[name.length + 3];
        param[0] = customEqBean.getMode();
        param[1] = (byte) 2;
        System.arraycopy(name, 0, param, 2, name.length);
        param[param.length - 1] = (byte) 1;
        // Passing 8 + param.length makes byte 3 equal param.length: a 4-byte name gives 7
        // parameter bytes, a 15-byte frame and byte 3 = 7.
        return buildEQCommandData(0X08 + param.length, READ_EFFECT, param);
    }

    //切换当前的模式
    public static byte[] setCustomEQCommand(byte mode) {
        return buildEQCommandData(0X0E, READ_EFFECT, mode, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1);
    }

    //设置自定义EQ
    public static byte[] setCustomEQParameterCommand(CustomEqBean customEqBean) {
        // The second byte is 1 here, against 0 in setCustomEQCommand and 2 in
        // writeCustomEQNameCommand; getGains() must hold at least three entries.
        return buildEQCommandData(0X0E, READ_EFFECT, customEqBean.getMode(), (byte) 1
                , customEqBean.getGains()[0], customEqBean.getGains()[1], customEqBean.getGains()[2], (byte) 1);
    }
    //删除指定的模式
    public static byte[] setDeleteCustomEQCommand(byte mode) {
        // The first byte is the fixed value 4 and the mode moves to the second byte;
        // readCustomEQCommand puts 5 in that first position.
        return buildEQCommandData(0X0E, READ_EFFECT, (byte) 4, mode, (byte) 0, (byte) 0, (byte) 0, (byte) 1);
    }

    public static byte[] writeAncCommand(byte anc) {
        return buildCommandData(0X0F, WRITE_ANC, anc);
    }

    public static byte[] readMicrophoneModel() {
        return buildCommandData(0X0E, READ_MICROPHONE);
    }

    public static byte[] writeMicrophoneModel(byte microphone) {
        return buildCommandData(0X0F, WRITE_MICROPHONE, microphone);
    }

    public static byte[] readAncEnable() {
        return buildCommandData(0X0E, READ_ANC_ENABLE);
    }

    public static byte[] writeAncEnable(byte[] data) {
        return buildCommandData(0X0E + data.length, WRITE_ANC_ENABLE, data);
    }

    /**
     * Requires length >= 10 + param.length, or arraycopy throws; bytes between the last parameter
     * and the end stay zero.
     */
    private static byte[] buildCommandData(int length, int requestAction, byte... param) {
        byte[] data = new byte[length];
        data[0] = (byte) 0xff;
        data[1] = (byte) 0x03;
        data[2] = (byte) 0x00;
        data[3] = (byte) (length - 0x08);
        data[4] = (byte) 0x01;
        data[5] = (byte) 0x08;
        // Writes the action code big-endian: 0x0C01 gives 0x0C, then 0x01.
        data[6] = (byte) ((requestAction & 0xff00) >> 8);
        data[7] = (byte) (requestAction & 0xff);
        data[8] = (byte) 0x00;
        data[9] = (byte) param.length;
        if (param.length != 0) {
            System.arraycopy(param, 0, data, 10, param.length);
        }

        return data;
    }

    /**
     * Unlike buildCommandData, the array size comes from param.length + 8 and length only feeds
     * byte 3, so callers pass 8 + param.length to keep the two equal; there is no count byte.
     */
    private static byte[] buildEQCommandData(int length, int requestAction, byte... param) {
        byte[] data = new byte[param.length + 8];
        data[0] = (byte) 0xff;
        data[1] = (byte) 0x03;
        data[2] = (byte) 0x00;
        data[3] = (byte) (length - 0x08);
        data[4] = (byte) 0x01;
        data[5] = (byte) 0x08;
        data[6] = (byte) ((requestAction & 0xff00) >> 8);
        data[7] = (byte) (requestAction & 0xff);
        if (param.length != 0) {
            System.arraycopy(param, 0, data, 8, param.length);
        }

        return data;
    }
}

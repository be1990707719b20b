// Stand-in for a type of Qualcomm's GAIA client core, which no registry serves (see GaiaClientService).
package com.qualcomm.qti.gaiaclient.core.utils;

/**
 * Writes unsigned values into byte arrays, most significant byte first.
 */
public final class BytesUtils {
    private BytesUtils() {
    }

    public static void setUINT8(int value, byte[] bytes, int offset) {
        bytes[offset] = (byte) value;
    }

    public static void setUINT16(int value, byte[] bytes, int offset) {
        bytes[offset] = (byte) (value >> 8);
        bytes[offset + 1] = (byte) value;
    }
}

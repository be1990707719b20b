/*
 * Finds a device's type by matching its service UUIDs, ignoring case, against a fixed table.
 */
package com.quavidex.spplib.util;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

/**
 * The device type from its service UUIDs: 1 AMA, 2 DMA, 3 standard SPP, 0 none, 5 unknown.
 */
public class UuidUtils {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_AMA = 1;
    public static final int TYPE_DMA = 2;
    public static final int TYPE_SPP = 3;
    public static final int TYPE_UNKNOWN = 5;

    /**
     * Order sets the type: a match at index i gives i + 1.
     */
    private static final String[] TYPE_UUIDS = {
            "931C7E8A-540F-4686-B798-E8DF0A2AD9F7",
            "51dba109-5ba9-4981-96b7-6afe132093de",
            "00001101-0000-1000-8000-00805F9B34FB"};

    public static int gainUUID(BluetoothDevice device) {
        ParcelUuid[] uuids = device.getUuids();
        // getUuids returns null when no UUIDs are known for the device, and that gives TYPE_NONE,
        // as an empty array does.
        if (uuids == null) {
            return TYPE_NONE;
        }
        String[] ids = new String[uuids.length];
        for (int i = 0; i < uuids.length; i++) {
            ids[i] = uuids[i].toString();
        }
        return gainUUID(ids);
    }

    public static int gainUUID(String[] uuids) {
        if (uuids == null || uuids.length == 0) {
            return TYPE_NONE;
        }
        // The table entry is the outer loop, so a device listing both the first and third UUIDs
        // gets type 1, whatever order it lists them in.
        for (int type = 0; type < TYPE_UUIDS.length; type++) {
            for (String uuid : uuids) {
                if (TYPE_UUIDS[type].equalsIgnoreCase(uuid)) {
                    return type + 1;
                }
            }
        }
        // The device has UUIDs but none from the table.
        return TYPE_UNKNOWN;
    }
}

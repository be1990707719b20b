// Stand-in for a type of Qualcomm's GAIA client core, which no registry serves (see GaiaClientService).
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

import android.net.Uri;

/**
 * What an upgrade sends: the file at the URI, in chunks of the chunk size (bytes of the file per frame). The
 * stand-in always sends the whole file: it takes the version check, verify and resume flags and ignores them.
 */
public class UpdateOptions {
    private final Uri uri;
    private final int chunkSize;

    public UpdateOptions(Uri uri, boolean checkVersion, boolean verify, boolean resumeOnFail, int chunkSize) {
        this.uri = uri;
        this.chunkSize = chunkSize;
    }

    public Uri getUri() {
        return uri;
    }

    public int getChunkSize() {
        return chunkSize;
    }
}

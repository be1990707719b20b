// Stand-in for a type of Qualcomm's GAIA client core, which no registry serves (see GaiaClientService).
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum UpgradeState {
    /** The file is being sent. */
    UPLOAD,
    /** The buds accepted the whole file. */
    END,
    /** The upgrade stopped: no link, an unreadable file, a lost link or a refusal by the buds. */
    ERROR
}

// Stand-in for a type of Qualcomm's GAIA client core, which no registry serves (see GaiaClientService).
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState;

/**
 * An upgrade's course: its state and the percentage of the file the buds have accepted.
 */
public interface UpgradeSubscriber extends PublicationManager.Subscriber {
    void onProgress(UpgradeState state, int percentage);
}

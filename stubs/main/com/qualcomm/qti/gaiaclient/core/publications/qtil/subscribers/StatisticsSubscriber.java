// Stand-in for a type of Qualcomm's GAIA client core, which no registry serves (see GaiaClientService).
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.data.StatisticsInfo;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;

/**
 * The buds' answers to the statistics plugin: the data is null when they could not be asked.
 */
public interface StatisticsSubscriber extends PublicationManager.Subscriber {
    void onStatistics(StatisticsInfo info, byte[] data);
}

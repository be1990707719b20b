// Stand-in for the QTIL statistics plugin of Qualcomm's GAIA client core, which no registry serves (see
// GaiaClientService).
package com.qualcomm.qti.gaiaclient.core;

import com.qualcomm.qti.gaiaclient.core.data.StatisticsInfo;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.CategoryID;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.StatisticDescriptor;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.StatisticsSubscriber;
import com.qualcomm.qti.gaiaclient.core.utils.BytesUtils;

/**
 * Asks the buds for statistics (frame 0x10, see GaiaClientService) and publishes their answer to the
 * StatisticsSubscribers.
 */
public class StatisticsPlugin {
    StatisticsPlugin() {
    }

    public void fetchInfo(StatisticsInfo info) {
        send(info, new byte[0]);
    }

    /**
     * @param parameters a CategoryID or a StatisticDescriptor, as the info asks.
     */
    public void fetchInfo(StatisticsInfo info, Object parameters) {
        if (parameters instanceof CategoryID) {
            byte[] category = new byte[2];
            BytesUtils.setUINT16(((CategoryID) parameters).getValue(), category, 0);
            send(info, category);
        } else if (parameters instanceof StatisticDescriptor) {
            send(info, ((StatisticDescriptor) parameters).toByteArray());
        } else {
            throw new IllegalArgumentException("Not a statistics parameter: " + parameters);
        }
    }

    private void send(StatisticsInfo info, byte[] parameters) {
        byte[] request = new byte[1 + parameters.length];
        BytesUtils.setUINT8(info.ordinal(), request, 0);
        System.arraycopy(parameters, 0, request, 1, parameters.length);
        GaiaClientService.request(GaiaClientService.STATISTICS, request, data -> GaiaClientService
                .getPublicationManager().publish(StatisticsSubscriber.class, s -> s.onStatistics(info, data)));
    }
}

package com.quavidex.rottkron.upgrade.repository.deviceinfo;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.data.StatisticsInfo;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.StatisticsSubscriber;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the last statistics the buds answered over GAIA, by the kind of information asked.
 */
public class DeviceInformationRepository {
    private final Map<StatisticsInfo, byte[]> statistics = new ConcurrentHashMap<>();

    private final StatisticsSubscriber statisticsSubscriber = (info, data) -> {
        if (data != null) {
            statistics.put(info, data);
        }
    };

    /**
     * Call once, after GaiaClientService.prepare.
     */
    public void init() {
        GaiaClientService.getPublicationManager().subscribe(statisticsSubscriber);
    }

    /**
     * Forgets what the buds answered, as when they disconnect.
     */
    public void reset() {
        statistics.clear();
    }

    /**
     * Null until the buds have answered this kind of information.
     */
    public byte[] getStatistics(StatisticsInfo info) {
        return statistics.get(info);
    }
}

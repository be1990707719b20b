package com.quavidex.rottkron.upgrade.repository.upgrade;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.UpgradeSubscriber;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpdateOptions;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState;

/**
 * Runs the firmware upgrade through GAIA and holds its state and progress for the screens.
 */
public class UpgradeRepository {
    private static final int DEFAULT_CHUNK_SIZE = 256;

    private final MutableLiveData<UpgradeState> state = new MutableLiveData<>();
    private final MutableLiveData<Integer> progress = new MutableLiveData<>(0);

    private final UpgradeSubscriber upgradeSubscriber = (upgradeState, percentage) -> {
        progress.setValue(percentage);
        state.setValue(upgradeState);
    };

    /**
     * Call once, after GaiaClientService.prepare.
     */
    public void init() {
        GaiaClientService.getPublicationManager().subscribe(upgradeSubscriber);
    }

    /**
     * Stops an upgrade under way and clears its state; on the main thread.
     */
    public void reset() {
        GaiaClientService.abortUpgrade();
        progress.setValue(0);
        state.setValue(null);
    }

    /**
     * @param context unused: the GAIA client reads the file through the application context.
     * @param connect whether to link to the buds again first when the link is down.
     */
    public void startUpgrade(Context context, boolean connect, UpdateOptions options) {
        GaiaClientService.startUpgrade(connect, options);
    }

    public int getSize(SizeType type) {
        return DEFAULT_CHUNK_SIZE;
    }

    /**
     * Null before an upgrade starts and after reset.
     */
    public LiveData<UpgradeState> getState() {
        return state;
    }

    /**
     * The percentage of the file the buds have accepted.
     */
    public LiveData<Integer> getProgress() {
        return progress;
    }
}

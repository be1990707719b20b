package com.quavidex.rottkron.upgrade.ui.upgrade;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.quavidex.rottkron.upgrade.repository.upgrade.UpgradeRepository;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState;

import javax.inject.Inject;

/**
 * The upgrade's state and progress for the progress screen.
 */
public class UpgradeProgressViewModel extends AndroidViewModel {

    private final UpgradeRepository upgradeRepository;

    @Inject
    public UpgradeProgressViewModel(@NonNull Application application, UpgradeRepository upgradeRepository) {
        super(application);
        this.upgradeRepository = upgradeRepository;
    }

    /**
     * UPLOAD while the file is sent, then END or ERROR; null before the upgrade starts.
     */
    public LiveData<UpgradeState> getUpgradeState() {
        return upgradeRepository.getState();
    }

    /**
     * The percentage of the file the buds have accepted.
     */
    public LiveData<Integer> getProgress() {
        return upgradeRepository.getProgress();
    }
}

package com.quavidex.rottkron.upgrade.ui.settings.upgrade;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.quavidex.rottkron.upgrade.repository.connection.ConnectionRepository;
import com.quavidex.rottkron.upgrade.repository.deviceinfo.DeviceInformationRepository;
import com.quavidex.rottkron.upgrade.repository.upgrade.SizeType;
import com.quavidex.rottkron.upgrade.repository.upgrade.UpgradeRepository;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpdateOptions;

import javax.inject.Inject;

/**
 * View Model to manage UI logic for the Upgrade Settings tab.
 * It allows us to initiate an upgrade.
 */
public class UpgradeSettingsViewModel extends AndroidViewModel {

    private final UpgradeRepository upgradeRepository;
    private final DeviceInformationRepository deviceInfoRepository;

    @Inject
    public UpgradeSettingsViewModel(@NonNull Application application,
                                    ConnectionRepository connectionRepository,
                                    DeviceInformationRepository deviceInfoRepository,
                                    UpgradeRepository upgradeRepository) {
        super(application);
        this.deviceInfoRepository = deviceInfoRepository;
        this.upgradeRepository = upgradeRepository;
    }

    /**
     * Starts an upgrade with the suitable parameters.
     * It means it'll communicate with the repository to perform the upgrade.
     * @param uri the binary file to upgrade with.
     * @param doConnect whether or not we must try to connect to the device.
     * @param checkVersion whether or not we must check the version after the upgrade has completed.
     * @param verify whether or not we should verify the binary has been sent successfully.
     * @param resumeOnFail whether or not we should resume the upgrade if it failed.
     * @param chunkSize the size of the payload sent to the device.
     */
    void startUpgrade(Context context, Uri uri, boolean doConnect,
                      boolean checkVersion,
                      boolean verify, boolean resumeOnFail, int chunkSize) {

        final UpdateOptions options =
                new UpdateOptions(uri, checkVersion, verify, resumeOnFail, chunkSize);

        upgradeRepository.startUpgrade(context, doConnect, options);
    }

    public void abortUpgrade(Context context) {
        upgradeRepository.reset();
    }

    /**
     * Returns the default chunk size from the upgrade repository.
     * @return the chunk size
     */
    int getChunkSize() {
        return upgradeRepository.getSize(SizeType.DEFAULT);
    }
}

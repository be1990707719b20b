/*
 * Copies four repository dependencies into a RottKronApp instance. The constructor, or the static
 * create factory, stores one Provider per repository. injectMembers then calls get on each
 * provider in turn and passes the result to the matching static inject method, which writes the
 * value straight into the app's field. The static setters can also be called alone to set a single
 * field without any provider.
 */
package com.quavidex.rottkron;

import com.quavidex.rottkron.upgrade.repository.connection.ConnectionRepository;
import com.quavidex.rottkron.upgrade.repository.deviceinfo.DeviceInformationRepository;
import com.quavidex.rottkron.upgrade.repository.system.SystemRepository;
import com.quavidex.rottkron.upgrade.repository.upgrade.UpgradeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RottKronApp_MembersInjector implements MembersInjector<RottKronApp> {
    /**
     * Providers are held instead of values, so no repository is obtained until injectMembers runs.
     */
    private final Provider<ConnectionRepository> connectionRepositoryProvider;

    private final Provider<DeviceInformationRepository> deviceInfoRepositoryProvider;

    private final Provider<UpgradeRepository> upgradeRepositoryProvider;

    private final Provider<SystemRepository> systemRepositoryProvider;

    public RottKronApp_MembersInjector(
        Provider<ConnectionRepository> connectionRepositoryProvider,
        Provider<DeviceInformationRepository> deviceInfoRepositoryProvider,
        Provider<UpgradeRepository> upgradeRepositoryProvider,
        Provider<SystemRepository> systemRepositoryProvider) {
        this.connectionRepositoryProvider = connectionRepositoryProvider;
        this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
        this.upgradeRepositoryProvider = upgradeRepositoryProvider;
        this.systemRepositoryProvider = systemRepositoryProvider;
    }

    public static MembersInjector<RottKronApp> create(
        Provider<ConnectionRepository> connectionRepositoryProvider,
        Provider<DeviceInformationRepository> deviceInfoRepositoryProvider,
        Provider<UpgradeRepository> upgradeRepositoryProvider,
        Provider<SystemRepository> systemRepositoryProvider) {
        // Same as calling the constructor, but the return type is the MembersInjector interface.
        return new RottKronApp_MembersInjector(connectionRepositoryProvider, deviceInfoRepositoryProvider, upgradeRepositoryProvider, systemRepositoryProvider);
    }

    @Override
    public void injectMembers(RottKronApp instance) {
        // Each call asks every provider anew, so injecting twice may hand over the same
        // repositories or fresh ones, depending on how each provider is scoped. If a get throws,
        // the fields earlier in this sequence are already set and the later ones are not.
        injectConnectionRepository(instance, connectionRepositoryProvider.get());
        injectDeviceInfoRepository(instance, deviceInfoRepositoryProvider.get());
        injectUpgradeRepository(instance, upgradeRepositoryProvider.get());
        injectSystemRepository(instance, systemRepositoryProvider.get());
    }

    public static void injectConnectionRepository(RottKronApp instance,
        ConnectionRepository connectionRepository) {
        // Plain field assignment with no null check, so the field must be visible from this
        // package and a null argument is stored as is.
        instance.connectionRepository = connectionRepository;
    }

    public static void injectDeviceInfoRepository(RottKronApp instance,
        DeviceInformationRepository deviceInfoRepository) {
        instance.deviceInfoRepository = deviceInfoRepository;
    }

    public static void injectUpgradeRepository(RottKronApp instance,
        UpgradeRepository upgradeRepository) {
        instance.upgradeRepository = upgradeRepository;
    }

    public static void injectSystemRepository(RottKronApp instance,
        SystemRepository systemRepository) {
        instance.systemRepository = systemRepository;
    }
}

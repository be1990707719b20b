/*
 * Hilt module that builds the upgrade feature's four repositories, each with its no-argument
 * constructor. Every provider is @Singleton in SingletonComponent, so each repository is shared by
 * all screens and view models that inject it. The subscribers and LiveData a repository holds
 * therefore live as long as the application.
 */
package com.quavidex.rottkron.upgrade.repository;

import com.quavidex.rottkron.upgrade.repository.connection.ConnectionRepository;
import com.quavidex.rottkron.upgrade.repository.deviceinfo.DeviceInformationRepository;
import com.quavidex.rottkron.upgrade.repository.system.SystemRepository;
import com.quavidex.rottkron.upgrade.repository.upgrade.UpgradeRepository;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * One instance of each repository for the whole app.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class RepositoriesModule {
    /**
     * The providers are all static, so Dagger never needs an instance of the module.
     */
    private RepositoriesModule() {
    }

    @Provides
    @Singleton
    static ConnectionRepository provideConnectionRepository() {
        return new ConnectionRepository();
    }

    @Provides
    @Singleton
    static DeviceInformationRepository provideDeviceInformationRepository() {
        return new DeviceInformationRepository();
    }

    @Provides
    @Singleton
    static SystemRepository provideSystemRepository() {
        return new SystemRepository();
    }

    @Provides
    @Singleton
    static UpgradeRepository provideUpgradeRepository() {
        return new UpgradeRepository();
    }
}

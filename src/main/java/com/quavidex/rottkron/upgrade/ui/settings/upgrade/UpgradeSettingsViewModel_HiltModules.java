/*
 * Registers UpgradeSettingsViewModel with Hilt's view model factory. BindsModule, in the
 * activity-retained component, puts the view model into a map keyed by its fully qualified class
 * name. KeyModule, in the singleton component, adds the same name to the set of known view model
 * keys. The factory uses this set to decide whether Hilt can supply the view model.
 */
package com.quavidex.rottkron.upgrade.ui.settings.upgrade;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpgradeSettingsViewModel_HiltModules {
  private UpgradeSettingsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.quavidex.rottkron.upgrade.ui.settings.upgrade.UpgradeSettingsViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(UpgradeSettingsViewModel vm);
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This name must match the StringKey on binds character for character, or the key set and
      // the map would point to different entries.
      return "com.quavidex.rottkron.upgrade.ui.settings.upgrade.UpgradeSettingsViewModel";
    }
  }
}

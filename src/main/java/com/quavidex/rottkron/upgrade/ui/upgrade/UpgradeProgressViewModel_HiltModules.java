/*
 * Registers the upgrade progress view model with Hilt. One module binds the instance into the view
 * model map under a class-name key. The other adds that same key to the set of view models Hilt
 * may create. Both strings must equal the class's fully qualified name.
 */
package com.quavidex.rottkron.upgrade.ui.upgrade;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpgradeProgressViewModel_HiltModules {
  private UpgradeProgressViewModel_HiltModules() {}

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.quavidex.rottkron.upgrade.ui.upgrade.UpgradeProgressViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(UpgradeProgressViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the map key in BindsModule, or Hilt cannot find this view model.
      return "com.quavidex.rottkron.upgrade.ui.upgrade.UpgradeProgressViewModel";
    }
  }
}

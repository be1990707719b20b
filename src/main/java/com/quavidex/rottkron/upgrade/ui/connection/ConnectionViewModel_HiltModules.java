/*
 * Registers ConnectionViewModel with Hilt's view-model factory. One module binds the class into
 * the map of view models, keyed by its fully qualified name. The other adds that same name to the
 * set of keys the factory accepts.
 */
package com.quavidex.rottkron.upgrade.ui.connection;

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

public final class ConnectionViewModel_HiltModules {
  private ConnectionViewModel_HiltModules() {}

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.quavidex.rottkron.upgrade.ui.connection.ConnectionViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ConnectionViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * This string must match the StringKey in BindsModule exactly, or the factory cannot find the
     * binding.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.quavidex.rottkron.upgrade.ui.connection.ConnectionViewModel";
    }
  }
}

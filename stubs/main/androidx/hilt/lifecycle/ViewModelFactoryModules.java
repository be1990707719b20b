// Stand-in for androidx.hilt.lifecycle.ViewModelFactoryModules, which no served androidx.hilt version holds: the
// two modules this app's Hilt components install.
package androidx.hilt.lifecycle;

import dagger.Module;

/**
 * The view-model factory modules of the activity and fragment components. Under Hilt 2.40.5 the factory comes
 * from Hilt itself (DefaultViewModelFactories, over the @HiltViewModelMap bindings), so nothing is left for
 * these modules to bind.
 */
public final class ViewModelFactoryModules {
    private ViewModelFactoryModules() {
    }

    @Module
    public abstract static class ActivityModule {
        private ActivityModule() {
        }
    }

    @Module
    public abstract static class FragmentModule {
        private FragmentModule() {
        }
    }
}

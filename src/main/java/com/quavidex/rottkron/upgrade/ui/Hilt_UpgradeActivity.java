/*
 * Wires UpgradeActivity into Hilt. The constructor registers a listener that injects the activity
 * once it has a context. The component manager is created lazily and builds the activity component
 * that does the injection. The view-model factory lets ViewModelProvider hand out Hilt-built view
 * models.
 */
package com.quavidex.rottkron.upgrade.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.quavidex.rottkron.main.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base of UpgradeActivity: injects it once its context is available and gives
 * ViewModelProvider Hilt's view-model factory.
 */
public abstract class Hilt_UpgradeActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_UpgradeActivity() {
        super();
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field creates one manager even if several threads
        // ask at once.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a second context callback does not inject
            // twice.
            injected = true;
            ((UpgradeActivity_GeneratedInjector) generatedComponent()).injectUpgradeActivity(UnsafeCasts.<UpgradeActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds the view models it knows and passes any other class to the default
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

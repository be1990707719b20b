/*
 * Connects UpgradeProgressFragment to Hilt. On attach it wraps the host context in a
 * fragment-scoped Hilt wrapper, then injects once through the fragment component. getContext and
 * onGetLayoutInflater return that wrapper, so inflated views can reach the same component. The
 * component manager is made lazily, and the default view-model factory is swapped for Hilt's.
 */
package com.quavidex.rottkron.upgrade.ui.upgrade;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base of UpgradeProgressFragment: injects it through the fragment component when it
 * attaches and gives ViewModelProvider Hilt's view-model factory.
 */
public abstract class Hilt_UpgradeProgressFragment extends ProgressFragment implements GeneratedComponentManagerHolder {
    /**
     * Kept from the first attach on and returned by getContext in place of the host context.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Null only while the fragment has never been attached; after detaching, the saved wrapper
        // is still returned.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater lets views inflated for this fragment find its Hilt component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // The second null check inside the lock stops two threads from each building a
                    // manager.
                    componentManager = new FragmentComponentManager(this);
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
            // The flag guards against injecting the same instance again on a repeated attach.
            injected = true;
            ((UpgradeProgressFragment_GeneratedInjector) generatedComponent()).injectUpgradeProgressFragment(UnsafeCasts.<UpgradeProgressFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the default factory for view models Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

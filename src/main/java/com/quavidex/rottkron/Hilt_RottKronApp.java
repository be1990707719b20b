/*
 * Holds a component manager that builds the singleton component from a supplier, returns it
 * through both holder methods, and injects the app during onCreate, before Application's own
 * onCreate runs.
 */
package com.quavidex.rottkron;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base of RottKronApp: builds the singleton component and injects the app before its
 * onCreate body runs.
 */
public abstract class Hilt_RottKronApp extends Application implements GeneratedComponentManagerHolder {
    /**
     * The lambda defers building; the manager calls it only when the component is first requested,
     * passing this app as the context module.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> DaggerRottKronApp_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(Hilt_RottKronApp.this))
                    .build());

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Subclasses must call super; injection runs before Application.onCreate, so injected fields
     * are set once a subclass's super call returns.
     */
    @CallSuper
    @Override
    public void onCreate() {
        ((RottKronApp_GeneratedInjector) generatedComponent()).injectRottKronApp(UnsafeCasts.<RottKronApp>unsafeCast(this));
        super.onCreate();
    }
}

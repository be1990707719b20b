/*
 * Declares the Dagger component tree that Hilt uses for this app, with SingletonC at the root and
 * nested builder modules linking each child subcomponent to its parent through its Builder.
 * SingletonC is the parent of ActivityRetainedC and ServiceC. ActivityRetainedC is the parent of
 * ActivityC and ViewModelC, ActivityC of FragmentC and ViewC, and FragmentC of ViewWithFragmentC.
 * Each component implements the injector interfaces of the classes it injects, so UpgradeActivity
 * is injected by ActivityC and the application by SingletonC. View-model wiring is split in two:
 * the KeyModules sit in ActivityRetainedC and the BindsModules in ViewModelC.
 */
package com.quavidex.rottkron;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.quavidex.rottkron.upgrade.repository.RepositoriesModule;
import com.quavidex.rottkron.upgrade.ui.MainActivityViewModel_HiltModules;
import com.quavidex.rottkron.upgrade.ui.UpgradeActivity_GeneratedInjector;
import com.quavidex.rottkron.upgrade.ui.UpgradeFragment_GeneratedInjector;
import com.quavidex.rottkron.upgrade.ui.connection.ConnectionViewModel_HiltModules;
import com.quavidex.rottkron.upgrade.ui.settings.result.UpgradeFailFragment_GeneratedInjector;
import com.quavidex.rottkron.upgrade.ui.settings.result.UpgradeSuccessFragment_GeneratedInjector;
import com.quavidex.rottkron.upgrade.ui.settings.upgrade.UpgradeSettingsFragment_GeneratedInjector;
import com.quavidex.rottkron.upgrade.ui.settings.upgrade.UpgradeSettingsViewModel_HiltModules;
import com.quavidex.rottkron.upgrade.ui.upgrade.UpgradeProgressFragment_GeneratedInjector;
import com.quavidex.rottkron.upgrade.ui.upgrade.UpgradeProgressViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class RottKronApp_HiltComponents {
    private RottKronApp_HiltComponents() {
    }

    /**
     * Leaf component for views inside fragments; it installs no modules and is created through
     * ViewWithFragmentCBuilderModule, which FragmentC installs.
     */
    @Subcomponent
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * Injects the five fragments whose injector interfaces it implements. It is created through
     * ActivityC's FragmentCBuilderModule and creates ViewWithFragmentC through its own builder
     * module.
     */
    @Subcomponent(modules = {ViewWithFragmentCBuilderModule.class, ViewModelFactoryModules.FragmentModule.class})
    public abstract static class FragmentC implements UpgradeFragment_GeneratedInjector, UpgradeFailFragment_GeneratedInjector, UpgradeSuccessFragment_GeneratedInjector, UpgradeSettingsFragment_GeneratedInjector, UpgradeProgressFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {
        }
    }

    /**
     * Leaf view component under ActivityC, with no modules of its own.
     */
    @Subcomponent
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {
        }
    }

    /**
     * Hilt creates one of these for each view model. The four BindsModules supply the connection,
     * main-activity, upgrade-progress and upgrade-settings view models to HiltViewModelFactory
     * through ViewModelFactoriesEntryPoint.
     */
    @Subcomponent(modules = {ConnectionViewModel_HiltModules.BindsModule.class, HiltWrapper_HiltViewModelFactory_ViewModelModule.class, MainActivityViewModel_HiltModules.BindsModule.class, UpgradeProgressViewModel_HiltModules.BindsModule.class, UpgradeSettingsViewModel_HiltModules.BindsModule.class})
    public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {
        }
    }

    /**
     * Injects UpgradeActivity and exposes the entry points that Hilt's managers use to reach the
     * fragment and view builders; its parent is ActivityRetainedC.
     */
    @Subcomponent(modules = {HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class, FragmentCBuilderModule.class, ViewCBuilderModule.class, ViewModelFactoryModules.ActivityModule.class})
    public abstract static class ActivityC implements UpgradeActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {
        }
    }

    @ActivityRetainedScoped
    @Subcomponent(modules = {ConnectionViewModel_HiltModules.KeyModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, MainActivityViewModel_HiltModules.KeyModule.class, ActivityCBuilderModule.class, ViewModelCBuilderModule.class, UpgradeProgressViewModel_HiltModules.KeyModule.class, UpgradeSettingsViewModel_HiltModules.KeyModule.class})
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * Service component with no modules, created through ServiceCBuilderModule in SingletonC.
     */
    @Subcomponent
    public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {
        }
    }

    @Singleton
    @Component(modules = {ApplicationContextModule.class, RepositoriesModule.class, ActivityRetainedCBuilderModule.class, ServiceCBuilderModule.class})
    public abstract static class SingletonC implements RottKronApp_GeneratedInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    }

    @dagger.Module(subcomponents = {ViewWithFragmentC.class})
    interface ViewWithFragmentCBuilderModule {
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * Installed in ActivityC, so each fragment component is created from its activity's component.
     */
    @dagger.Module(subcomponents = {FragmentC.class})
    interface FragmentCBuilderModule {
        @Binds
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    /**
     * Installed in ActivityC.
     */
    @dagger.Module(subcomponents = {ViewC.class})
    interface ViewCBuilderModule {
        @Binds
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    /**
     * Installed in ActivityRetainedC, so view-model components are children of the retained
     * component, not of ActivityC.
     */
    @dagger.Module(subcomponents = {ViewModelC.class})
    interface ViewModelCBuilderModule {
        @Binds
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    /**
     * Installed in ActivityRetainedC.
     */
    @dagger.Module(subcomponents = {ActivityC.class})
    interface ActivityCBuilderModule {
        @Binds
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    /**
     * Installed in SingletonC.
     */
    @dagger.Module(subcomponents = {ActivityRetainedC.class})
    interface ActivityRetainedCBuilderModule {
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Installed in SingletonC.
     */
    @dagger.Module(subcomponents = {ServiceC.class})
    interface ServiceCBuilderModule {
        @Binds
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }
}

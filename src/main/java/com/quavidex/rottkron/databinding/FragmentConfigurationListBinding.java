/*
 * Gives the data-binding entry points for the fragment_configuration_list layout. Every inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind with this layout's resource
 * id, and the result is cast to this abstract type. The non-deprecated overloads fill in
 * DataBindingUtil's default component, and the deprecated ones let the caller pass a component
 * directly. The constructor only forwards to ViewDataBinding, with the local field count chosen by
 * the concrete subclass.
 */
package com.quavidex.rottkron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for fragment_configuration_list, which binds no views or values yet.
 */
public abstract class FragmentConfigurationListBinding extends ViewDataBinding {
  protected FragmentConfigurationListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentConfigurationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigurationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through to the library's inflation, unlike the view-binding
    // classes, which attach by hand.
    return (FragmentConfigurationListBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.rottkron.R.layout.fragment_configuration_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfigurationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigurationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout params and stays unattached.
    return (FragmentConfigurationListBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.rottkron.R.layout.fragment_configuration_list, null, false, component);
  }

  public static FragmentConfigurationListBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfigurationListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library mapping fragment_configuration_list to a subclass of this
    // type.
    return (FragmentConfigurationListBinding)bind(component, view, com.quavidex.rottkron.R.layout.fragment_configuration_list);
  }
}

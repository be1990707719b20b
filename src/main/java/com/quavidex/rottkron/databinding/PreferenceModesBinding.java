/*
 * Gives the preference_modes layout typed inflate and bind entry points. Each overload without a
 * component fills in DataBindingUtil.getDefaultComponent() and delegates to the deprecated
 * overload that takes one. That overload calls ViewDataBinding.inflateInternal or the static bind
 * with the layout id and casts the result.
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
 * Data-binding base for preference_modes, which binds no views or values yet.
 */
public abstract class PreferenceModesBinding extends ViewDataBinding {
  /**
   * _localFieldCount tells the base class how many observable fields to track; the implementation
   * passes 0.
   */
  protected PreferenceModesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PreferenceModesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreferenceModesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and attachToRoot says whether the new view is added to it;
    // the cast expects the binding built for preference_modes.
    return (PreferenceModesBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.rottkron.R.layout.preference_modes, root, attachToRoot, component);
  }

  @NonNull
  public static PreferenceModesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreferenceModesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent and no attaching.
    return (PreferenceModesBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.rottkron.R.layout.preference_modes, null, false, component);
  }

  public static PreferenceModesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferenceModesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the matching binding class is built for a view that already exists.
    return (PreferenceModesBinding)bind(component, view, com.quavidex.rottkron.R.layout.preference_modes);
  }
}

/*
 * Abstract data-binding base for activity_upgrade that exposes the nested title-bar binding. Every
 * inflate and bind overload funnels into ViewDataBinding's inflateInternal or bind, using the
 * default component when none is passed. The concrete subclass that fills layTitle is chosen
 * through DataBindingUtil's mappers from the layout id.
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
 * Data-binding base for activity_upgrade: the title bar over the upgrade navigation host.
 */
public abstract class ActivityUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final TopTitleBarBinding layTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it goes straight to
   * ViewDataBinding.
   */
  protected ActivityUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopTitleBarBinding layTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layTitle = layTitle;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil last stored as default, possibly null; the
    // overload below does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating and binding happen in one call, which returns the binding registered for this
    // layout id; the cast relies on that.
    return (ActivityUpgradeBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.rottkron.R.layout.activity_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityUpgradeBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.rottkron.R.layout.activity_upgrade, null, false, component);
  }

  /**
   * The view must be the root of an activity_upgrade layout, since the binding is resolved against
   * that layout id.
   */
  public static ActivityUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpgradeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityUpgradeBinding)bind(component, view, com.quavidex.rottkron.R.layout.activity_upgrade);
  }
}

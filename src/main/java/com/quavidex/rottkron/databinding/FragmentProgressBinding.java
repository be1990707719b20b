/*
 * Gives the data-binding entry points and the two bindable values, progress and message, for the
 * fragment_progress layout. The fields hold whatever was last passed to the setters, which a
 * concrete subclass implements. The inflate and bind overloads route through ViewDataBinding with
 * this layout's id and cast the result to this abstract type. Those without a component argument
 * supply DataBindingUtil's default.
 */
package com.quavidex.rottkron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for fragment_progress: a progress bar showing progress (0 to 100) over a
 * message.
 */
public abstract class FragmentProgressBinding extends ViewDataBinding {
  /**
   * Stays null until setProgress is called; it is boxed, so null is distinct from 0.
   */
  @Bindable
  protected Integer mProgress;

  /**
   * Null until setMessage is called.
   */
  @Bindable
  protected String mMessage;

  protected FragmentProgressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete subclass, which is expected to store the value in mProgress.
   */
  public abstract void setProgress(@Nullable Integer progress);

  /**
   * Returns the stored field as is, so it may be null.
   */
  @Nullable
  public Integer getProgress() {
    return mProgress;
  }

  /**
   * Implemented by the concrete subclass; getMessage reads back mMessage.
   */
  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library performs the inflation and any attachment to root, then the result is cast to
    // this type.
    return (FragmentProgressBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.rottkron.R.layout.fragment_progress, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentProgressBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.rottkron.R.layout.fragment_progress, null, false, component);
  }

  public static FragmentProgressBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentProgressBinding)bind(component, view, com.quavidex.rottkron.R.layout.fragment_progress);
  }
}

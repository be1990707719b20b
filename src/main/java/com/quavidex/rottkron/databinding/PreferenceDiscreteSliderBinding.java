/*
 * Declares the data-binding contract for the preference_discrete_slider layout: three views
 * (label, slider, title) as final fields, plus five bindable values held in protected fields,
 * namely label text, minimum, maximum, current value and step size. The setters are abstract, so a
 * concrete subclass decides how a new value reaches the views, while each getter just returns its
 * field. All inflate and bind overloads pass the layout id to ViewDataBinding, either with an
 * explicit binding component or with DataBindingUtil's default component.
 */
package com.quavidex.rottkron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavidex.rottkron.R;
import com.google.android.material.slider.Slider;

public abstract class PreferenceDiscreteSliderBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView title;

  /**
   * None of these fields is assigned here, so each getter returns null until a subclass stores a
   * value; the boxed Integer types let the values be null.
   */
  @Bindable
  protected String mLabel;

  @Bindable
  protected Integer mMinValue;

  @Bindable
  protected Integer mMaxValue;

  @Bindable
  protected Integer mValue;

  @Bindable
  protected Integer mStepSize;

  /**
   * The first three arguments go straight to ViewDataBinding; the three views are stored as
   * non-null fields.
   */
  protected PreferenceDiscreteSliderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView label, Slider slider, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.slider = slider;
    this.title = title;
  }

  /**
   * Abstract, so the concrete binding decides how a minimum value reaches the slider; getMinValue
   * only returns whatever was stored in mMinValue.
   */
  public abstract void setMinValue(@Nullable Integer minValue);

  @Nullable
  public Integer getMinValue() {
    return mMinValue;
  }

  public abstract void setMaxValue(@Nullable Integer maxValue);

  @Nullable
  public Integer getMaxValue() {
    return mMaxValue;
  }

  public abstract void setValue(@Nullable Integer value);

  @Nullable
  public Integer getValue() {
    return mValue;
  }

  public abstract void setStepSize(@Nullable Integer stepSize);

  @Nullable
  public Integer getStepSize() {
    return mStepSize;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  @NonNull
  public static PreferenceDiscreteSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view bindings, attaching is not done here: attachToRoot is passed on to the
    // library together with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreferenceDiscreteSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns a ViewDataBinding for it; the cast relies on
    // this layout id producing a PreferenceDiscreteSliderBinding.
    return (PreferenceDiscreteSliderBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.rottkron.R.layout.preference_discrete_slider, root, attachToRoot, component);
  }

  @NonNull
  public static PreferenceDiscreteSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreferenceDiscreteSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PreferenceDiscreteSliderBinding) ViewDataBinding.inflateInternal(inflater, com.quavidex.rottkron.R.layout.preference_discrete_slider, null, false, component);
  }

  public static PreferenceDiscreteSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferenceDiscreteSliderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind wraps an existing view tree for this layout id, and the
    // result is cast to this type in the same way as in inflate.
    return (PreferenceDiscreteSliderBinding)bind(component, view, com.quavidex.rottkron.R.layout.preference_discrete_slider);
  }
}

/*
 * Feeds five bound values into a preference row built around a Material Slider: four Integers set
 * its range, step and value, and a String sets the label text. Each setter stores its value and
 * hands its bit to dirty, which sets the bit under the lock, notifies observers and schedules a
 * rebind. executeBindings takes and clears the bits and applies only the dirty, non-null values in
 * a fixed order. A fourth view, found by R.id.title rather than a tag, is passed to the base class
 * and not bound here.
 */
package com.quavidex.rottkron.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quavidex.rottkron.BR;
import com.quavidex.rottkron.R;
import com.google.android.material.slider.Slider;

/**
 * Binds minValue, maxValue, stepSize and value to the slider (tag binding_1) and label to its text
 * (tag binding_2). A value still null leaves the slider's own setting.
 */
public class PreferenceDiscreteSliderBindingImpl extends PreferenceDiscreteSliderBinding {
  /**
   * Views with an id but no binding tag: R.id.title goes to slot 3 of the bindings array.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * 0x1 minValue, 0x2 maxValue, 0x4 value, 0x8 stepSize, 0x10 label, 0x20 all.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PreferenceDiscreteSliderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 slots: 0 the root, 1 the slider and 2 the label, all found by tag, and 3 the title, found
    // by id through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private PreferenceDiscreteSliderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[3] is the view under R.id.title; only the label, root and slider had binding tags,
    // so only they are cleared below.
    super(bindingComponent, root, 0, (TextView) bindings[2], (Slider) bindings[1],
        (TextView) bindings[3]);
    this.label.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.slider.setTag(null);
    setRootTag(root);
    // Sets the all bit 0x20 so the first pass applies every value that is not null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.minValue == variableId) {
      setMinValue((Integer) variable);
    } else if (BR.maxValue == variableId) {
      setMaxValue((Integer) variable);
    } else if (BR.value == variableId) {
      setValue((Integer) variable);
    } else if (BR.stepSize == variableId) {
      setStepSize((Integer) variable);
    } else if (BR.label == variableId) {
      setLabel((String) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setMinValue(@Nullable Integer minValue) {
    this.mMinValue = minValue;
    dirty(0x1L, BR.minValue);
  }

  @Override
  public void setMaxValue(@Nullable Integer maxValue) {
    this.mMaxValue = maxValue;
    dirty(0x2L, BR.maxValue);
  }

  @Override
  public void setValue(@Nullable Integer value) {
    this.mValue = value;
    dirty(0x4L, BR.value);
  }

  @Override
  public void setStepSize(@Nullable Integer stepSize) {
    this.mStepSize = stepSize;
    dirty(0x8L, BR.stepSize);
  }

  @Override
  public void setLabel(@Nullable String label) {
    this.mLabel = label;
    dirty(0x10L, BR.label);
  }

  /**
   * Shared by the five setters; the flag is ORed in, so several setters before one pass all apply:
   * setMinValue then setValue leaves 0x5.
   */
  private void dirty(long flag, int fieldId) {
    synchronized (this) {
      mDirtyFlags |= flag;
    }
    notifyPropertyChanged(fieldId);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The range goes in before the step and the value, which the slider checks against it when it
   * draws.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x21 is minValue or all: setting only value leaves flags 0x4, so this, the max and the step
    // checks fail and only the 0x24 check runs.
    if ((dirtyFlags & 0x21L) != 0 && mMinValue != null) {
      this.slider.setValueFrom(mMinValue);
    }
    if ((dirtyFlags & 0x22L) != 0 && mMaxValue != null) {
      this.slider.setValueTo(mMaxValue);
    }
    if ((dirtyFlags & 0x28L) != 0 && mStepSize != null) {
      this.slider.setStepSize(mStepSize);
    }
    if ((dirtyFlags & 0x24L) != 0 && mValue != null) {
      // The Integer is unboxed and widened to the float the slider takes, so 5 becomes 5.0f.
      this.slider.setValue(mValue);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      // Unlike the slider values, a null label is still passed on to setText.
      TextViewBindingAdapter.setText(this.label, mLabel);
    }
  }
}

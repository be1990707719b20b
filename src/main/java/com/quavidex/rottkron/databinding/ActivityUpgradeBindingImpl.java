/*
 * Concrete binding for activity_upgrade with no variables and no observed fields. The constructor
 * maps the root and the title-bar view into two slots, wraps the title in its own binding and
 * marks itself dirty; executeBindings only clears the dirty flag.
 */
package com.quavidex.rottkron.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quavidex.rottkron.R;

/**
 * Finds the included title bar by its id and binds it with its own view binding; nothing else is
 * bound.
 */
public class ActivityUpgradeBindingImpl extends ActivityUpgradeBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 of the array from mapBindings receives the view with this id; slot 0 is the root.
    sViewsWithIds.put(R.id.lay_title, 1);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set until the constructor's invalidateAll sets it to 1; any nonzero value means a
   * rebind is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityUpgradeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 is the slot count: the root plus the title bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ActivityUpgradeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (bindings[1] != null) ? TopTitleBarBinding.bind((View) bindings[1]) : null);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag this view carries for the binder, then tags the root with this binding so it
    // can be found again from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings, which resets the flag to 0.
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}

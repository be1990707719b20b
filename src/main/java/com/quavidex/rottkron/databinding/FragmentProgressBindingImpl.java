/*
 * Pushes two bound values into a progress layout: an Integer into the ProgressBar and a String
 * into the TextView. Each setter stores its value, sets one bit in mDirtyFlags under the object's
 * lock, notifies observers and asks for a rebind. executeBindings later takes and clears the bits
 * and updates only the views whose bit, or the all bit, was set. setVariable routes the generic BR
 * ids to those two setters.
 */
package com.quavidex.rottkron.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quavidex.rottkron.BR;

/**
 * Binds progress to the bar (tag binding_1) and message to the text (tag binding_2).
 */
public class FragmentProgressBindingImpl extends FragmentProgressBinding {
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final ProgressBar mboundView1;

  @NonNull
  private final TextView mboundView2;

  /**
   * 0x1 progress, 0x2 message, 0x4 all.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentProgressBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root and fills an array of 3 views taken from their binding tags; the two
    // null arguments mean no views are looked up by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private FragmentProgressBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the number of observable fields this binding listens to, which is why onFieldChange
    // has nothing to handle.
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ProgressBar) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value with 0x4 and schedules the first bind, so both views get
    // set even if no setter is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
    if (BR.progress == variableId) {
      // A value of the wrong type fails the cast with ClassCastException; an id for neither
      // variable returns false and changes nothing.
      setProgress((Integer) variable);
    } else if (BR.message == variableId) {
      setMessage((String) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setProgress(@Nullable Integer progress) {
    this.mProgress = progress;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers hear of the change at once, but the views only change when the scheduled rebind
    // runs executeBindings.
    notifyPropertyChanged(BR.progress);
    super.requestRebind();
  }

  @Override
  public void setMessage(@Nullable String message) {
    this.mMessage = message;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.message);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and zeroed under the lock, so a setter racing with this pass marks
      // work for the next pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x5 is progress or all: after only setMessage the flags are 0x2, and 0x2 & 0x5 is 0, so the
    // bar is skipped; safeUnbox turns a null progress into 0.
    if ((dirtyFlags & 0x5L) != 0) {
      this.mboundView1.setProgress(safeUnbox(mProgress));
    }
    // 0x6 is message or all; a null message goes to setText as is.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView2, mMessage);
    }
  }
}

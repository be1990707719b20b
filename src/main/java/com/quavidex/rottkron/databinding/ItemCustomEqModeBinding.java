/*
 * Inflates item_custom_eq_mode and holds its root LinearLayout with three TextViews and an
 * AppCompatImageView. bind searches the root for delete, edit, iv_choose and tv_mode in that order
 * and builds the holder only when all four exist; the first one absent stops the search and its
 * resource name goes into a NullPointerException.
 */
package com.quavidex.rottkron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.rottkron.R;

public final class ItemCustomEqModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  @NonNull
  public final AppCompatImageView ivChoose;

  @NonNull
  public final TextView tvMode;

  private ItemCustomEqModeBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull TextView edit, @NonNull AppCompatImageView ivChoose, @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.delete = delete;
    this.edit = edit;
    this.ivChoose = ivChoose;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomEqModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomEqModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; with attachToParent true the view is added by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_eq_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomEqModeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the missing view: with
    // delete and edit present but iv_choose absent, the message names R.id.iv_choose and tv_mode
    // is never searched.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.iv_choose;
      // findChildViewById is generic, so the result is typed by this variable; a view under this
      // id of another class fails the assignment with ClassCastException.
      AppCompatImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      return new ItemCustomEqModeBinding((LinearLayout) rootView, delete, edit, ivChoose, tvMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

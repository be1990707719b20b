/*
 * Binds the item_ear_settings_function layout, a LinearLayout root holding an image (iv_choose), a
 * text (tv_mode) and a plain view (v_line). Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find.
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

public final class ItemEarSettingsFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivChoose;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final View vLine;

  /**
   * Private, so an instance only comes from bind, which has already found all three child views.
   */
  private ItemEarSettingsFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivChoose, @NonNull TextView tvMode, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.tvMode = tvMode;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEarSettingsFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false makes the inflater return the item's own root while parent
   * still supplies layout parameters; the view is added by hand afterwards, so attachToParent true
   * with a null parent fails at addView.
   */
  @NonNull
  public static ItemEarSettingsFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ear_settings_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarSettingsFunctionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_choose;
      AppCompatImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, so bind on any other kind of view
      // throws ClassCastException here.
      return new ItemEarSettingsFunctionBinding((LinearLayout) rootView, ivChoose, tvMode, vLine);
    }
    // Example: if iv_choose is found but tv_mode is not, id still holds R.id.tv_mode, and the
    // message carries tv_mode's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

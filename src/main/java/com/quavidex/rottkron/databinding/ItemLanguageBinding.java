/*
 * Binds the item_language layout: a ConstraintLayout root holding an image (iv_choose), a
 * LinearLayout (linearLayout2), two texts (tv_description, tv_language) and a plain view (v_line).
 * The inflate overloads create the view tree and hand it to bind, which looks up the five children
 * one after another and either returns the binding or throws for the first one it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.rottkron.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChoose;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final View vLine;

  /**
   * Private, so callers get instances only through inflate or bind, which guarantee that all five
   * child views were found.
   */
  private ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChoose, @NonNull LinearLayout linearLayout2,
      @NonNull TextView tvDescription, @NonNull TextView tvLanguage, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.linearLayout2 = linearLayout2;
    this.tvDescription = tvDescription;
    this.tvLanguage = tvLanguage;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root; attachToParent then adds it
    // explicitly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order, and the first missing view ends the search, so if both
    // linearLayout2 and tv_language are absent only linearLayout2 is reported.
    missingId: {
      id = R.id.iv_choose;
      AppCompatImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is of another type
      // throws ClassCastException after all five lookups succeed.
      return new ItemLanguageBinding((ConstraintLayout) rootView, ivChoose, linearLayout2,
          tvDescription, tvLanguage, vLine);
    }
    // id holds whichever lookup failed, and getResourceName turns it into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

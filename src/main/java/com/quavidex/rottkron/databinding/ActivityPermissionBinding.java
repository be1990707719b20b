/*
 * Binds the activity_permission layout: a LinearLayout root with one image and four text views.
 * inflate creates the tree detached, optionally adds it to the parent, and passes it to bind. bind
 * resolves the five ids in a fixed order and either builds the binding or throws, naming the first
 * id it could not find.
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

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAgree;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvProtocol;

  private ActivityPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAgree, @NonNull TextView tvAgree,
      @NonNull TextView tvDescription, @NonNull TextView tvDisagree, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.ivAgree = ivAgree;
    this.tvAgree = tvAgree;
    this.tvDescription = tvDescription;
    this.tvDisagree = tvDisagree;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block with id still holding that view's id,
    // which the code after the block turns into a name for the error.
    missingId: {
      id = R.id.iv_agree;
      // ViewBindings.findChildViewById searches each child's subtree, not the root itself, and
      // returns null when nothing matches or the root is not a ViewGroup; a match of another view
      // class fails with ClassCastException at this assignment.
      AppCompatImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed.
      return new ActivityPermissionBinding((LinearLayout) rootView, ivAgree, tvAgree, tvDescription,
          tvDisagree, tvProtocol);
    }
    // getResourceName gives the full package:type/entry name, e.g. ending in id/tv_disagree when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

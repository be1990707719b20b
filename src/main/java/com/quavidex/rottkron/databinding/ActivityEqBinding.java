/*
 * Holds typed references to the views of the activity_eq layout, whose root is a ConstraintLayout.
 * inflate builds the tree and hands its root to bind. bind resolves ten required ids in order and
 * either returns a complete binding or throws, naming the first id it could not find. All fields
 * are final and are filled once by the private constructor.
 */
package com.quavidex.rottkron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.rottkron.R;
import com.quavidex.rottkron.widget.SwitchView;

public final class ActivityEqBinding implements ViewBinding {
  /**
   * The root is private and typed ConstraintLayout to match the cast in bind; getRoot is the only
   * way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnLeft;

  /**
   * A Guideline only positions its siblings, yet bind still requires it, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final FrameLayout layContainer;

  @NonNull
  public final View lineEffect;

  @NonNull
  public final View lineEqualizer;

  @NonNull
  public final SwitchView svEq;

  @NonNull
  public final TextView tvEffect;

  @NonNull
  public final TextView tvEqualizer;

  @NonNull
  public final View view;

  @NonNull
  public final View viewTitle;

  /**
   * The constructor performs no checks; only bind calls it, after every lookup has succeeded.
   */
  private ActivityEqBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnLeft,
      @NonNull Guideline guideline2, @NonNull FrameLayout layContainer, @NonNull View lineEffect,
      @NonNull View lineEqualizer, @NonNull SwitchView svEq, @NonNull TextView tvEffect,
      @NonNull TextView tvEqualizer, @NonNull View view, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.guideline2 = guideline2;
    this.layContainer = layContainer;
    this.lineEffect = lineEffect;
    this.lineEqualizer = lineEqualizer;
    this.svEq = svEq;
    this.tvEffect = tvEffect;
    this.tvEqualizer = tvEqualizer;
    this.view = view;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which bind casts. The parent only supplies
    // layout params, and attaching follows on the next line when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains btn_left, guideline2, lay_container,
   * line_effect, line_equalizer, sv_eq, tv_effect, tv_equalizer, view and view_title.
   */
  @NonNull
  public static ActivityEqBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_left;
      // The order decides what is reported: with both tv_effect and view_title absent, the message
      // names tv_effect. Each result is cast to its local's type, so a wrong view class throws
      // ClassCastException.
      ImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.lay_container;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.line_effect;
      View lineEffect = ViewBindings.findChildViewById(rootView, id);
      if (lineEffect == null) {
        break missingId;
      }

      id = R.id.line_equalizer;
      View lineEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (lineEqualizer == null) {
        break missingId;
      }

      id = R.id.sv_eq;
      SwitchView svEq = ViewBindings.findChildViewById(rootView, id);
      if (svEq == null) {
        break missingId;
      }

      id = R.id.tv_effect;
      TextView tvEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvEffect == null) {
        break missingId;
      }

      id = R.id.tv_equalizer;
      TextView tvEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (tvEqualizer == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root of another type fails here with
      // ClassCastException only when all ids were found.
      return new ActivityEqBinding((ConstraintLayout) rootView, btnLeft, guideline2, layContainer,
          lineEffect, lineEqualizer, svEq, tvEffect, tvEqualizer, view, viewTitle);
    }
    // Reached only through a break; the resource name of the failing id makes the message readable
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_function_detail layout: a LinearLayout root holding a nested title bar, a
 * RecyclerView and a text view. bind checks lay_title first and wraps it in a TopTitleBarBinding.
 * It then requires rv_functions and tv_anc_tip, throwing with the name of the first missing id.
 */
package com.quavidex.rottkron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.rottkron.R;

public final class ActivityFunctionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a nested binding rather than a view; the title bar's own views are reached
   * through it.
   */
  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final RecyclerView rvFunctions;

  @NonNull
  public final TextView tvAncTip;

  private ActivityFunctionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TopTitleBarBinding layTitle, @NonNull RecyclerView rvFunctions,
      @NonNull TextView tvAncTip) {
    this.rootView = rootView;
    this.layTitle = layTitle;
    this.rvFunctions = rvFunctions;
    this.tvAncTip = tvAncTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunctionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunctionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself. Attaching, when asked for, is done
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_function_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFunctionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // The title binding is built before the other two lookups, so anything
      // TopTitleBarBinding.bind throws ends this bind before rv_functions is checked.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.rv_functions;
      RecyclerView rvFunctions = ViewBindings.findChildViewById(rootView, id);
      if (rvFunctions == null) {
        break missingId;
      }

      id = R.id.tv_anc_tip;
      TextView tvAncTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAncTip == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a non-LinearLayout root fails here
      // with ClassCastException.
      return new ActivityFunctionDetailBinding((LinearLayout) rootView, binding_layTitle,
          rvFunctions, tvAncTip);
    }
    // Reached only through a break, with id still holding the failed lookup, for example
    // rv_functions when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

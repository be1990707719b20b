/*
 * Binds the fragment_effect layout: a LinearLayout root holding a LineView named EqLineView and
 * two RecyclerViews, recyclerView and rvEqMode. The inflate overloads create the layout and call
 * bind. bind resolves the three children in the order EqLineView, recycler_view, rv_eq_mode, and
 * returns a binding only when all are present. Otherwise it throws a NullPointerException naming
 * the first one absent.
 */
package com.quavidex.rottkron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.rottkron.R;
import com.quavidex.rottkron.widget.LineView;

public final class FragmentEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineView EqLineView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvEqMode;

  private FragmentEffectBinding(@NonNull LinearLayout rootView, @NonNull LineView EqLineView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvEqMode) {
    this.rootView = rootView;
    this.EqLineView = EqLineView;
    this.recyclerView = recyclerView;
    this.rvEqMode = rvEqMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent is used for layout
    // params only.
    View root = inflater.inflate(R.layout.fragment_effect, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEffectBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup. For example, if EqLineView and recycler_view
    // are found but rv_eq_mode is not, the message names rv_eq_mode.
    int id;
    missingId: {
      id = R.id.EqLineView;
      LineView EqLineView = ViewBindings.findChildViewById(rootView, id);
      if (EqLineView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_eq_mode;
      RecyclerView rvEqMode = ViewBindings.findChildViewById(rootView, id);
      if (rvEqMode == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException.
      return new FragmentEffectBinding((LinearLayout) rootView, EqLineView, recyclerView, rvEqMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

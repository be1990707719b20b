/*
 * Binds the fragment_eq layout's eight children under a LinearLayout root: a LineView named
 * EqLineView, an add image, a SwipeMenuRecyclerView, three SeekBars and two TextViews. The inflate
 * overloads create the layout and pass its root to bind. bind looks up the children one by one in
 * a fixed order: EqLineView, iv_add, rv_eq_mode, sb_high, sb_low, sb_middle, tv_reset, tv_save. It
 * stops at the first missing view and throws with that view's resource name. Only when all eight
 * are found does it build the binding, whose public final fields callers then use directly.
 */
package com.quavidex.rottkron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.rottkron.R;
import com.quavidex.rottkron.widget.LineView;
import com.quavidex.rottkron.widget.SwipeMenuRecyclerView;

public final class FragmentEqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineView EqLineView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final SwipeMenuRecyclerView rvEqMode;

  @NonNull
  public final SeekBar sbHigh;

  @NonNull
  public final SeekBar sbLow;

  @NonNull
  public final SeekBar sbMiddle;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSave;

  private FragmentEqBinding(@NonNull LinearLayout rootView, @NonNull LineView EqLineView,
      @NonNull AppCompatImageView ivAdd, @NonNull SwipeMenuRecyclerView rvEqMode,
      @NonNull SeekBar sbHigh, @NonNull SeekBar sbLow, @NonNull SeekBar sbMiddle,
      @NonNull TextView tvReset, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.EqLineView = EqLineView;
    this.ivAdd = ivAdd;
    this.rvEqMode = rvEqMode;
    this.sbHigh = sbHigh;
    this.sbLow = sbLow;
    this.sbMiddle = sbMiddle;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, while a non-null parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.fragment_eq, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEqBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the eight lookups, so a break leaves it naming the view that
    // failed. For example, if sb_low is absent, the lookups for tv_reset and tv_save never run and
    // the error names sb_low.
    int id;
    missingId: {
      id = R.id.EqLineView;
      LineView EqLineView = ViewBindings.findChildViewById(rootView, id);
      if (EqLineView == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.rv_eq_mode;
      SwipeMenuRecyclerView rvEqMode = ViewBindings.findChildViewById(rootView, id);
      if (rvEqMode == null) {
        break missingId;
      }

      id = R.id.sb_high;
      SeekBar sbHigh = ViewBindings.findChildViewById(rootView, id);
      if (sbHigh == null) {
        break missingId;
      }

      id = R.id.sb_low;
      SeekBar sbLow = ViewBindings.findChildViewById(rootView, id);
      if (sbLow == null) {
        break missingId;
      }

      id = R.id.sb_middle;
      SeekBar sbMiddle = ViewBindings.findChildViewById(rootView, id);
      if (sbMiddle == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters. The three SeekBars share a type, so
      // swapping sbHigh, sbLow and sbMiddle would still compile.
      return new FragmentEqBinding((LinearLayout) rootView, EqLineView, ivAdd, rvEqMode, sbHigh,
          sbLow, sbMiddle, tvReset, tvSave);
    }
    // getResourceName turns the missing view's numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds bt_eq_recycle_item_frequency, a LinearLayout root with a seek bar and a text view. inflate
 * creates the tree, optionally adds it to the parent, and passes it to bind. bind looks up
 * seekbar, then tv_gain, and throws naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.rottkron.R;

public final class BtEqRecycleItemFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvGain;

  private BtEqRecycleItemFrequencyBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekbar,
      @NonNull TextView tvGain) {
    this.rootView = rootView;
    this.seekbar = seekbar;
    this.tvGain = tvGain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtEqRecycleItemFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtEqRecycleItemFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params so the root's own size attributes are resolved against it;
    // attaching is left to the flag below.
    View root = inflater.inflate(R.layout.bt_eq_recycle_item_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtEqRecycleItemFrequencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so if seekbar is found but tv_gain is not, the break leaves
      // R.id.tv_gain in id and the message names it.
      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_gain;
      TextView tvGain = ViewBindings.findChildViewById(rootView, id);
      if (tvGain == null) {
        break missingId;
      }

      // Both views are non-null here; the root is cast to LinearLayout only now.
      return new BtEqRecycleItemFrequencyBinding((LinearLayout) rootView, seekbar, tvGain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported with NullPointerException carrying the resolved id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

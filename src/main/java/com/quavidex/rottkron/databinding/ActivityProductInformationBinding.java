/*
 * Binds activity_product_information: a LinearLayout root with an included title bar and two text
 * views. bind finds the included layout's root view by lay_title and wraps it in its own
 * TopTitleBarBinding, then finds the two text views. inflate only creates the view tree and
 * delegates to bind.
 */
package com.quavidex.rottkron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.rottkron.R;

public final class ActivityProductInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvName;

  private ActivityProductInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TopTitleBarBinding layTitle, @NonNull TextView tvFirmwareVersion,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.layTitle = layTitle;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params at inflation; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_product_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lay_title;
      // Typed as View because the nested binding, not this class, deals with the title bar's inner
      // views.
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // Runs before the next two lookups, so TopTitleBarBinding.bind is called on the title view
      // even when a later id turns out to be missing.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityProductInformationBinding((LinearLayout) rootView, binding_layTitle,
          tvFirmwareVersion, tvName);
    }
    // Reached only by a break; id then holds the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

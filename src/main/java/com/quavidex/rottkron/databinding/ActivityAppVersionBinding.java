/*
 * Binds the activity_app_version layout: a nested title bar, two TextViews and a logo image. bind
 * checks the four children one by one and records the current id so a failure can report it. It
 * builds the nested TopTitleBarBinding from the found title view before it goes on. inflate always
 * inflates without attaching, adds the result to parent only on request, then calls bind.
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

public final class ActivityAppVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a plain view, so callers reach the title bar's own children
   * through it.
   */
  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final AppCompatImageView versionLogo;

  private ActivityAppVersionBinding(@NonNull LinearLayout rootView,
      @NonNull TopTitleBarBinding layTitle, @NonNull TextView tvUpdate,
      @NonNull TextView tvVersion, @NonNull AppCompatImageView versionLogo) {
    this.rootView = rootView;
    this.layTitle = layTitle;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
    this.versionLogo = versionLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppVersionBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the first missing child. For example,
    // if tv_update and version_logo are both absent, only tv_update is reported.
    int id;
    missingId: {
      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // Built as soon as the title view is found, so any failure inside the nested bind surfaces
      // before the remaining children are checked.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.version_logo;
      AppCompatImageView versionLogo = ViewBindings.findChildViewById(rootView, id);
      if (versionLogo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ActivityAppVersionBinding((LinearLayout) rootView, binding_layTitle, tvUpdate,
          tvVersion, versionLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

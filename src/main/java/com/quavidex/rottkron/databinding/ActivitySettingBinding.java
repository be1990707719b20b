/*
 * Binds activity_setting: a LinearLayout root with an included title bar wrapped in its own
 * binding, three LinearLayout rows and eight text views. inflate creates the tree detached,
 * optionally adds it to the parent, and passes it to bind. bind resolves the twelve ids in the
 * order the fields are declared, each cast to its field's type, and throws naming the first
 * missing id. The root is cast and the binding built only when all twelve are found.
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

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView despite its lay prefix, like layMode, layReset and layUpgrade; bind casts the found
   * view to TextView, so a view of another class under this id fails with ClassCastException.
   */
  @NonNull
  public final TextView layEq;

  @NonNull
  public final LinearLayout layLanguage;

  @NonNull
  public final LinearLayout layMicrophone;

  @NonNull
  public final TextView layMode;

  @NonNull
  public final LinearLayout layName;

  @NonNull
  public final TextView layReset;

  /**
   * Nested binding of the included title bar, built in bind from the view with id lay_title.
   */
  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final TextView layUpgrade;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvMicrophone;

  /**
   * The parameter order matches the call at the end of bind, which passes arguments by position;
   * since many share a type, reordering one side only would swap views without any error.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView layEq,
      @NonNull LinearLayout layLanguage, @NonNull LinearLayout layMicrophone,
      @NonNull TextView layMode, @NonNull LinearLayout layName, @NonNull TextView layReset,
      @NonNull TopTitleBarBinding layTitle, @NonNull TextView layUpgrade,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDisconnect, @NonNull TextView tvLanguage,
      @NonNull TextView tvMicrophone) {
    this.rootView = rootView;
    this.layEq = layEq;
    this.layLanguage = layLanguage;
    this.layMicrophone = layMicrophone;
    this.layMode = layMode;
    this.layName = layName;
    this.layReset = layReset;
    this.layTitle = layTitle;
    this.layUpgrade = layUpgrade;
    this.tvDeviceName = tvDeviceName;
    this.tvDisconnect = tvDisconnect;
    this.tvLanguage = tvLanguage;
    this.tvMicrophone = tvMicrophone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; with attachToParent true it must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the id of the missing view; e.g. with lay_eq
    // through lay_reset present and lay_title absent, id is R.id.lay_title and lay_upgrade onward
    // are never searched.
    missingId: {
      id = R.id.lay_eq;
      TextView layEq = ViewBindings.findChildViewById(rootView, id);
      if (layEq == null) {
        break missingId;
      }

      id = R.id.lay_language;
      LinearLayout layLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layLanguage == null) {
        break missingId;
      }

      id = R.id.lay_microphone;
      LinearLayout layMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (layMicrophone == null) {
        break missingId;
      }

      id = R.id.lay_mode;
      TextView layMode = ViewBindings.findChildViewById(rootView, id);
      if (layMode == null) {
        break missingId;
      }

      id = R.id.lay_name;
      LinearLayout layName = ViewBindings.findChildViewById(rootView, id);
      if (layName == null) {
        break missingId;
      }

      id = R.id.lay_reset;
      TextView layReset = ViewBindings.findChildViewById(rootView, id);
      if (layReset == null) {
        break missingId;
      }

      id = R.id.lay_title;
      // Looked up as a plain View; the included layout's own binding resolves its inner views
      // next.
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // Built before lay_upgrade and the later ids are checked, so it runs even if one of them
      // turns out to be missing.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.lay_upgrade;
      TextView layUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (layUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_disconnect;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_microphone;
      TextView tvMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophone == null) {
        break missingId;
      }

      // Arguments must stay in constructor order, since several share the same type.
      return new ActivitySettingBinding((LinearLayout) rootView, layEq, layLanguage, layMicrophone,
          layMode, layName, layReset, binding_layTitle, layUpgrade, tvDeviceName, tvDisconnect,
          tvLanguage, tvMicrophone);
    }
    // id here is the last one assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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

public final class LayoutLeftMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvProductInformation;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so the only way to get an instance is through bind, after all seven lookups have
   * succeeded.
   */
  private LayoutLeftMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivHead, @NonNull TextView tvCopyright,
      @NonNull TextView tvInstructions, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvProductInformation, @NonNull TextView tvUserAgreement,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvCopyright = tvCopyright;
    this.tvInstructions = tvInstructions;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvProductInformation = tvProductInformation;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent from which to build layout parameters for the
   * menu root, and nothing is attached.
   */
  @NonNull
  public static LayoutLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the method works with the menu root itself; the explicit addView
    // that follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_left_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeftMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Children are checked in the order iv_head, tv_copyright, tv_instructions, tv_privacy_policy,
    // tv_product_information, tv_user_agreement, tv_version. For example, a layout lacking
    // tv_privacy_policy and tv_version breaks out at the fourth check, so the error names
    // tv_privacy_policy.
    missingId: {
      id = R.id.iv_head;
      AppCompatImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_product_information;
      TextView tvProductInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvProductInformation == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only once all seven views are found; the cast then requires the inflated root to
      // be a LinearLayout, or it throws ClassCastException.
      return new LayoutLeftMenuBinding((LinearLayout) rootView, ivHead, tvCopyright, tvInstructions,
          tvPrivacyPolicy, tvProductInformation, tvUserAgreement, tvVersion);
    }
    // id still holds the failed lookup's id, and getResourceName expands it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

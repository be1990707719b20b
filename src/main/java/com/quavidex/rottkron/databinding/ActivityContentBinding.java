/*
 * Holds typed references to the identified views of the activity_content layout, which has a
 * LinearLayout at its root. Both inflate overloads build the view tree from that layout and pass
 * its root to bind. bind looks up each required view by id in a fixed order and either returns a
 * binding holding all of them or throws, naming the first id it could not find. The no-device area
 * is wrapped in its own LayoutNoDeviceBinding rather than held as a plain view. Every field is
 * final and is set once by the private constructor, which only bind calls.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.rottkron.R;
import com.quavidex.rottkron.widget.SwitchView;

/**
 * Each public field matches one id that bind looks up, and each is non-null once bind has
 * returned.
 */
public final class ActivityContentBinding implements ViewBinding {
  /**
   * The root is private and is exposed only through getRoot; its type is LinearLayout because bind
   * casts the root view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAncLeft;

  @NonNull
  public final AppCompatImageView ivAncRight;

  @NonNull
  public final AppCompatImageView ivBatteryLeft;

  @NonNull
  public final AppCompatImageView ivBatteryRight;

  @NonNull
  public final AppCompatImageView ivConnectionLeft;

  @NonNull
  public final AppCompatImageView ivConnectionRight;

  @NonNull
  public final AppCompatImageView ivNoiseClose;

  @NonNull
  public final AppCompatImageView ivNoiseOpen;

  @NonNull
  public final AppCompatImageView ivNoiseTransparent;

  @NonNull
  public final LinearLayout layCharging;

  @NonNull
  public final LinearLayout layCollect;

  @NonNull
  public final NestedScrollView layDevice;

  @NonNull
  public final LinearLayout layEq;

  /**
   * Unlike the other fields, this holds a binding rather than a view, built by
   * LayoutNoDeviceBinding.bind from the view with id lay_no_device.
   */
  @NonNull
  public final LayoutNoDeviceBinding layNoDevice;

  @NonNull
  public final LinearLayout laySettings;

  @NonNull
  public final SwitchView svEq;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvBatteryLeft;

  @NonNull
  public final TextView tvBatteryRight;

  @NonNull
  public final TextView tvCharging;

  @NonNull
  public final TextView tvConnectionState;

  @NonNull
  public final TextView tvNoiseClose;

  @NonNull
  public final TextView tvNoiseOpen;

  @NonNull
  public final TextView tvNoiseTransparent;

  @NonNull
  public final View vBatteryLeft;

  @NonNull
  public final View vBatteryRight;

  @NonNull
  public final View vStatusBar;

  /**
   * The constructor only assigns and runs no checks; it relies on bind having found every view
   * first.
   */
  private ActivityContentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAncLeft, @NonNull AppCompatImageView ivAncRight,
      @NonNull AppCompatImageView ivBatteryLeft, @NonNull AppCompatImageView ivBatteryRight,
      @NonNull AppCompatImageView ivConnectionLeft, @NonNull AppCompatImageView ivConnectionRight,
      @NonNull AppCompatImageView ivNoiseClose, @NonNull AppCompatImageView ivNoiseOpen,
      @NonNull AppCompatImageView ivNoiseTransparent, @NonNull LinearLayout layCharging,
      @NonNull LinearLayout layCollect, @NonNull NestedScrollView layDevice,
      @NonNull LinearLayout layEq, @NonNull LayoutNoDeviceBinding layNoDevice,
      @NonNull LinearLayout laySettings, @NonNull SwitchView svEq, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvBatteryLeft,
      @NonNull TextView tvBatteryRight, @NonNull TextView tvCharging,
      @NonNull TextView tvConnectionState, @NonNull TextView tvNoiseClose,
      @NonNull TextView tvNoiseOpen, @NonNull TextView tvNoiseTransparent,
      @NonNull View vBatteryLeft, @NonNull View vBatteryRight, @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.ivAncLeft = ivAncLeft;
    this.ivAncRight = ivAncRight;
    this.ivBatteryLeft = ivBatteryLeft;
    this.ivBatteryRight = ivBatteryRight;
    this.ivConnectionLeft = ivConnectionLeft;
    this.ivConnectionRight = ivConnectionRight;
    this.ivNoiseClose = ivNoiseClose;
    this.ivNoiseOpen = ivNoiseOpen;
    this.ivNoiseTransparent = ivNoiseTransparent;
    this.layCharging = layCharging;
    this.layCollect = layCollect;
    this.layDevice = layDevice;
    this.layEq = layEq;
    this.layNoDevice = layNoDevice;
    this.laySettings = laySettings;
    this.svEq = svEq;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvBatteryLeft = tvBatteryLeft;
    this.tvBatteryRight = tvBatteryRight;
    this.tvCharging = tvCharging;
    this.tvConnectionState = tvConnectionState;
    this.tvNoiseClose = tvNoiseClose;
    this.tvNoiseOpen = tvNoiseOpen;
    this.tvNoiseTransparent = tvNoiseTransparent;
    this.vBatteryLeft = vBatteryLeft;
    this.vBatteryRight = vBatteryRight;
    this.vStatusBar = vStatusBar;
  }

  /**
   * Returns the same object handed to bind, which is the inflated layout root when the binding
   * came from inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no parent layout params and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent. With true it would return the parent, and bind would search and cast the wrong
    // object. A given parent is still used to create matching layout params.
    View root = inflater.inflate(R.layout.activity_content, parent, false);
    // Attaching is done by hand after inflation, so a caller passing true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Turns an existing view into a binding; rootView must be a LinearLayout that contains every id
   * listed below.
   */
  @NonNull
  public static ActivityContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so after a break id holds the lookup that failed. A
    // full pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.iv_anc_left;
      // Lookups run in this order and stop at the first null, so if sv_eq and toolbar were both
      // absent, only sv_eq would be reported. Each result is cast to the local's type, so a view
      // with this id but another class throws ClassCastException instead of the missing-view
      // error.
      AppCompatImageView ivAncLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAncLeft == null) {
        break missingId;
      }

      id = R.id.iv_anc_right;
      AppCompatImageView ivAncRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAncRight == null) {
        break missingId;
      }

      id = R.id.iv_battery_left;
      AppCompatImageView ivBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryLeft == null) {
        break missingId;
      }

      id = R.id.iv_battery_right;
      AppCompatImageView ivBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryRight == null) {
        break missingId;
      }

      id = R.id.iv_connection_left;
      AppCompatImageView ivConnectionLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectionLeft == null) {
        break missingId;
      }

      id = R.id.iv_connection_right;
      AppCompatImageView ivConnectionRight = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectionRight == null) {
        break missingId;
      }

      id = R.id.iv_noise_close;
      AppCompatImageView ivNoiseClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseClose == null) {
        break missingId;
      }

      id = R.id.iv_noise_open;
      AppCompatImageView ivNoiseOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseOpen == null) {
        break missingId;
      }

      id = R.id.iv_noise_transparent;
      AppCompatImageView ivNoiseTransparent = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseTransparent == null) {
        break missingId;
      }

      id = R.id.lay_charging;
      LinearLayout layCharging = ViewBindings.findChildViewById(rootView, id);
      if (layCharging == null) {
        break missingId;
      }

      id = R.id.lay_collect;
      LinearLayout layCollect = ViewBindings.findChildViewById(rootView, id);
      if (layCollect == null) {
        break missingId;
      }

      id = R.id.lay_device;
      NestedScrollView layDevice = ViewBindings.findChildViewById(rootView, id);
      if (layDevice == null) {
        break missingId;
      }

      id = R.id.lay_eq;
      LinearLayout layEq = ViewBindings.findChildViewById(rootView, id);
      if (layEq == null) {
        break missingId;
      }

      id = R.id.lay_no_device;
      // This lookup uses a plain View because only the view's presence is checked here; its typed
      // children are resolved by the nested bind below.
      View layNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (layNoDevice == null) {
        break missingId;
      }
      // The nested bind runs before lay_settings and the later ids are checked, so anything it
      // throws ends this bind early.
      LayoutNoDeviceBinding binding_layNoDevice = LayoutNoDeviceBinding.bind(layNoDevice);

      id = R.id.lay_settings;
      LinearLayout laySettings = ViewBindings.findChildViewById(rootView, id);
      if (laySettings == null) {
        break missingId;
      }

      id = R.id.sv_eq;
      SwitchView svEq = ViewBindings.findChildViewById(rootView, id);
      if (svEq == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_battery_left;
      TextView tvBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLeft == null) {
        break missingId;
      }

      id = R.id.tv_battery_right;
      TextView tvBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryRight == null) {
        break missingId;
      }

      id = R.id.tv_charging;
      TextView tvCharging = ViewBindings.findChildViewById(rootView, id);
      if (tvCharging == null) {
        break missingId;
      }

      id = R.id.tv_connection_state;
      TextView tvConnectionState = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionState == null) {
        break missingId;
      }

      id = R.id.tv_noise_close;
      TextView tvNoiseClose = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseClose == null) {
        break missingId;
      }

      id = R.id.tv_noise_open;
      TextView tvNoiseOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseOpen == null) {
        break missingId;
      }

      id = R.id.tv_noise_transparent;
      TextView tvNoiseTransparent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseTransparent == null) {
        break missingId;
      }

      id = R.id.v_battery_left;
      View vBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (vBatteryLeft == null) {
        break missingId;
      }

      id = R.id.v_battery_right;
      View vBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (vBatteryRight == null) {
        break missingId;
      }

      id = R.id.v_statusBar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root of another type with a missing
      // id reports that id first; with all ids present, it fails here with ClassCastException.
      return new ActivityContentBinding((LinearLayout) rootView, ivAncLeft, ivAncRight,
          ivBatteryLeft, ivBatteryRight, ivConnectionLeft, ivConnectionRight, ivNoiseClose,
          ivNoiseOpen, ivNoiseTransparent, layCharging, layCollect, layDevice, layEq,
          binding_layNoDevice, laySettings, svEq, toolbar, toolbarTitle, tvBatteryLeft,
          tvBatteryRight, tvCharging, tvConnectionState, tvNoiseClose, tvNoiseOpen,
          tvNoiseTransparent, vBatteryLeft, vBatteryRight, vStatusBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in, for example, id/iv_anc_left when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

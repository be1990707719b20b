/*
 * Holds typed references to the drawer root of activity_main and its three parts: two nested
 * bindings for included layouts and a frame. inflate builds the view tree detached, attaches it if
 * asked, then hands it to bind. bind looks up each part in a fixed order and throws on the first
 * one absent.
 */
package com.quavidex.rottkron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.rottkron.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ActivityContentBinding layContent;

  /**
   * Same object as rootView: bind passes the cast root for both.
   */
  @NonNull
  public final DrawerLayout layDrawer;

  @NonNull
  public final LayoutLeftMenuBinding layMenu;

  @NonNull
  public final FrameLayout layTopContent;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull ActivityContentBinding layContent, @NonNull DrawerLayout layDrawer,
      @NonNull LayoutLeftMenuBinding layMenu, @NonNull FrameLayout layTopContent) {
    this.rootView = rootView;
    this.layContent = layContent;
    this.layDrawer = layDrawer;
    this.layMenu = layMenu;
    this.layTopContent = layTopContent;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params, while false keeps the view
    // detached; attaching is done below. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root that is not a DrawerLayout fails with ClassCastException
    // before any child is looked up.
    DrawerLayout layDrawer = (DrawerLayout) rootView;

    int id;
    // Each step stores its id in id before the lookup, so a break leaves id naming the missing
    // view; e.g. if lay_menu is absent, id is R.id.lay_menu and the message ends in id/lay_menu.
    missingId: {
      id = R.id.lay_content;
      View layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }
      // The nested binding checks its own inner views on the included layout before lay_menu is
      // searched.
      ActivityContentBinding binding_layContent = ActivityContentBinding.bind(layContent);

      id = R.id.lay_menu;
      View layMenu = ViewBindings.findChildViewById(rootView, id);
      if (layMenu == null) {
        break missingId;
      }
      LayoutLeftMenuBinding binding_layMenu = LayoutLeftMenuBinding.bind(layMenu);

      id = R.id.lay_top_content;
      FrameLayout layTopContent = ViewBindings.findChildViewById(rootView, id);
      if (layTopContent == null) {
        break missingId;
      }

      return new ActivityMainBinding(layDrawer, binding_layContent, layDrawer, binding_layMenu,
          layTopContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

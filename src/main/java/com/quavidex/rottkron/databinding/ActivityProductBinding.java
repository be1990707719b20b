/*
 * Binds activity_product, a LinearLayout root holding three text views. inflate builds the tree
 * detached from any parent, optionally adds it, and calls bind. bind looks up the three ids in
 * order and either returns the binding or throws for the first id not found.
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

public final class ActivityProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConnectDevice;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvJumpOver;

  private ActivityProductBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConnectDevice,
      @NonNull TextView tvHelp, @NonNull TextView tvJumpOver) {
    this.rootView = rootView;
    this.tvConnectDevice = tvConnectDevice;
    this.tvHelp = tvHelp;
    this.tvJumpOver = tvJumpOver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView fails with NullPointerException.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_connect_device and tv_help exist but tv_jump_over does not, the third check
    // breaks out with id set to R.id.tv_jump_over and the exception names it.
    missingId: {
      id = R.id.tv_connect_device;
      TextView tvConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectDevice == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_jump_over;
      TextView tvJumpOver = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpOver == null) {
        break missingId;
      }

      // All three views are non-null here; the root is cast only now.
      return new ActivityProductBinding((LinearLayout) rootView, tvConnectDevice, tvHelp,
          tvJumpOver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

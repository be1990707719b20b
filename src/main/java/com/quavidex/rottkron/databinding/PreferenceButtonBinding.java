/*
 * Binds the preference_button layout, a LinearLayout root holding one Button
 * (preference_button_id). The inflate overloads create the view tree and call bind, which either
 * wraps the root and the button or throws naming the missing id.
 */
package com.quavidex.rottkron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.rottkron.R;

public final class PreferenceButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button preferenceButtonId;

  private PreferenceButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button preferenceButtonId) {
    this.rootView = rootView;
    this.preferenceButtonId = preferenceButtonId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters come from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the method works with the inflated root itself; adding it to
    // parent happens on the next line and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.preference_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.preference_button_id;
      // With a single lookup, a failure here is the only way to reach the throw below, so the
      // message always names preference_button_id.
      Button preferenceButtonId = ViewBindings.findChildViewById(rootView, id);
      if (preferenceButtonId == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new PreferenceButtonBinding((LinearLayout) rootView, preferenceButtonId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

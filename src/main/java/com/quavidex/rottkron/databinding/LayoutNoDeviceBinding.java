/*
 * Binds the layout_no_device layout, a CardView root containing a second CardView (cv_search) and
 * a TextView (tv_disconnect_name). Both inflate overloads create the view tree and hand it to
 * bind, which resolves the two children in order and throws naming the first missing one.
 */
package com.quavidex.rottkron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.rottkron.R;

public final class LayoutNoDeviceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final TextView tvDisconnectName;

  /**
   * Private; instances come only from bind, once both child views have been found.
   */
  private LayoutNoDeviceBinding(@NonNull CardView rootView, @NonNull CardView cvSearch,
      @NonNull TextView tvDisconnectName) {
    this.rootView = rootView;
    this.cvSearch = cvSearch;
    this.tvDisconnectName = tvDisconnectName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the card root; attaching, when
    // asked, is done by addView on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cv_search;
      // cv_search is looked up among the root's descendants, so it is a separate card nested
      // inside the root card.
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.tv_disconnect_name;
      TextView tvDisconnectName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectName == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must itself be a CardView, or this cast throws
      // ClassCastException.
      return new LayoutNoDeviceBinding((CardView) rootView, cvSearch, tvDisconnectName);
    }
    // Example: if cv_search is present but tv_disconnect_name is not, the message names
    // tv_disconnect_name's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

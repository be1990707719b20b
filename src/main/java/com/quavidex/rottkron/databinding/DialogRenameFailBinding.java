/*
 * Binds the dialog_rename_fail layout, which consists of one TextView and nothing else. There are
 * no child fields: inflate produces the view, bind checks it for null and casts it, and getRoot
 * returns it.
 */
package com.quavidex.rottkron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavidex.rottkron.R;

public final class DialogRenameFailBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DialogRenameFailBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it is added to
    // below and must then be non-null.
    View root = inflater.inflate(R.layout.dialog_rename_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameFailBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only check on the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Anything but a TextView root fails this cast with ClassCastException.
    return new DialogRenameFailBinding((TextView) rootView);
  }
}

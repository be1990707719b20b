/*
 * Binds the activity_instructions layout, whose LinearLayout root holds a nested title bar and a
 * PDFView. bind requires lay_title and wraps it in a TopTitleBarBinding. It then requires webview
 * and throws naming the first missing id.
 */
package com.quavidex.rottkron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.rottkron.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the private rootView, so getRoot and this field can be used
   * interchangeably.
   */
  @NonNull
  public final LinearLayout layRoot;

  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final PDFView webview;

  private ActivityInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layRoot, @NonNull TopTitleBarBinding layTitle,
      @NonNull PDFView webview) {
    this.rootView = rootView;
    this.layRoot = layRoot;
    this.layTitle = layTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself, which bind casts first. Attaching, when requested, is
    // done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstructionsBinding bind(@NonNull View rootView) {
    // The root layout doubles as layRoot.
    LinearLayout root = (LinearLayout) rootView;

    // Unlike the other bindings, the root cast here happens before any lookup. A root of the wrong
    // type therefore fails with ClassCastException even when ids are also missing.
    int id;
    missingId: {
      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // The title binding is built before webview is looked up, so anything the title bar's bind
      // throws ends this one first.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.webview;
      PDFView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityInstructionsBinding(root, root, binding_layTitle, webview);
    }
    // id holds whichever of lay_title or webview failed first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds activity_web_view: a LinearLayout root with an included title bar, wrapped in its own
 * binding, and a WebView. inflate builds the tree detached, optionally adds it to the parent, and
 * calls bind. bind resolves lay_title, then webview, and throws naming the first id it cannot
 * find.
 */
package com.quavidex.rottkron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavidex.rottkron.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopTitleBarBinding layTitle;

  @NonNull
  public final WebView webview;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull TopTitleBarBinding layTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.layTitle = layTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params, while false returns the layout's
    // root itself for bind rather than the parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // Created before webview is looked up, so the title bar is bound even when bind then fails
      // on a missing webview.
      TopTitleBarBinding binding_layTitle = TopTitleBarBinding.bind(layTitle);

      id = R.id.webview;
      // A view with this id that is not a WebView fails with ClassCastException at this
      // assignment.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((LinearLayout) rootView, binding_layTitle, webview);
    }
    // id still holds lay_title or webview, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_webview layout to typed fields. bind looks up a title text, a back-button
 * sub-layout and a MyWebView under a LinearLayout root. The inflate overloads inflate that layout
 * and then hand its root to bind. A binding is built only once every view is found; otherwise bind
 * stops at the first missing one and throws.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvobex.cloud.print.view.MyWebView;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a nested binding for the back view rather than the raw view, so that view's own children
   * are reached through it.
   */
  @NonNull
  public final ViewBackBinding viewBack;

  @NonNull
  public final MyWebView webView;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull ViewBackBinding viewBack, @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }
      // The nested binding is made from the found view before the web view is looked up, so
      // anything that goes wrong in it happens before the webView check.
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      id = ViewIds.webView;
      MyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type raises
      // ClassCastException here instead of the missing-view exception.
      return new ActivityWebviewBinding((LinearLayout) rootView, tvTitle, binding_viewBack,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout params without
    // adding the view; attaching is done separately below.
    View root = inflater.inflate(ResourceIds.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

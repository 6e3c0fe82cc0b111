/*
 * Binds the dialog_pro layout to a Material circular progress indicator and a text view under a
 * LinearLayout root. inflate builds the view tree and bind resolves both children, throwing if
 * either is absent.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class DialogProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned to this typed field, so a view with this id but of another class
   * fails with ClassCastException at that assignment.
   */
  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView tvShow;

  private DialogProBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator progress, @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.progress = progress;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // With only two lookups the order still matters: when both views are missing, progress is the
    // one named.
    missingId: {
      id = ViewIds.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.tv_show;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      return new DialogProBinding((LinearLayout) rootView, progress, tvShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true for attachToParent needs a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(ResourceIds.dialog_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the dialog_download layout to a stop button, a progress bar, a hint text and a progress
 * text held under a LinearLayout root. bind checks for each child in turn and builds the binding
 * only when all four are present. The inflate overloads produce the root from the layout resource
 * and delegate to bind, so both paths share the same checks.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btStop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvProgress;

  private DialogDownloadBinding(@NonNull LinearLayout rootView, @NonNull Button btStop,
      @NonNull ProgressBar progressBar, @NonNull TextView tvHint, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btStop = btStop;
    this.progressBar = progressBar;
    this.tvHint = tvHint;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works on any view whose subtree holds these ids, not only one produced by inflate. The
   * children are found with findChildViewById under the given root, and the root must be a
   * LinearLayout for the final cast.
   */
  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The labelled block gives one exit for every failed lookup: each break skips the constructor
    // and falls through to the throw with the failing id.
    missingId: {
      id = ViewIds.bt_stop;
      Button btStop = ViewBindings.findChildViewById(rootView, id);
      if (btStop == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewIds.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new DialogDownloadBinding((LinearLayout) rootView, btStop, progressBar, tvHint,
          tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.dialog_download, parent, false);
    // Because attaching happens after inflating, the returned binding's root is the same view that
    // now sits inside parent; a null parent with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

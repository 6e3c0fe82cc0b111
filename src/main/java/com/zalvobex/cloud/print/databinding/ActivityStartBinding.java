/*
 * Wraps the activity_start layout, whose root is itself the only bound view, an ImageView, so bind
 * needs no child lookups.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.print.ResourceIds;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivBj;

  private ActivityStartBinding(@NonNull ImageView rootView, @NonNull ImageView ivBj) {
    this.rootView = rootView;
    this.ivBj = ivBj;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(ResourceIds.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // The check is explicit because the @NonNull annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivBj and the root are the same object; a root that is not an ImageView fails here with
    // ClassCastException.
    ImageView ivBj = (ImageView) rootView;

    return new ActivityStartBinding((ImageView) rootView, ivBj);
  }
}

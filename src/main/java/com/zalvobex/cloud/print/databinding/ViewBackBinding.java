/*
 * Wraps the view_back layout, whose root is itself an ImageButton, so ibBack and getRoot() return
 * the same object. inflate builds the view from the layout resource and passes it to bind.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.print.ResourceIds;

public final class ViewBackBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton ibBack;

  private ViewBackBinding(@NonNull ImageButton rootView, @NonNull ImageButton ibBack) {
    this.rootView = rootView;
    this.ibBack = ibBack;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. With attachToParent true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(ResourceIds.view_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBackBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is cast directly, which throws ClassCastException
    // if it is not an ImageButton.
    ImageButton ibBack = (ImageButton) rootView;

    return new ViewBackBinding((ImageButton) rootView, ibBack);
  }
}

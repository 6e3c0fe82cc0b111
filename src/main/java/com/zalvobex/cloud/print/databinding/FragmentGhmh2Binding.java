/*
 * Binds the fragment_ghmh2 layout with a RelativeLayout root. Inflate builds the tree from
 * ResourceIds.fragment_ghmh2, and bind looks up btOk, two ImageViews and a TextView by id before
 * creating the instance through the private constructor. Lookups run in a fixed order and stop at
 * the first missing view, which is reported by name in a NullPointerException, so every field of
 * an instance is non-null.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class FragmentGhmh2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final TextView tvHint;

  private FragmentGhmh2Binding(@NonNull RelativeLayout rootView, @NonNull Button btOk,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGhmh2Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGhmh2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent; attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.fragment_ghmh2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGhmh2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = ViewIds.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = ViewIds.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new FragmentGhmh2Binding((RelativeLayout) rootView, btOk, iv1, iv2, tvHint);
    }
    // Example: with bt_ok missing, id is still ViewIds.bt_ok from the first step, so no other view
    // is checked and that id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_ghmh1 layout, whose root is a RelativeLayout. Inflate builds the tree from
 * ResourceIds.fragment_ghmh1, and bind looks up a Button, two ImageViews and a TextView by id,
 * then stores them with the root. Instances come only from bind after all four lookups returned
 * non-null; the first absent view raises a NullPointerException with its resource name.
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

public final class FragmentGhmh1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btStart;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final TextView tvHint;

  private FragmentGhmh1Binding(@NonNull RelativeLayout rootView, @NonNull Button btStart,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btStart = btStart;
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
  public static FragmentGhmh1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGhmh1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root; a non-null parent is required below when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.fragment_ghmh1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGhmh1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.bt_start;
      Button btStart = ViewBindings.findChildViewById(rootView, id);
      if (btStart == null) {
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
      return new FragmentGhmh1Binding((RelativeLayout) rootView, btStart, iv1, iv2, tvHint);
    }
    // Example: if bt_start and iv1 exist but iv2 does not, id holds ViewIds.iv2 and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

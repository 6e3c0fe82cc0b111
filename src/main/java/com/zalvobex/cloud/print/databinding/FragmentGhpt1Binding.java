/*
 * Binds the fragment_ghpt1 layout to typed fields. Both inflate overloads end in bind, which finds
 * a Button, two ImageViews and a TextView under the RelativeLayout root. An instance exists only
 * when all four lookups succeed; otherwise a NullPointerException names the missing resource id.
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

public final class FragmentGhpt1Binding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind after each view was checked non-null.
   */
  private FragmentGhpt1Binding(@NonNull RelativeLayout rootView, @NonNull Button btStart,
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
  public static FragmentGhpt1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGhpt1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: parent only supplies layout params for the root, and
    // attaching is left to addView. With attachToParent true, parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(ResourceIds.fragment_ghpt1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGhpt1Binding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so the error names the first missing view.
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

      // Assumes the layout root is a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentGhpt1Binding((RelativeLayout) rootView, btStart, iv1, iv2, tvHint);
    }
    // Reached only by a break. For example, if bt_start and iv1 exist but iv2 does not, id holds
    // ViewIds.iv2 and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

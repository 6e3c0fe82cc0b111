/*
 * Binds the dialog_request_permission layout to agree and disagree buttons and hint and body texts
 * under a LinearLayout root. bind resolves the four children by id, in the order agree, disagree,
 * hint, text. It returns a binding holding them only when each is found; otherwise it throws,
 * naming the first missing one. The inflate overloads turn the layout into a view and pass its
 * root to bind.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class DialogRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two buttons are separate fields, and the binding attaches no listeners, so callers wire up
   * both.
   */
  @NonNull
  public final Button btAgree;

  @NonNull
  public final Button btDisagree;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvText;

  private DialogRequestPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button btAgree,
      @NonNull Button btDisagree, @NonNull TextView tvHint, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btAgree = btAgree;
    this.btDisagree = btDisagree;
    this.tvHint = tvHint;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestPermissionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.bt_agree;
      Button btAgree = ViewBindings.findChildViewById(rootView, id);
      if (btAgree == null) {
        break missingId;
      }

      id = ViewIds.bt_disagree;
      Button btDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btDisagree == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewIds.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Builds the binding from the root itself, which must be a LinearLayout for this cast to
      // pass.
      return new DialogRequestPermissionBinding((LinearLayout) rootView, btAgree, btDisagree,
          tvHint, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when requested, so the returned
    // binding's root is the inflated view either way, never the parent.
    View root = inflater.inflate(ResourceIds.dialog_request_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

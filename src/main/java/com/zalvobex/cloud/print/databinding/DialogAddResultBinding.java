/*
 * Binds the dialog_add_result layout: bind finds a confirm button, a hint text and a body text
 * under a LinearLayout root and wraps them together with that root. Both inflate overloads inflate
 * the layout and pass its root to bind.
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

public final class DialogAddResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvText;

  private DialogAddResultBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull TextView tvHint, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.tvHint = tvHint;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddResultBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order (confirm button, hint, text), so when several views are missing
    // only the first in this order is named.
    missingId: {
      id = ViewIds.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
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

      return new DialogAddResultBinding((LinearLayout) rootView, btConfirm, tvHint, tvText);
    }
    // Reached only through a break, where id still holds the identifier of the view that was not
    // found; getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAddResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches this with a null parent and false, so the root comes back
    // detached. Passing true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(ResourceIds.dialog_add_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the item_device_select layout, a RelativeLayout root holding two text views, tv_print_name
 * and tv_print_state. inflate creates the layout and passes the root to bind, which finds both
 * children by id and returns the binding. If either child is missing, bind instead throws an
 * exception that names it.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class ItemDeviceSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPrintName;

  @NonNull
  public final TextView tvPrintState;

  /**
   * Reached only from bind after both lookups succeeded, so both text views are non-null.
   */
  private ItemDeviceSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvPrintName,
      @NonNull TextView tvPrintState) {
    this.rootView = rootView;
    this.tvPrintName = tvPrintName;
    this.tvPrintState = tvPrintState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but attachment is deferred, so the returned view is
    // the row root that bind expects.
    View root = inflater.inflate(ResourceIds.item_device_select, parent, false);
    // A true flag with a null parent makes addView fail, so attaching needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSelectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    // tv_print_name is looked up first, so when both children are absent only tv_print_name is
    // reported.
    missingId: {
      id = ViewIds.tv_print_name;
      TextView tvPrintName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintName == null) {
        break missingId;
      }

      id = ViewIds.tv_print_state;
      TextView tvPrintState = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintState == null) {
        break missingId;
      }

      // Casting requires a RelativeLayout root; a different root type raises ClassCastException
      // here rather than the missing-view exception.
      return new ItemDeviceSelectBinding((RelativeLayout) rootView, tvPrintName, tvPrintState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_add_device layout, exposing its LinearLayout root both as the root and as
 * linAddDevice, together with one required ImageButton found by id. Both inflate methods end in
 * bind, which throws with the resource name of ib_add_device when that button is missing.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class ItemAddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibAddDevice;

  @NonNull
  public final LinearLayout linAddDevice;

  private ItemAddDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibAddDevice,
      @NonNull LinearLayout linAddDevice) {
    this.rootView = rootView;
    this.ibAddDevice = ibAddDevice;
    this.linAddDevice = linAddDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. Adding it below keeps the returned view the item
    // root, which is what bind expects.
    View root = inflater.inflate(ResourceIds.item_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddDeviceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, named in the error if that view is missing.
    int id;
    missingId: {
      id = ViewIds.ib_add_device;
      ImageButton ibAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ibAddDevice == null) {
        break missingId;
      }

      // linAddDevice is the root itself, taken by cast instead of by lookup, so it can never cause
      // the missing-view error. Both fields refer to the same object.
      LinearLayout linAddDevice = (LinearLayout) rootView;

      return new ItemAddDeviceBinding((LinearLayout) rootView, ibAddDevice, linAddDevice);
    }
    // Only ib_add_device can reach this path, because it is the one lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

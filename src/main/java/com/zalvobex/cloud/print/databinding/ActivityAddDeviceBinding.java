/*
 * Binds the activity_add_device layout, which holds three text inputs, a scan button, a hint
 * image, a title, an add button and an included back view. inflate creates the tree from
 * ResourceIds.activity_add_device, and bind resolves each child by id in a fixed order. bind
 * returns a binding only when all eight lookups succeed; otherwise it throws a
 * NullPointerException that names the first absent id. The view_back child is exposed as a nested
 * ViewBackBinding, not as a plain View.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class ActivityAddDeviceBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the inflated root to LinearLayout, so a layout with a
   * different root class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSn;

  @NonNull
  public final ImageButton ibScan;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Built by ViewBackBinding.bind from the view_back child, so callers reach the included layout's
   * own fields through it.
   */
  @NonNull
  public final ViewBackBinding viewBack;

  private ActivityAddDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btAdd,
      @NonNull EditText etCode, @NonNull EditText etName, @NonNull EditText etSn,
      @NonNull ImageButton ibScan, @NonNull ImageView ivHint, @NonNull TextView tvTitle,
      @NonNull ViewBackBinding viewBack) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.etCode = etCode;
    this.etName = etName;
    this.etSn = etSn;
    this.ibScan = ibScan;
    this.ivHint = ivHint;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with a null parent and no attaching, leaving the root without container
   * layout params.
   */
  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only lent to the inflater for layout params; it is added to parent separately. A
   * null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.activity_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the code after this block. Because id was set just before that
    // lookup, id names the first missing child; with et_name and ib_scan both absent, only et_name
    // is reported.
    missingId: {
      id = ViewIds.bt_add;
      Button btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = ViewIds.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = ViewIds.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = ViewIds.et_sn;
      EditText etSn = ViewBindings.findChildViewById(rootView, id);
      if (etSn == null) {
        break missingId;
      }

      id = ViewIds.ib_scan;
      ImageButton ibScan = ViewBindings.findChildViewById(rootView, id);
      if (ibScan == null) {
        break missingId;
      }

      id = ViewIds.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }
      // Runs only once view_back is found, and before the constructor, so the outer binding is
      // never built around an unbound child.
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      return new ActivityAddDeviceBinding((LinearLayout) rootView, btAdd, etCode, etName, etSn,
          ibScan, ivHint, tvTitle, binding_viewBack);
    }
    // Reachable only by a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

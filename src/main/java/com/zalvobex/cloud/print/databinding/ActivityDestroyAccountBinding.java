/*
 * Binds the activity_destroy_account layout, which holds a destroy button, a checkbox, an image,
 * several text views and an included back view, to final fields. inflate loads
 * ResourceIds.activity_destroy_account and forwards the root to bind. bind resolves each child by
 * id in declaration order and creates the binding only if none is missing. The included view_back
 * is wrapped as a ViewBackBinding. Any absent child stops bind with a NullPointerException that
 * carries that child's resource name.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class ActivityDestroyAccountBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it must be a LinearLayout because bind casts
   * it without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDestroy;

  @NonNull
  public final CheckBox ckChoose;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Nested binding made from the child with id view_back, so that sub-layout's views are reached
   * as viewBack fields.
   */
  @NonNull
  public final ViewBackBinding viewBack;

  private ActivityDestroyAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btDestroy,
      @NonNull CheckBox ckChoose, @NonNull ImageView iv1, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvHint, @NonNull TextView tvTitle,
      @NonNull ViewBackBinding viewBack) {
    this.rootView = rootView;
    this.btDestroy = btDestroy;
    this.ckChoose = ckChoose;
    this.iv1 = iv1;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root is detached and has no container layout
   * params.
   */
  @NonNull
  public static ActivityDestroyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater sees parent only to build layout params, since attachToRoot is false; adding to
   * parent happens here. attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static ActivityDestroyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.activity_destroy_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDestroyAccountBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps straight to the error path with id left at the lookup that
    // failed. Lookups stop at the first gap, so when ck_choose and tv_hint are both absent, the
    // message names ck_choose.
    missingId: {
      id = ViewIds.bt_destroy;
      Button btDestroy = ViewBindings.findChildViewById(rootView, id);
      if (btDestroy == null) {
        break missingId;
      }

      id = ViewIds.ck_choose;
      CheckBox ckChoose = ViewBindings.findChildViewById(rootView, id);
      if (ckChoose == null) {
        break missingId;
      }

      id = ViewIds.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = ViewIds.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = ViewIds.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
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
      // Binds the included view only after it has been found, and before the outer constructor
      // runs.
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      return new ActivityDestroyAccountBinding((LinearLayout) rootView, btDestroy, ckChoose, iv1,
          tv1, tv2, tvHint, tvTitle, binding_viewBack);
    }
    // Only reached via a break; resolves the failing numeric id to a resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the activity_print_set layout into an object whose final fields point at its views, so
 * callers reach each view without looking it up again. inflate builds the view tree from that
 * layout resource and passes the root to bind. bind finds each required child by ID, wraps the
 * view_back subtree in a ViewBackBinding, and hands everything to the private constructor. If any
 * required view is absent, binding stops with a NullPointerException naming the first ID that was
 * not found.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class ActivityPrintSetBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind requires it to be a LinearLayout and
   * casts it only when building the instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btTest;

  @NonNull
  public final Button btUnbind;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final RadioButton rbBt;

  @NonNull
  public final RadioButton rbCloud;

  @NonNull
  public final RadioButton rbWifi;

  @NonNull
  public final RelativeLayout reMaintain;

  @NonNull
  public final RelativeLayout reName;

  @NonNull
  public final RelativeLayout reTest;

  @NonNull
  public final RadioGroup rgPrintType;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a nested binding rather than a raw View, so callers reach the views inside view_back
   * through ViewBackBinding's own fields.
   */
  @NonNull
  public final ViewBackBinding viewBack;

  private ActivityPrintSetBinding(@NonNull LinearLayout rootView, @NonNull Button btTest,
      @NonNull Button btUnbind, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull RadioButton rbBt, @NonNull RadioButton rbCloud, @NonNull RadioButton rbWifi,
      @NonNull RelativeLayout reMaintain, @NonNull RelativeLayout reName,
      @NonNull RelativeLayout reTest, @NonNull RadioGroup rgPrintType, @NonNull TextView tv1,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvCode,
      @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull ViewBackBinding viewBack) {
    this.rootView = rootView;
    this.btTest = btTest;
    this.btUnbind = btUnbind;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.rbBt = rbBt;
    this.rbCloud = rbCloud;
    this.rbWifi = rbWifi;
    this.reMaintain = reMaintain;
    this.reName = reName;
    this.reTest = reTest;
    this.rgPrintType = rgPrintType;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where getRoot() is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; a non-null
    // parent therefore only supplies layout parameters for the root here. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(ResourceIds.activity_print_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintSetBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, and a failed lookup breaks out of the labeled
    // block with id unchanged. Lookups run in alphabetical ID order. For example, if bt_test and
    // bt_unbind are found but iv1 is not, id is ViewIds.iv1 at the throw, and the message names
    // iv1.
    int id;
    missingId: {
      id = ViewIds.bt_test;
      Button btTest = ViewBindings.findChildViewById(rootView, id);
      if (btTest == null) {
        break missingId;
      }

      id = ViewIds.bt_unbind;
      Button btUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btUnbind == null) {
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

      id = ViewIds.rb_bt;
      RadioButton rbBt = ViewBindings.findChildViewById(rootView, id);
      if (rbBt == null) {
        break missingId;
      }

      id = ViewIds.rb_cloud;
      RadioButton rbCloud = ViewBindings.findChildViewById(rootView, id);
      if (rbCloud == null) {
        break missingId;
      }

      id = ViewIds.rb_wifi;
      RadioButton rbWifi = ViewBindings.findChildViewById(rootView, id);
      if (rbWifi == null) {
        break missingId;
      }

      id = ViewIds.re_maintain;
      RelativeLayout reMaintain = ViewBindings.findChildViewById(rootView, id);
      if (reMaintain == null) {
        break missingId;
      }

      id = ViewIds.re_name;
      RelativeLayout reName = ViewBindings.findChildViewById(rootView, id);
      if (reName == null) {
        break missingId;
      }

      id = ViewIds.re_test;
      RelativeLayout reTest = ViewBindings.findChildViewById(rootView, id);
      if (reTest == null) {
        break missingId;
      }

      id = ViewIds.rg_print_type;
      RadioGroup rgPrintType = ViewBindings.findChildViewById(rootView, id);
      if (rgPrintType == null) {
        break missingId;
      }

      id = ViewIds.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = ViewIds.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = ViewIds.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = ViewIds.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // view_back is fetched as a plain View because ViewBackBinding.bind takes the root of that
      // subtree and does its own lookups.
      id = ViewIds.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      // The cast runs only after all lookups succeed, so a root that is not a LinearLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new ActivityPrintSetBinding((LinearLayout) rootView, btTest, btUnbind, iv1, iv2, rbBt,
          rbCloud, rbWifi, reMaintain, reName, reTest, rgPrintType, tv1, tv3, tv4, tvCode, tvName,
          tvTitle, binding_viewBack);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException itself if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the activity_set layout into an object whose final fields reference its LinearLayout root,
 * three ImageViews, five RelativeLayout rows, eight TextViews and the view_back subtree wrapped in
 * ViewBackBinding. inflate builds the tree from the layout resource and hands the root to bind.
 * bind looks up each child in alphabetical ID order, stops at the first one not found, and reports
 * that ID in a NullPointerException. Only when every lookup succeeds does bind pass the views to
 * the private constructor, so every instance has all fields set and non-null.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class ActivitySetBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to LinearLayout only after all
   * children were found, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final RelativeLayout reAbout;

  @NonNull
  public final RelativeLayout reCheckUpdate;

  @NonNull
  public final RelativeLayout reClear;

  @NonNull
  public final RelativeLayout reDestroyAccount;

  @NonNull
  public final RelativeLayout reFeedback;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVer;

  /**
   * Held as a nested binding built from the view_back subtree, so views inside it are reached
   * through ViewBackBinding's fields rather than looked up here.
   */
  @NonNull
  public final ViewBackBinding viewBack;

  /**
   * Private so instances come only from bind, which calls this after every lookup returned
   * non-null.
   */
  private ActivitySetBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull RelativeLayout reAbout,
      @NonNull RelativeLayout reCheckUpdate, @NonNull RelativeLayout reClear,
      @NonNull RelativeLayout reDestroyAccount, @NonNull RelativeLayout reFeedback,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tvSize, @NonNull TextView tvTitle,
      @NonNull TextView tvVer, @NonNull ViewBackBinding viewBack) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.reAbout = reAbout;
    this.reCheckUpdate = reCheckUpdate;
    this.reClear = reClear;
    this.reDestroyAccount = reDestroyAccount;
    this.reFeedback = reFeedback;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.tvVer = tvVer;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller is responsible for placing
    // getRoot() in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false; when attachToParent is true the root is
    // added by addView instead, which requires parent to be non-null.
    View root = inflater.inflate(ResourceIds.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // id records the ID currently being looked up, and any failed lookup breaks out of the labeled
    // block with id unchanged. For example, if iv1, iv3 and iv4 are found but re_about is not, id
    // is ViewIds.re_about when the throw is reached.
    int id;
    missingId: {
      id = ViewIds.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = ViewIds.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = ViewIds.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = ViewIds.re_about;
      RelativeLayout reAbout = ViewBindings.findChildViewById(rootView, id);
      if (reAbout == null) {
        break missingId;
      }

      id = ViewIds.re_check_update;
      RelativeLayout reCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (reCheckUpdate == null) {
        break missingId;
      }

      id = ViewIds.re_clear;
      RelativeLayout reClear = ViewBindings.findChildViewById(rootView, id);
      if (reClear == null) {
        break missingId;
      }

      id = ViewIds.re_destroy_account;
      RelativeLayout reDestroyAccount = ViewBindings.findChildViewById(rootView, id);
      if (reDestroyAccount == null) {
        break missingId;
      }

      id = ViewIds.re_feedback;
      RelativeLayout reFeedback = ViewBindings.findChildViewById(rootView, id);
      if (reFeedback == null) {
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

      id = ViewIds.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = ViewIds.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_ver;
      TextView tvVer = ViewBindings.findChildViewById(rootView, id);
      if (tvVer == null) {
        break missingId;
      }

      // The last lookup. view_back is taken as a plain View because ViewBackBinding.bind receives
      // the root of that subtree and binds its own children.
      id = ViewIds.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      // rootView is cast to LinearLayout here, after all lookups, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      return new ActivitySetBinding((LinearLayout) rootView, iv1, iv3, iv4, reAbout, reCheckUpdate,
          reClear, reDestroyAccount, reFeedback, tv1, tv2, tv3, tv4, tv5, tvSize, tvTitle, tvVer,
          binding_viewBack);
    }
    // getResourceName gives the package:type/entry form of the failing ID for the message and
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

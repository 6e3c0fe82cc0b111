/*
 * Wraps the fragment_login_reset_pwd_done layout in an object with one final field per required
 * child view. inflate loads the layout detached, adds it to a parent only when asked, and passes
 * the root to bind, which checks six ids in a fixed order. Both password fields are the app's
 * CusEditText class. Any missing view ends the lookup with a NullPointerException naming its
 * resource.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvobex.cloud.print.view.CusEditText;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class FragmentLoginResetPwdDoneBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSubmit;

  /**
   * This field and etPwd must be CusEditText views or subclasses, since bind assigns their lookups
   * to that type.
   */
  @NonNull
  public final CusEditText etConfirmPwd;

  @NonNull
  public final CusEditText etPwd;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  private FragmentLoginResetPwdDoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSubmit, @NonNull CusEditText etConfirmPwd, @NonNull CusEditText etPwd,
      @NonNull ImageButton ibBack, @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.etConfirmPwd = etConfirmPwd;
    this.etPwd = etPwd;
    this.ibBack = ibBack;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginResetPwdDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginResetPwdDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the result the layout root rather than the parent, as bind needs;
    // attaching on the next lines requires a non-null parent.
    View root = inflater.inflate(ResourceIds.fragment_login_reset_pwd_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginResetPwdDoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    // Lookups run top to bottom with id set first each time, so a break leaves id naming the view
    // that failed.
    missingId: {
      id = ViewIds.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = ViewIds.et_confirm_pwd;
      CusEditText etConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPwd == null) {
        break missingId;
      }

      id = ViewIds.et_pwd;
      CusEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = ViewIds.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = ViewIds.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all six lookups succeed; the root cast assumes a LinearLayout.
      return new FragmentLoginResetPwdDoneBinding((LinearLayout) rootView, btSubmit, etConfirmPwd,
          etPwd, ibBack, tvError, tvTitle);
    }
    // Only a break reaches here, with id holding the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a LinearLayout-rooted layout holding a Button, two CusEditText fields, an
 * ImageButton and two TextViews. inflate passes the new root to bind, which checks the six
 * children in a fixed order and returns a fully populated instance or throws on the first one
 * absent.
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

public final class FragmentLoginSetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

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

  /**
   * Only bind calls this, after its null checks, so every field is set to a real view.
   */
  private FragmentLoginSetPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull CusEditText etConfirmPwd, @NonNull CusEditText etPwd, @NonNull ImageButton ibBack,
      @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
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
  public static FragmentLoginSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root rather than the parent; attaching, if
    // asked for, is done by addView below, which needs parent to be non-null.
    View root = inflater.inflate(ResourceIds.fragment_login_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSetPwdBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A missing child breaks out with id set to that child's id; since et_confirm_pwd is checked
    // before et_pwd, a layout lacking both reports et_confirm_pwd.
    missingId: {
      id = ViewIds.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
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

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentLoginSetPwdBinding((LinearLayout) rootView, btConfirm, etConfirmPwd, etPwd,
          ibBack, tvError, tvTitle);
    }
    // getResourceName gives the full name of the absent id, which the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_login layout, whose root is a FrameLayout, in an object with one final field
 * per required child view. inflate loads the layout detached, adds it to a parent only when asked,
 * and passes the root to bind. bind checks fifteen ids in a fixed order and builds the object only
 * when every lookup succeeds. Two fields use the app's own widget classes, DelayButton and
 * CusEditText, so the layout must declare those classes under their ids. The first missing view
 * stops the lookups and is reported in a NullPointerException by resource name.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvobex.cloud.print.view.CusEditText;
import com.zalvobex.cloud.print.view.DelayButton;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot with its FrameLayout type; bind casts the root to that class, so a layout
   * whose top element is some other class fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view under bt_get_captcha must be a DelayButton or a subclass, since bind assigns the
   * lookup result to that type.
   */
  @NonNull
  public final DelayButton btGetCaptcha;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final CheckBox ckChoose;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  /**
   * The view under et_pwd must be a CusEditText or a subclass; a plain EditText there would fail
   * the assignment in bind.
   */
  @NonNull
  public final CusEditText etPwd;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout linCode;

  @NonNull
  public final LinearLayout linForgetPwd;

  @NonNull
  public final LinearLayout linPwd;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvForgetPwd;

  /**
   * This field and the next two are typed ImageButton, and bind looks them up as ImageButton, so
   * the views with these ids must be that class.
   */
  @NonNull
  public final ImageButton tvPwdLogin;

  @NonNull
  public final ImageButton tvSmsLogin;

  @NonNull
  public final ImageButton tvWxLogin;

  private FragmentLoginBinding(@NonNull FrameLayout rootView,
      @NonNull DelayButton btGetCaptcha, @NonNull Button btLogin, @NonNull CheckBox ckChoose,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull CusEditText etPwd,
      @NonNull ImageButton ibBack, @NonNull LinearLayout linCode,
      @NonNull LinearLayout linForgetPwd, @NonNull LinearLayout linPwd, @NonNull TextView tvError,
      @NonNull TextView tvForgetPwd, @NonNull ImageButton tvPwdLogin,
      @NonNull ImageButton tvSmsLogin, @NonNull ImageButton tvWxLogin) {
    this.rootView = rootView;
    this.btGetCaptcha = btGetCaptcha;
    this.btLogin = btLogin;
    this.ckChoose = ckChoose;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.ibBack = ibBack;
    this.linCode = linCode;
    this.linForgetPwd = linForgetPwd;
    this.linPwd = linPwd;
    this.tvError = tvError;
    this.tvForgetPwd = tvForgetPwd;
    this.tvPwdLogin = tvPwdLogin;
    this.tvSmsLogin = tvSmsLogin;
    this.tvWxLogin = tvWxLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root instead of the parent, which bind needs; a
    // given parent still supplies layout params, and attaching on the next lines needs it to be
    // non-null.
    View root = inflater.inflate(ResourceIds.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    // The labelled block runs the fifteen lookups top to bottom; id is reassigned before each one,
    // so after a break it names the view that was missing.
    missingId: {
      id = ViewIds.bt_get_captcha;
      DelayButton btGetCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (btGetCaptcha == null) {
        break missingId;
      }

      id = ViewIds.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = ViewIds.ck_choose;
      CheckBox ckChoose = ViewBindings.findChildViewById(rootView, id);
      if (ckChoose == null) {
        break missingId;
      }

      id = ViewIds.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = ViewIds.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = ViewIds.et_pwd;
      // A view with this id of another class fails here with a ClassCastException, not a
      // missing-view error.
      CusEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = ViewIds.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = ViewIds.lin_code;
      LinearLayout linCode = ViewBindings.findChildViewById(rootView, id);
      if (linCode == null) {
        break missingId;
      }

      id = ViewIds.lin_forget_pwd;
      LinearLayout linForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (linForgetPwd == null) {
        break missingId;
      }

      id = ViewIds.lin_pwd;
      LinearLayout linPwd = ViewBindings.findChildViewById(rootView, id);
      if (linPwd == null) {
        break missingId;
      }

      id = ViewIds.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = ViewIds.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = ViewIds.tv_pwd_login;
      ImageButton tvPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdLogin == null) {
        break missingId;
      }

      id = ViewIds.tv_sms_login;
      ImageButton tvSmsLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsLogin == null) {
        break missingId;
      }

      id = ViewIds.tv_wx_login;
      ImageButton tvWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWxLogin == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found their views; the root is cast to FrameLayout,
      // matching getRoot's type.
      return new FragmentLoginBinding((FrameLayout) rootView, btGetCaptcha, btLogin, ckChoose,
          etCode, etPhone, etPwd, ibBack, linCode, linForgetPwd, linPwd, tvError, tvForgetPwd,
          tvPwdLogin, tvSmsLogin, tvWxLogin);
    }
    // Only a break reaches here; if, say, both et_pwd and tv_error are absent, et_pwd is reported
    // because its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

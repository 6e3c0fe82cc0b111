/*
 * Wraps the fragment_login_bind layout in an object with one final field per required child view.
 * inflate loads the layout detached, adds it to a parent only when asked, then hands the root to
 * bind. bind checks ten ids in a fixed order and constructs the object only after all of them are
 * found. A missing view ends the lookup with a NullPointerException naming that view's resource,
 * so a caller gets either a complete binding or an exception, never a partial one.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvobex.cloud.print.view.DelayButton;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class FragmentLoginBindBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBind;

  /**
   * Typed as the app's DelayButton, so the view under bt_get_captcha must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final DelayButton btGetCaptcha;

  @NonNull
  public final CheckBox ckChoose;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout linCode;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private FragmentLoginBindBinding(@NonNull LinearLayout rootView, @NonNull Button btBind,
      @NonNull DelayButton btGetCaptcha, @NonNull CheckBox ckChoose, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull ImageButton ibBack, @NonNull LinearLayout linCode,
      @NonNull TextView tvError, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btBind = btBind;
    this.btGetCaptcha = btGetCaptcha;
    this.ckChoose = ckChoose;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ibBack = ibBack;
    this.linCode = linCode;
    this.tvError = tvError;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller adds the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root, not the parent, which
    // bind needs; a given parent still shapes the layout params, and a true attachToParent then
    // needs that parent to be non-null.
    View root = inflater.inflate(ResourceIds.fragment_login_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBindBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    // Each id is stored before its lookup, so on a break the variable still names the view that
    // failed; the order of checks decides which one is reported when several are absent.
    missingId: {
      id = ViewIds.bt_bind;
      Button btBind = ViewBindings.findChildViewById(rootView, id);
      if (btBind == null) {
        break missingId;
      }

      id = ViewIds.bt_get_captcha;
      DelayButton btGetCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (btGetCaptcha == null) {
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

      id = ViewIds.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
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

      // Runs only after all ten lookups succeed; the cast assumes the layout root is a
      // LinearLayout.
      return new FragmentLoginBindBinding((LinearLayout) rootView, btBind, btGetCaptcha, ckChoose,
          etCode, etPhone, ibBack, linCode, tvError, tvHint, tvTitle);
    }
    // Only a break reaches here; getResourceName turns the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

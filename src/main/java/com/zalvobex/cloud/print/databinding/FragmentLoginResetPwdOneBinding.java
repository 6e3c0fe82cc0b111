/*
 * Wraps the fragment_login_reset_pwd_one layout in an object with one final field per required
 * child view, all of them platform widgets. inflate loads the layout detached, adds it to a parent
 * only when asked, and passes the root to bind. bind checks five ids in a fixed order and builds
 * the object only when every view exists; otherwise the first missing one is reported in a
 * NullPointerException.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class FragmentLoginResetPwdOneBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private FragmentLoginResetPwdOneBinding(@NonNull LinearLayout rootView, @NonNull Button btSend,
      @NonNull EditText etPhone, @NonNull ImageButton ibBack, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.etPhone = etPhone;
    this.ibBack = ibBack;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginResetPwdOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginResetPwdOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the result the layout root, not the parent, which bind needs; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(ResourceIds.fragment_login_reset_pwd_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginResetPwdOneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    // id is set before each of the five lookups, so after a break it names the view that was
    // missing.
    missingId: {
      id = ViewIds.bt_send;
      Button btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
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

      // Built only once all five lookups succeed; the root cast assumes a LinearLayout.
      return new FragmentLoginResetPwdOneBinding((LinearLayout) rootView, btSend, etPhone, ibBack,
          tvHint, tvTitle);
    }
    // Only a break reaches here; if both et_phone and tv_hint are absent, et_phone is named since
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

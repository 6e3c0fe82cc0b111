/*
 * Gives typed access to a LinearLayout-rooted layout and its eight required children. Both inflate
 * overloads end in bind, which looks each child up by id. It then either builds the object through
 * the private constructor or throws, naming the first absent id. Callers read the public final
 * fields and take the root from getRoot.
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

import com.zalvobex.cloud.print.view.DelayButton;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class FragmentLoginResetPwdTwoBinding implements ViewBinding {
  /**
   * Kept as the narrowed type from the cast in bind, so getRoot can return a LinearLayout instead
   * of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DelayButton btGetCaptcha;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etCode;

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

  private FragmentLoginResetPwdTwoBinding(@NonNull LinearLayout rootView,
      @NonNull DelayButton btGetCaptcha, @NonNull Button btSubmit, @NonNull EditText etCode,
      @NonNull ImageButton ibBack, @NonNull LinearLayout linCode, @NonNull TextView tvError,
      @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btGetCaptcha = btGetCaptcha;
    this.btSubmit = btSubmit;
    this.etCode = etCode;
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
  public static FragmentLoginResetPwdTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginResetPwdTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent rather
    // than the layout's own root, and bind needs the root; parent is still passed so the root gets
    // layout params suited to that container.
    View root = inflater.inflate(ResourceIds.fragment_login_reset_pwd_two, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginResetPwdTwoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried,
    // skipping the return and falling through to the throw; for example, with et_code and tv_title
    // both absent, the scan stops at et_code, the third lookup, and only that name is reported.
    missingId: {
      id = ViewIds.bt_get_captcha;
      DelayButton btGetCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (btGetCaptcha == null) {
        break missingId;
      }

      id = ViewIds.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = ViewIds.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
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

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentLoginResetPwdTwoBinding((LinearLayout) rootView, btGetCaptcha, btSubmit,
          etCode, ibBack, linCode, tvError, tvHint, tvTitle);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

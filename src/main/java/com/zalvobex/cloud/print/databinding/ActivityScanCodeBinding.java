/*
 * Turns the activity_scan_code layout into an object with final fields for its FrameLayout root,
 * two buttons, a hint image and hint text, a top bar, a title, a ZXingView and the view_back
 * subtree wrapped in ViewBackBinding. inflate builds the tree and passes its root to bind. bind
 * looks up each child in alphabetical ID order and builds the instance only when all of them are
 * present. Otherwise it throws a NullPointerException naming the first ID that was missing.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvobex.scancode.zxing.ZXingView;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class ActivityScanCodeBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btInputCode;

  @NonNull
  public final Button btOpenLight;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewBackBinding viewBack;

  /**
   * Typed as ZXingView, so the lookup in bind assigns the found view to this type without an
   * explicit cast.
   */
  @NonNull
  public final ZXingView zxingview;

  private ActivityScanCodeBinding(@NonNull FrameLayout rootView, @NonNull Button btInputCode,
      @NonNull Button btOpenLight, @NonNull ImageView ivHint, @NonNull RelativeLayout topBar,
      @NonNull TextView tvHint, @NonNull TextView tvTitle, @NonNull ViewBackBinding viewBack,
      @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.btInputCode = btInputCode;
    this.btOpenLight = btOpenLight;
    this.ivHint = ivHint;
    this.topBar = topBar;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container's layout parameters apply; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens through addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.activity_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so the break leaves it pointing at the view that
    // failed. For example, if bt_input_code is present and bt_open_light is absent, id is
    // ViewIds.bt_open_light at the throw.
    int id;
    missingId: {
      id = ViewIds.bt_input_code;
      Button btInputCode = ViewBindings.findChildViewById(rootView, id);
      if (btInputCode == null) {
        break missingId;
      }

      id = ViewIds.bt_open_light;
      Button btOpenLight = ViewBindings.findChildViewById(rootView, id);
      if (btOpenLight == null) {
        break missingId;
      }

      id = ViewIds.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = ViewIds.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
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
      // Created before zxingview is checked, so this nested bind runs even when the zxingview
      // lookup that follows fails.
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      id = ViewIds.zxingview;
      ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after every lookup succeeded, so a root of another
      // type yields ClassCastException, not the missing-view message.
      return new ActivityScanCodeBinding((FrameLayout) rootView, btInputCode, btOpenLight, ivHint,
          topBar, tvHint, tvTitle, binding_viewBack, zxingview);
    }
    // The resource name, not the raw integer, goes into the message, so the failing view can be
    // identified directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

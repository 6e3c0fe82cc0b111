/*
 * Turns the activity_scan_code1 layout into an object holding a Button, a TextView, a ZXingView
 * and the view_back subtree wrapped in ViewBackBinding. inflate builds the tree and calls bind,
 * which checks each required child in order and throws a NullPointerException naming the first
 * missing ID.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvobex.scancode.zxing.ZXingView;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class ActivityScanCode1Binding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to FrameLayout only after every child has been found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btOpenLight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewBackBinding viewBack;

  @NonNull
  public final ZXingView zxingview;

  private ActivityScanCode1Binding(@NonNull FrameLayout rootView, @NonNull Button btOpenLight,
      @NonNull TextView tvTitle, @NonNull ViewBackBinding viewBack, @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.btOpenLight = btOpenLight;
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
  public static ActivityScanCode1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCode1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attachToParent is honoured by addView afterwards,
    // so parent must be non-null whenever it is true.
    View root = inflater.inflate(ResourceIds.activity_scan_code1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCode1Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID that was not
    // found, which sends control to the throw below.
    missingId: {
      id = ViewIds.bt_open_light;
      Button btOpenLight = ViewBindings.findChildViewById(rootView, id);
      if (btOpenLight == null) {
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
      // The nested binding is built as soon as view_back is found, before zxingview is checked, so
      // it is created even if binding later fails on zxingview.
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      id = ViewIds.zxingview;
      ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      return new ActivityScanCode1Binding((FrameLayout) rootView, btOpenLight, tvTitle,
          binding_viewBack, zxingview);
    }
    // getResourceName converts the numeric ID into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_print_web_preview layout: a print button, the app's MyWebView,
 * two text views and a nested ViewBackBinding. The inflate overloads inflate the layout and hand
 * its root to bind. bind resolves all five children by id before calling the private constructor;
 * if any is missing, it throws NullPointerException naming the first missing id.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvobex.cloud.print.view.MyWebView;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class FragmentPrintWebPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btPrint;

  /**
   * Declared as MyWebView, so the view with id myWeb must be that class or a subclass, or bind
   * fails with ClassCastException at the lookup.
   */
  @NonNull
  public final MyWebView myWeb;

  @NonNull
  public final TextView tvPreHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewBackBinding viewBack;

  private FragmentPrintWebPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btPrint, @NonNull MyWebView myWeb, @NonNull TextView tvPreHint,
      @NonNull TextView tvTitle, @NonNull ViewBackBinding viewBack) {
    this.rootView = rootView;
    this.btPrint = btPrint;
    this.myWeb = myWeb;
    this.tvPreHint = tvPreHint;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintWebPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintWebPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root, not the parent, reaches bind;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.fragment_print_web_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintWebPreviewBinding bind(@NonNull View rootView) {
    // Looks up every required child view in turn; the first missing one ends the lookup
    // and its id is reported in the exception below.
    int id;
    // Lookups run in the order bt_print, myWeb, tv_pre_hint, tv_title, view_back; if both myWeb
    // and tv_title are absent, the message names myWeb only.
    missingId: {
      id = ViewIds.bt_print;
      Button btPrint = ViewBindings.findChildViewById(rootView, id);
      if (btPrint == null) {
        break missingId;
      }

      id = ViewIds.myWeb;
      MyWebView myWeb = ViewBindings.findChildViewById(rootView, id);
      if (myWeb == null) {
        break missingId;
      }

      id = ViewIds.tv_pre_hint;
      TextView tvPreHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPreHint == null) {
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
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      // Reached only after all five lookups succeed; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new FragmentPrintWebPreviewBinding((LinearLayout) rootView, btPrint, myWeb,
          tvPreHint, tvTitle, binding_viewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

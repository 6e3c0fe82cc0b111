/*
 * Binds the fragment_choose_image layout: inflate builds the tree from
 * ResourceIds.fragment_choose_image and passes its root to bind. Bind looks up six views by id in
 * declaration order, then finds view_back, binds it again through ViewBackBinding.bind and keeps
 * the result as a nested binding. The private constructor is called only once all seven lookups
 * succeed, so no field is null; otherwise the first missing id is reported in a
 * NullPointerException.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class FragmentChooseImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final Button btDone;

  @NonNull
  public final Button btPreview;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewBackBinding viewBack;

  private FragmentChooseImageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull Button btDone, @NonNull Button btPreview,
      @NonNull RecyclerView rvImage, @NonNull RelativeLayout topBar, @NonNull TextView tvTitle,
      @NonNull ViewBackBinding viewBack) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btDone = btDone;
    this.btPreview = btPreview;
    this.rvImage = rvImage;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the layout unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the layout root rather than the parent; the parent
    // is joined manually below, which requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.fragment_choose_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = ViewIds.bt_done;
      Button btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = ViewIds.bt_preview;
      Button btPreview = ViewBindings.findChildViewById(rootView, id);
      if (btPreview == null) {
        break missingId;
      }

      id = ViewIds.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = ViewIds.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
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
      // Uses the found view_back view as the root of the nested binding.
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      // The cast assumes the outer root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentChooseImageBinding((LinearLayout) rootView, bottom, btDone, btPreview,
          rvImage, topBar, tvTitle, binding_viewBack);
    }
    // Example: if bottom, bt_done and bt_preview are present but rv_image is not, the break leaves
    // id at ViewIds.rv_image, and that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a LinearLayout-rooted layout and its required children. These are a
 * FrameLayout, an ImageButton, an ImageView, a PDFView from the barteksc pdfviewer library, three
 * TextViews, and an included section exposed as a nested ViewBackBinding. inflate hands the root
 * to bind, which checks each child by id and returns a populated instance or throws with the first
 * missing id.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class FragmentPdfPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameBj;

  @NonNull
  public final ImageButton ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPreHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the nested binding for the view_back child rather than the View itself, so callers reach
   * that section's views through it.
   */
  @NonNull
  public final ViewBackBinding viewBack;

  /**
   * Private; bind is the only caller and passes views that have all passed its null checks.
   */
  private FragmentPdfPreviewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameBj,
      @NonNull ImageButton ivLeft, @NonNull ImageView ivRight, @NonNull PDFView pdfView,
      @NonNull TextView tvPage, @NonNull TextView tvPreHint, @NonNull TextView tvTitle,
      @NonNull ViewBackBinding viewBack) {
    this.rootView = rootView;
    this.frameBj = frameBj;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.pdfView = pdfView;
    this.tvPage = tvPage;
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
  public static FragmentPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root instead of the parent; attaching happens by
    // hand below and then needs a non-null parent.
    View root = inflater.inflate(ResourceIds.fragment_pdf_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The first failed lookup breaks out with id still set to it and lands on the throw; for
    // example, a layout lacking pdfView and tv_page reports pdfView, the fourth lookup.
    missingId: {
      id = ViewIds.frame_bj;
      FrameLayout frameBj = ViewBindings.findChildViewById(rootView, id);
      if (frameBj == null) {
        break missingId;
      }

      id = ViewIds.iv_left;
      ImageButton ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = ViewIds.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = ViewIds.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = ViewIds.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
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
      // Found as a plain View, since only ViewBackBinding.bind, called next, needs its concrete
      // type.
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }
      // The child view is wrapped in its own binding, which is what the constructor stores; this
      // runs only after the null check, so ViewBackBinding.bind never receives null.
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentPdfPreviewBinding((LinearLayout) rootView, frameBj, ivLeft, ivRight,
          pdfView, tvPage, tvPreHint, tvTitle, binding_viewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_document_choose_print_type layout: inflate builds the tree and passes the
 * root to bind. Bind looks up three LinearLayouts, a TextView and view_back by id in that order,
 * wrapping view_back through ViewBackBinding.bind as the nested viewBack binding. The private
 * constructor runs only after every lookup succeeded, so each field is non-null; the first missing
 * view aborts bind with a NullPointerException naming its id.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class FragmentDocumentChoosePrintTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linPrintFile;

  @NonNull
  public final LinearLayout linPrintImg;

  @NonNull
  public final LinearLayout linPrintWeb;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewBackBinding viewBack;

  private FragmentDocumentChoosePrintTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linPrintFile, @NonNull LinearLayout linPrintImg,
      @NonNull LinearLayout linPrintWeb, @NonNull TextView tvTitle,
      @NonNull ViewBackBinding viewBack) {
    this.rootView = rootView;
    this.linPrintFile = linPrintFile;
    this.linPrintImg = linPrintImg;
    this.linPrintWeb = linPrintWeb;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentChoosePrintTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentChoosePrintTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root; attaching to a non-null parent is done
    // separately right after.
    View root = inflater.inflate(ResourceIds.fragment_document_choose_print_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentChoosePrintTypeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.lin_print_file;
      LinearLayout linPrintFile = ViewBindings.findChildViewById(rootView, id);
      if (linPrintFile == null) {
        break missingId;
      }

      id = ViewIds.lin_print_img;
      LinearLayout linPrintImg = ViewBindings.findChildViewById(rootView, id);
      if (linPrintImg == null) {
        break missingId;
      }

      id = ViewIds.lin_print_web;
      LinearLayout linPrintWeb = ViewBindings.findChildViewById(rootView, id);
      if (linPrintWeb == null) {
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
      // The found view_back view becomes the root passed to the nested binding.
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      // Casting requires the root to be a LinearLayout; a root of another type throws
      // ClassCastException.
      return new FragmentDocumentChoosePrintTypeBinding((LinearLayout) rootView, linPrintFile,
          linPrintImg, linPrintWeb, tvTitle, binding_viewBack);
    }
    // Example: with lin_print_file and lin_print_img present but lin_print_web missing, id is
    // ViewIds.lin_print_web at the break and the error names only that view, whatever follows it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

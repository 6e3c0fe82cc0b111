/*
 * Binds the fragment_choose_file layout: inflate builds the tree and passes its root to bind. Bind
 * looks up five views by id in a fixed order, then finds view_back and hands that view to
 * ViewBackBinding.bind, storing the result as viewBack. Each field is set only after its lookup
 * returned non-null, and the first absent view stops binding with a NullPointerException naming
 * its id.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentChooseFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout linEmpty;

  @NonNull
  public final LinearLayout linLately;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a nested binding rather than a View; it is built from the view_back view found in bind.
   */
  @NonNull
  public final ViewBackBinding viewBack;

  private FragmentChooseFileBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout linEmpty, @NonNull LinearLayout linLately,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty, @NonNull TextView tvTitle,
      @NonNull ViewBackBinding viewBack) {
    this.rootView = rootView;
    this.linEmpty = linEmpty;
    this.linLately = linLately;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false makes inflate return the layout root itself; a non-null parent still
    // supplies layout params, and the manual attach below needs that parent to be non-null.
    View root = inflater.inflate(ResourceIds.fragment_choose_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseFileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.lin_empty;
      RelativeLayout linEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linEmpty == null) {
        break missingId;
      }

      id = ViewIds.lin_lately;
      LinearLayout linLately = ViewBindings.findChildViewById(rootView, id);
      if (linLately == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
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

      // The cast requires the root of the inflated or passed view to be a LinearLayout, otherwise
      // a ClassCastException is thrown.
      return new FragmentChooseFileBinding((LinearLayout) rootView, linEmpty, linLately,
          recyclerView, tvEmpty, tvTitle, binding_viewBack);
    }
    // Example: with lin_empty, lin_lately and recyclerView present but tv_empty absent, id holds
    // ViewIds.tv_empty and only that name is reported, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

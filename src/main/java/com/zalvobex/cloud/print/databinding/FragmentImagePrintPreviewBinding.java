/*
 * Wraps the fragment_image_print_preview layout in an object with one final field per required
 * child view. inflate loads the layout detached, adds it to a parent only when asked, and passes
 * the root to bind. bind looks up six ids in a fixed order and builds the object only when every
 * lookup succeeds. The back control is a nested layout, so its view is wrapped by
 * ViewBackBinding.bind instead of being stored directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class FragmentImagePrintPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout reDi;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPreHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the nested binding for the back control, not the raw view found under view_back.
   */
  @NonNull
  public final ViewBackBinding viewBack;

  @NonNull
  public final ViewPager viewPager;

  private FragmentImagePrintPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout reDi, @NonNull TextView tvPage, @NonNull TextView tvPreHint,
      @NonNull TextView tvTitle, @NonNull ViewBackBinding viewBack, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.reDi = reDi;
    this.tvPage = tvPage;
    this.tvPreHint = tvPreHint;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's own layout attributes get no parent to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent, while a
    // non-null parent still supplies layout params; attaching is done next and then needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.fragment_image_print_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePrintPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = ViewIds.re_di;
      RelativeLayout reDi = ViewBindings.findChildViewById(rootView, id);
      if (reDi == null) {
        break missingId;
      }

      id = ViewIds.tvPage;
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
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }
      // The nested bind can itself throw for one of its own missing views, before the view pager
      // is ever checked.
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      id = ViewIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentImagePrintPreviewBinding((LinearLayout) rootView, reDi, tvPage, tvPreHint,
          tvTitle, binding_viewBack, viewPager);
    }
    // Reached only by a break, so id holds the lookup that failed; if tvPage and tvTitle are both
    // absent, tvPage's name is reported because the checks stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

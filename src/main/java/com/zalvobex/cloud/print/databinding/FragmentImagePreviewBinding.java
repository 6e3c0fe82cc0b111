/*
 * Binds the fragment_image_preview layout under a LinearLayout root. bind resolves a Button, a
 * CheckBox, a RelativeLayout, two TextViews and a ViewPager by id, and wraps one included
 * sub-layout in its own ViewBackBinding. Both inflate overloads funnel into bind, so the
 * all-or-nothing check applies however the tree was obtained. The first id that fails to resolve
 * ends the lookup with a NullPointerException naming that id.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class FragmentImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDone;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RelativeLayout reDi;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewBackBinding viewBack;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the nested ViewBackBinding rather than a raw View, so callers get the included layout's
   * own binding in viewBack.
   */
  private FragmentImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull Button btDone,
      @NonNull CheckBox checkBox, @NonNull RelativeLayout reDi, @NonNull TextView tvPage,
      @NonNull TextView tvTitle, @NonNull ViewBackBinding viewBack, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.checkBox = checkBox;
    this.reDi = reDi;
    this.tvPage = tvPage;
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
  public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only informs the root's layout params and
    // attachment happens in addView. addView throws NullPointerException if attachToParent is true
    // with a null parent.
    View root = inflater.inflate(ResourceIds.fragment_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePreviewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so the error names the first missing view.
    int id;
    missingId: {
      id = ViewIds.bt_done;
      Button btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = ViewIds.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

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

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_back;
      // Looked up as a plain View, then handed to ViewBackBinding.bind, which builds the nested
      // binding stored in viewBack.
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }
      // This runs before viewPager is looked up, so any exception from ViewBackBinding.bind
      // surfaces ahead of a missing viewPager.
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      id = ViewIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException. The nested
      // binding, not the raw viewBack View, is passed on.
      return new FragmentImagePreviewBinding((LinearLayout) rootView, btDone, checkBox, reDi,
          tvPage, tvTitle, binding_viewBack, viewPager);
    }
    // For example, with bt_done present and checkBox absent, id holds ViewIds.checkBox, btDone is
    // discarded, and the message names the checkBox resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

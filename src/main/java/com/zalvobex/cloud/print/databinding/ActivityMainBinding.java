/*
 * Binds the activity_main layout, which holds a FrameLayout content area and a CommonTabLayout
 * from the flyco tablayout library. inflate loads ResourceIds.activity_main and passes the root to
 * bind. bind looks up both children by id and builds the binding only if both exist. Otherwise it
 * throws a NullPointerException that names the missing id.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to LinearLayout, so a different root class fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final CommonTabLayout tabLayout;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.content = content;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; the root is added to it afterwards when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // content is checked before tab_layout, so if both are missing, only content is reported.
    missingId: {
      id = ViewIds.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; unlike the other screens, nothing here needs a
      // nested binding.
      return new ActivityMainBinding((LinearLayout) rootView, content, tabLayout);
    }
    // Only reached through a break, so id is the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

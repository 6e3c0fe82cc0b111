/*
 * Binds the fragment_home layout under a LinearLayout root. inflate builds the tree without
 * attaching it, and bind resolves seven child views by id, in declaration order, into final
 * fields. These include a Banner, a RecyclerView and a SwipeRefreshLayout alongside text and image
 * views. Construction succeeds only if every id resolves; the first one that does not is reported
 * through a NullPointerException carrying its resource name.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvobex.banner.Banner;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAddDev;

  @NonNull
  public final TextView tvTitle;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ImageView iv1, @NonNull LinearLayout linContent, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvAddDev,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.iv1 = iv1;
    this.linContent = linContent;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAddDev = tvAddDev;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent is used only for layout params. addView then
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so the error names the first missing view.
    int id;
    missingId: {
      id = ViewIds.banner;
      // findChildViewById casts its result to the variable's type, so a view with this id but
      // another class throws ClassCastException instead of yielding null.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = ViewIds.lin_content;
      LinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.swipeRefreshLayout;
      // recyclerView and swipeRefreshLayout are each found directly from the root; how they are
      // nested in the layout is not checked.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_add_dev;
      TextView tvAddDev = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDev == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentHomeBinding((LinearLayout) rootView, banner, iv1, linContent, recyclerView,
          swipeRefreshLayout, tvAddDev, tvTitle);
    }
    // For example, if lin_content is absent, the banner and iv1 views already found are dropped,
    // id holds ViewIds.lin_content, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

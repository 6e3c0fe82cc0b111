/*
 * Gives typed access to a layout rooted in a ScrollView with twenty-two required children: a
 * Button, eight ImageViews, a CircleImageView, two LinearLayouts, four RelativeLayouts and six
 * TextViews. inflate produces the root and hands it to bind, which checks each child by id in one
 * fixed order. It then either fills every field through the private constructor or throws with the
 * first id it could not find. The resulting object holds no mutable state; callers read its fields
 * and take the ScrollView from getRoot.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvobex.cloud.print.view.CircleImageView;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Stored as ScrollView, the type bind casts the root to, so getRoot can return it without a
   * further cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv10;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv9;

  /**
   * Because findChildViewById is generic, the assignment in bind casts the found view to
   * CircleImageView; if the view under iv_head is some other class, that assignment throws
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout linLogin;

  @NonNull
  public final LinearLayout linNotLogin;

  @NonNull
  public final RelativeLayout reExit;

  @NonNull
  public final RelativeLayout reServer;

  @NonNull
  public final RelativeLayout reSet;

  @NonNull
  public final RelativeLayout reVideo;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters follow the lookup order in bind, where iv10 comes right after iv1 rather than after
   * iv9; keep both orders in step when adding or removing a view, since same-type arguments in the
   * wrong position would still compile and bind the wrong views.
   */
  private FragmentMyBinding(@NonNull ScrollView rootView, @NonNull Button btLogin,
      @NonNull ImageView iv1, @NonNull ImageView iv10, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv5,
      @NonNull ImageView iv6, @NonNull ImageView iv9, @NonNull CircleImageView ivHead,
      @NonNull LinearLayout linLogin, @NonNull LinearLayout linNotLogin,
      @NonNull RelativeLayout reExit, @NonNull RelativeLayout reServer,
      @NonNull RelativeLayout reSet, @NonNull RelativeLayout reVideo, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvHint, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.iv1 = iv1;
    this.iv10 = iv10;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv9 = iv9;
    this.ivHead = ivHead;
    this.linLogin = linLogin;
    this.linNotLogin = linNotLogin;
    this.reExit = reExit;
    this.reServer = reServer;
    this.reSet = reSet;
    this.reVideo = reVideo;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvHint = tvHint;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the ScrollView gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the ScrollView itself; inflating with attachment would
    // return the parent, which bind could not use. Passing parent still lets the inflater build
    // the root's layout params for it.
    View root = inflater.inflate(ResourceIds.fragment_my, parent, false);
    if (attachToParent) {
      // Reached only for attachToParent true, where parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Any absent child breaks out of this block with id still holding the id just tried, so
    // control skips the return and reaches the throw. With twenty-two checks the first gap wins:
    // if iv10 and iv2 were both missing, iv10 is named, since it is the third lookup and iv2 the
    // fourth.
    missingId: {
      id = ViewIds.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = ViewIds.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = ViewIds.iv10;
      ImageView iv10 = ViewBindings.findChildViewById(rootView, id);
      if (iv10 == null) {
        break missingId;
      }

      id = ViewIds.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = ViewIds.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = ViewIds.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = ViewIds.iv5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = ViewIds.iv6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = ViewIds.iv9;
      ImageView iv9 = ViewBindings.findChildViewById(rootView, id);
      if (iv9 == null) {
        break missingId;
      }

      id = ViewIds.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = ViewIds.lin_login;
      LinearLayout linLogin = ViewBindings.findChildViewById(rootView, id);
      if (linLogin == null) {
        break missingId;
      }

      id = ViewIds.lin_not_login;
      LinearLayout linNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (linNotLogin == null) {
        break missingId;
      }

      id = ViewIds.re_exit;
      RelativeLayout reExit = ViewBindings.findChildViewById(rootView, id);
      if (reExit == null) {
        break missingId;
      }

      id = ViewIds.re_server;
      RelativeLayout reServer = ViewBindings.findChildViewById(rootView, id);
      if (reServer == null) {
        break missingId;
      }

      id = ViewIds.re_set;
      RelativeLayout reSet = ViewBindings.findChildViewById(rootView, id);
      if (reSet == null) {
        break missingId;
      }

      id = ViewIds.re_video;
      RelativeLayout reVideo = ViewBindings.findChildViewById(rootView, id);
      if (reVideo == null) {
        break missingId;
      }

      id = ViewIds.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = ViewIds.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = ViewIds.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = ViewIds.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Runs only when all twenty-two lookups found a view; the cast throws ClassCastException if
      // the root is not a ScrollView.
      return new FragmentMyBinding((ScrollView) rootView, btLogin, iv1, iv10, iv2, iv3, iv4, iv5,
          iv6, iv9, ivHead, linLogin, linNotLogin, reExit, reServer, reSet, reVideo, tv1, tv2, tv3,
          tv4, tvHint, tvName);
    }
    // The message carries the resource name of the failing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

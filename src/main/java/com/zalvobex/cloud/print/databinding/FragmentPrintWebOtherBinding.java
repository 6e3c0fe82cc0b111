/*
 * Binds the children of one inflated layout to typed, final fields so that calling code can reach
 * them without repeated lookups. Callers either use one of the two inflate overloads, which both
 * end in bind, or pass an already inflated root straight to bind. bind looks up every required
 * child by its ID in a fixed order and wraps the view_back child in its own ViewBackBinding. It
 * throws on the first child it cannot find. The finished object exposes the root through getRoot.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvobex.cloud.print.view.NestRecyclerView;

import app.print.ResourceIds;
import app.print.ViewIds;

/**
 * Instances come only from bind because the constructor is private, so every field of a returned
 * binding refers to a view that was found.
 */
public final class FragmentPrintWebOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btHAdd;

  @NonNull
  public final Button btHMinus;

  @NonNull
  public final Button btJia;

  @NonNull
  public final Button btJian;

  @NonNull
  public final Button btPreview;

  @NonNull
  public final Button btPrint;

  @NonNull
  public final Button btWAdd;

  @NonNull
  public final Button btWMinus;

  @NonNull
  public final EditText etHSize;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final EditText etWSize;

  @NonNull
  public final LinearLayout linCusSize;

  @NonNull
  public final RadioButton rbBt;

  @NonNull
  public final RadioButton rbCloud;

  @NonNull
  public final RadioButton rbCusSize;

  @NonNull
  public final RadioButton rbNoZs;

  @NonNull
  public final RadioButton rbWifi;

  @NonNull
  public final RadioButton rbZs;

  @NonNull
  public final RelativeLayout reEffect;

  @NonNull
  public final RelativeLayout rePrintType;

  @NonNull
  public final RelativeLayout reSize;

  @NonNull
  public final RadioGroup rgEffect;

  @NonNull
  public final RadioGroup rgPrintType;

  @NonNull
  public final NestRecyclerView rvSize;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCopies;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a nested binding rather than a raw view; bind builds it from the view found under
   * view_back, so the included layout's own children are reached through it.
   */
  @NonNull
  public final ViewBackBinding viewBack;

  /**
   * Typed as plain View, so any view class under this ID is accepted without a cast failure.
   */
  @NonNull
  public final View viewSize;

  /**
   * Stores the references exactly as given, with no checks of its own; bind, the only caller here,
   * passes a constructor argument only after its lookup returned non-null.
   */
  private FragmentPrintWebOtherBinding(@NonNull LinearLayout rootView, @NonNull Button btHAdd,
      @NonNull Button btHMinus, @NonNull Button btJia, @NonNull Button btJian,
      @NonNull Button btPreview, @NonNull Button btPrint, @NonNull Button btWAdd,
      @NonNull Button btWMinus, @NonNull EditText etHSize, @NonNull EditText etUrl,
      @NonNull EditText etWSize, @NonNull LinearLayout linCusSize, @NonNull RadioButton rbBt,
      @NonNull RadioButton rbCloud, @NonNull RadioButton rbCusSize, @NonNull RadioButton rbNoZs,
      @NonNull RadioButton rbWifi, @NonNull RadioButton rbZs, @NonNull RelativeLayout reEffect,
      @NonNull RelativeLayout rePrintType, @NonNull RelativeLayout reSize,
      @NonNull RadioGroup rgEffect, @NonNull RadioGroup rgPrintType, @NonNull NestRecyclerView rvSize,
      @NonNull TextView tv1, @NonNull TextView tvCopies, @NonNull TextView tvTitle,
      @NonNull ViewBackBinding viewBack, @NonNull View viewSize) {
    this.rootView = rootView;
    this.btHAdd = btHAdd;
    this.btHMinus = btHMinus;
    this.btJia = btJia;
    this.btJian = btJian;
    this.btPreview = btPreview;
    this.btPrint = btPrint;
    this.btWAdd = btWAdd;
    this.btWMinus = btWMinus;
    this.etHSize = etHSize;
    this.etUrl = etUrl;
    this.etWSize = etWSize;
    this.linCusSize = linCusSize;
    this.rbBt = rbBt;
    this.rbCloud = rbCloud;
    this.rbCusSize = rbCusSize;
    this.rbNoZs = rbNoZs;
    this.rbWifi = rbWifi;
    this.rbZs = rbZs;
    this.reEffect = reEffect;
    this.rePrintType = rePrintType;
    this.reSize = reSize;
    this.rgEffect = rgEffect;
    this.rgPrintType = rgPrintType;
    this.rvSize = rvSize;
    this.tv1 = tv1;
    this.tvCopies = tvCopies;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
    this.viewSize = viewSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that was passed to bind, which meets the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static FragmentPrintWebOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the root's
    // layout_ attributes from the XML are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintWebOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; the parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(ResourceIds.fragment_print_web_other, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true requires a non-null parent, or this call throws.
      // The root is attached before bind runs, so a later missing-view failure leaves it already
      // in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintWebOtherBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup so that after a break it still names the view that
    // failed. For example, if bt_h_add is found but bt_h_minus is not, the break leaves id at
    // bt_h_minus and the message names that resource.
    missingId: {
      id = ViewIds.bt_h_add;
      // findChildViewById is generic, so assigning its result to Button adds a cast. A view of
      // another class under this ID throws ClassCastException here instead of the missing-view
      // error, and the same holds for every typed lookup below.
      Button btHAdd = ViewBindings.findChildViewById(rootView, id);
      if (btHAdd == null) {
        break missingId;
      }

      id = ViewIds.bt_h_minus;
      Button btHMinus = ViewBindings.findChildViewById(rootView, id);
      if (btHMinus == null) {
        break missingId;
      }

      id = ViewIds.bt_jia;
      Button btJia = ViewBindings.findChildViewById(rootView, id);
      if (btJia == null) {
        break missingId;
      }

      id = ViewIds.bt_jian;
      Button btJian = ViewBindings.findChildViewById(rootView, id);
      if (btJian == null) {
        break missingId;
      }

      id = ViewIds.bt_preview;
      Button btPreview = ViewBindings.findChildViewById(rootView, id);
      if (btPreview == null) {
        break missingId;
      }

      id = ViewIds.bt_print;
      Button btPrint = ViewBindings.findChildViewById(rootView, id);
      if (btPrint == null) {
        break missingId;
      }

      id = ViewIds.bt_w_add;
      Button btWAdd = ViewBindings.findChildViewById(rootView, id);
      if (btWAdd == null) {
        break missingId;
      }

      id = ViewIds.bt_w_minus;
      Button btWMinus = ViewBindings.findChildViewById(rootView, id);
      if (btWMinus == null) {
        break missingId;
      }

      id = ViewIds.et_h_size;
      EditText etHSize = ViewBindings.findChildViewById(rootView, id);
      if (etHSize == null) {
        break missingId;
      }

      id = ViewIds.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = ViewIds.et_w_size;
      EditText etWSize = ViewBindings.findChildViewById(rootView, id);
      if (etWSize == null) {
        break missingId;
      }

      id = ViewIds.lin_cus_size;
      LinearLayout linCusSize = ViewBindings.findChildViewById(rootView, id);
      if (linCusSize == null) {
        break missingId;
      }

      id = ViewIds.rb_bt;
      RadioButton rbBt = ViewBindings.findChildViewById(rootView, id);
      if (rbBt == null) {
        break missingId;
      }

      id = ViewIds.rb_cloud;
      RadioButton rbCloud = ViewBindings.findChildViewById(rootView, id);
      if (rbCloud == null) {
        break missingId;
      }

      id = ViewIds.rb_cus_size;
      RadioButton rbCusSize = ViewBindings.findChildViewById(rootView, id);
      if (rbCusSize == null) {
        break missingId;
      }

      id = ViewIds.rb_no_zs;
      RadioButton rbNoZs = ViewBindings.findChildViewById(rootView, id);
      if (rbNoZs == null) {
        break missingId;
      }

      id = ViewIds.rb_wifi;
      RadioButton rbWifi = ViewBindings.findChildViewById(rootView, id);
      if (rbWifi == null) {
        break missingId;
      }

      id = ViewIds.rb_zs;
      RadioButton rbZs = ViewBindings.findChildViewById(rootView, id);
      if (rbZs == null) {
        break missingId;
      }

      id = ViewIds.re_effect;
      RelativeLayout reEffect = ViewBindings.findChildViewById(rootView, id);
      if (reEffect == null) {
        break missingId;
      }

      id = ViewIds.re_print_type;
      RelativeLayout rePrintType = ViewBindings.findChildViewById(rootView, id);
      if (rePrintType == null) {
        break missingId;
      }

      id = ViewIds.re_size;
      RelativeLayout reSize = ViewBindings.findChildViewById(rootView, id);
      if (reSize == null) {
        break missingId;
      }

      id = ViewIds.rg_effect;
      RadioGroup rgEffect = ViewBindings.findChildViewById(rootView, id);
      if (rgEffect == null) {
        break missingId;
      }

      id = ViewIds.rg_print_type;
      RadioGroup rgPrintType = ViewBindings.findChildViewById(rootView, id);
      if (rgPrintType == null) {
        break missingId;
      }

      id = ViewIds.rv_size;
      // Same cast rule as the other lookups: the view under rv_size must be a NestRecyclerView or
      // one of its subclasses.
      NestRecyclerView rvSize = ViewBindings.findChildViewById(rootView, id);
      if (rvSize == null) {
        break missingId;
      }

      id = ViewIds.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = ViewIds.tv_copies;
      TextView tvCopies = ViewBindings.findChildViewById(rootView, id);
      if (tvCopies == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_back;
      // Fetched as a plain View because it is the root of an included layout that is bound
      // separately below.
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }
      // Runs before view_size is checked, so the nested binding's own lookups happen even when
      // view_size later turns out to be missing.
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      id = ViewIds.view_size;
      View viewSize = ViewBindings.findChildViewById(rootView, id);
      if (viewSize == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout is reached only after every child was found. A root
      // of another class with all children present therefore fails here with ClassCastException
      // rather than through the missing-view path.
      return new FragmentPrintWebOtherBinding((LinearLayout) rootView, btHAdd, btHMinus, btJia,
          btJian, btPreview, btPrint, btWAdd, btWMinus, etHSize, etUrl, etWSize, linCusSize, rbBt,
          rbCloud, rbCusSize, rbNoZs, rbWifi, rbZs, reEffect, rePrintType, reSize, rgEffect,
          rgPrintType, rvSize, tv1, tvCopies, tvTitle, binding_viewBack, viewSize);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its full
    // package:type/entry name so the message is readable. It throws Resources.NotFoundException if
    // the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and both inflate overloads need no
    // throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a typed holder for one inflated layout, so callers can reach its buttons, text fields,
 * radio groups, images and containers as fields instead of looking each one up. Control enters
 * through either inflate overload, which inflates the layout resource and hands the root to bind.
 * bind then resolves every required child ID in a fixed order. It returns a fully populated
 * instance only when all of them are found; otherwise it throws, naming the first ID that was
 * missing. The instance holds no state beyond these final view references, so it can be read from
 * any time after creation.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Every field is final and set once in the private constructor, which only bind calls after each
 * lookup has returned non-null, so no field of a constructed instance is ever null.
 */
public final class FragmentPrintFileOtherBinding implements ViewBinding {
  @NonNull public final Button btHAdd;

  @NonNull public final Button btHMinus;

  @NonNull public final Button btJia;

  @NonNull public final Button btJian;

  @NonNull public final Button btPreview;

  @NonNull public final Button btPrint;

  @NonNull public final Button btWAdd;

  @NonNull public final Button btWMinus;

  @NonNull public final EditText etHSize;

  @NonNull public final EditText etWSize;

  @NonNull public final ImageView iv1;

  @NonNull public final ImageView ivFileType;

  @NonNull public final LinearLayout linCusSize;

  @NonNull public final RadioButton rbBt;

  @NonNull public final RadioButton rbCloud;

  @NonNull public final RadioButton rbCusSize;

  @NonNull public final RadioButton rbNoZs;

  @NonNull public final RadioButton rbWifi;

  @NonNull public final RadioButton rbZs;

  @NonNull public final RelativeLayout reChooseFile;

  @NonNull public final RelativeLayout reEffect;

  @NonNull public final RelativeLayout rePrintType;

  @NonNull public final RelativeLayout reSize;

  @NonNull public final RadioGroup rgEffect;

  @NonNull public final RadioGroup rgPrintType;

  @NonNull public final NestRecyclerView rvSize;

  @NonNull public final TextView tv1;

  @NonNull public final TextView tvCopies;

  @NonNull public final TextView tvFileName;

  @NonNull public final TextView tvTitle;

  /**
   * This is a nested binding rather than a raw view, so the included layout's own children are
   * reached through it.
   */
  @NonNull public final ViewBackBinding viewBack;

  /**
   * This is kept as a plain View, so no widget-specific methods are available on it without a
   * cast.
   */
  @NonNull public final View viewSize;

  /**
   * This stays private and is exposed only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The constructor is private, so instances exist only through bind, and therefore only once
   * every required child has been resolved.
   */
  private FragmentPrintFileOtherBinding(@NonNull LinearLayout rootView, @NonNull Button btHAdd,
      @NonNull Button btHMinus, @NonNull Button btJia, @NonNull Button btJian,
      @NonNull Button btPreview, @NonNull Button btPrint, @NonNull Button btWAdd,
      @NonNull Button btWMinus, @NonNull EditText etHSize, @NonNull EditText etWSize,
      @NonNull ImageView iv1, @NonNull ImageView ivFileType, @NonNull LinearLayout linCusSize,
      @NonNull RadioButton rbBt, @NonNull RadioButton rbCloud, @NonNull RadioButton rbCusSize,
      @NonNull RadioButton rbNoZs, @NonNull RadioButton rbWifi, @NonNull RadioButton rbZs,
      @NonNull RelativeLayout reChooseFile, @NonNull RelativeLayout reEffect,
      @NonNull RelativeLayout rePrintType, @NonNull RelativeLayout reSize,
      @NonNull RadioGroup rgEffect, @NonNull RadioGroup rgPrintType,
      @NonNull NestRecyclerView rvSize, @NonNull TextView tv1, @NonNull TextView tvCopies,
      @NonNull TextView tvFileName, @NonNull TextView tvTitle, @NonNull ViewBackBinding viewBack,
      @NonNull View viewSize) {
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
    this.etWSize = etWSize;
    this.iv1 = iv1;
    this.ivFileType = ivFileType;
    this.linCusSize = linCusSize;
    this.rbBt = rbBt;
    this.rbCloud = rbCloud;
    this.rbCusSize = rbCusSize;
    this.rbNoZs = rbNoZs;
    this.rbWifi = rbWifi;
    this.rbZs = rbZs;
    this.reChooseFile = reChooseFile;
    this.reEffect = reEffect;
    this.rePrintType = rePrintType;
    this.reSize = reSize;
    this.rgEffect = rgEffect;
    this.rgPrintType = rgPrintType;
    this.rvSize = rvSize;
    this.tv1 = tv1;
    this.tvCopies = tvCopies;
    this.tvFileName = tvFileName;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
    this.viewSize = viewSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the same LinearLayout that was passed to bind, not the parent it may have been
    // attached to.
    return rootView;
  }

  @NonNull
  public static FragmentPrintFileOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attach, so the returned root has no parent layout params
    // applied and is not in any hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintFileOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root instead
    // of the parent. That root is what bind needs. Passing the parent still lets its layout params
    // be generated for the root.
    View root = inflater.inflate(ResourceIds.fragment_print_file_other, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. Attaching here, after inflation, keeps root pointing at the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintFileOtherBinding bind(@NonNull View rootView) {
    // The ID is declared outside the labeled block so that, after a break, it still holds the ID
    // of the lookup that failed and can be used in the error message.
    int id;
    // Each lookup below follows the same pattern: record the ID, search below rootView, and leave
    // the block on the first null. The order of these checks decides which missing ID is reported
    // when several are absent.
    missingId: {
      // The ID must be assigned before the lookup; if it were assigned after, the error message
      // would name the previous view.
      id = ViewIds.bt_h_add;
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

      id = ViewIds.et_w_size;
      EditText etWSize = ViewBindings.findChildViewById(rootView, id);
      if (etWSize == null) {
        break missingId;
      }

      id = ViewIds.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = ViewIds.iv_file_type;
      ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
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

      id = ViewIds.re_choose_file;
      RelativeLayout reChooseFile = ViewBindings.findChildViewById(rootView, id);
      if (reChooseFile == null) {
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
      // The generic lookup casts to the declared type on assignment. If the view with this ID is
      // of another class, a ClassCastException is thrown here instead of the missing-view error.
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

      id = ViewIds.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_back;
      // The included layout's root is first found as a plain View, so that its absence is reported
      // like any other missing child before the nested binding is built.
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }
      // The included layout is bound through its own binding class. That binding resolves the
      // children inside it.
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      id = ViewIds.view_size;
      View viewSize = ViewBindings.findChildViewById(rootView, id);
      if (viewSize == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new FragmentPrintFileOtherBinding((LinearLayout) rootView, btHAdd, btHMinus, btJia,
          btJian, btPreview, btPrint, btWAdd, btWMinus, etHSize, etWSize, iv1, ivFileType,
          linCusSize, rbBt, rbCloud, rbCusSize, rbNoZs, rbWifi, rbZs, reChooseFile, reEffect,
          rePrintType, reSize, rgEffect, rgPrintType, rvSize, tv1, tvCopies, tvFileName, tvTitle,
          binding_viewBack, viewSize);
    }
    // Control reaches this point only by a break, so the ID holds the first ID whose lookup
    // returned null. For example, if et_h_size is absent but all earlier views exist, it holds
    // et_h_size. getResourceName turns it into the readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource
    // name, rather than returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the fragment_print_img_other layout into one object that holds a typed reference to each
 * of its named child views, so callers can reach them without their own lookups. Callers build it
 * by calling inflate, which creates the view tree and hands it to bind, or by calling bind
 * directly on a tree that is already inflated. bind finds every required id in a fixed order and
 * only then calls the private constructor. If any id is absent, it throws instead of returning a
 * partly filled object. Once built, the object only holds references and never changes them.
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

public final class FragmentPrintImgOtherBinding implements ViewBinding {
  /**
   * Top of the inflated tree, which bind casts to LinearLayout. It stays private so that callers
   * reach it only through getRoot, and every other field's view sits somewhere below it.
   */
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
  public final EditText etWSize;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivFileType;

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
  public final RelativeLayout reChooseFile;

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
  public final TextView tvFileName;

  @NonNull
  public final TextView tvImgHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a nested binding built from the view_back subtree rather than the raw View, so that
   * subtree's own children are reached through this object.
   */
  @NonNull
  public final ViewBackBinding viewBack;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSize;

  private FragmentPrintImgOtherBinding(@NonNull LinearLayout rootView, @NonNull Button btHAdd,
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
      @NonNull TextView tvFileName, @NonNull TextView tvImgHint, @NonNull TextView tvTitle,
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
    this.tvImgHint = tvImgHint;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
    this.viewSize = viewSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintImgOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintImgOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's LayoutParams from parent's type. Passing
    // false keeps inflate from attaching the view and returning parent in place of it, so root is
    // always the layout's own top view, which bind needs.
    View root = inflater.inflate(ResourceIds.fragment_print_img_other, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException. Attaching happens before bind, so the view stays in parent even if
    // bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens only after inflation, so a layout that lacks an id fails here with the id
    // named, not later at first use.
    return bind(root);
  }

  @NonNull
  public static FragmentPrintImgOtherBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that just failed, which the error message below reads.
    int id;
    // Each lookup breaks out of this block on null, skipping the return, so control falls through
    // to the throw after it. The checks run in a fixed order, so only the first missing id is
    // reported even when several are absent.
    missingId: {
      id = ViewIds.bt_h_add;
      // findChildViewById searches the views below rootView for the id and returns null when none
      // matches; the result is cast to the declared local type.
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

      id = ViewIds.tv_img_hint;
      TextView tvImgHint = ViewBindings.findChildViewById(rootView, id);
      if (tvImgHint == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_back;
      // view_back is fetched as a plain View because its type here only needs to be a View; its
      // children are bound by the nested binding below.
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }
      // The nested bind runs before view_size is checked, so if view_size is missing, the binding
      // built here is simply dropped when the block is left.
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      id = ViewIds.view_size;
      View viewSize = ViewBindings.findChildViewById(rootView, id);
      if (viewSize == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. If it is another type, a
      // ClassCastException is thrown here even though every lookup succeeded.
      return new FragmentPrintImgOtherBinding((LinearLayout) rootView, btHAdd, btHMinus, btJia,
          btJian, btPreview, btPrint, btWAdd, btWMinus, etHSize, etWSize, iv1, ivFileType,
          linCusSize, rbBt, rbCloud, rbCusSize, rbNoZs, rbWifi, rbZs, reChooseFile, reEffect,
          rePrintType, reSize, rgEffect, rgPrintType, rvSize, tv1, tvCopies, tvFileName, tvImgHint,
          tvTitle, binding_viewBack, viewSize);
    }
    // Example: if tv_copies were absent, every check through tv1 passes, id is set to
    // ViewIds.tv_copies, its lookup returns null, and the break lands here with id still holding
    // that value. getResourceName then gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it, and it reaches whoever
    // called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_print_web_rm layout to typed final fields, so a caller can reach
 * every button, text field, radio choice and container without doing its own lookups. A caller
 * either inflates the layout through one of the two inflate methods, which both end in bind, or
 * passes an already inflated root straight to bind. bind looks up each required child by id in a
 * fixed order and stops at the first one that is missing, throwing with that id's resource name.
 * Only when every lookup succeeds does it build the holder. The included view_back view is stored
 * as a ViewBackBinding built from the found view, not as a plain View.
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

import app.print.ResourceIds;
import app.print.ViewIds;

/**
 * Every field is final and set once in the private constructor, so an instance can only come from
 * bind after all of its lookups have succeeded.
 */
public final class FragmentPrintWebRmBinding implements ViewBinding {
  /**
   * The inflated top-level view, exposed through getRoot. bind casts the root it receives to
   * LinearLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btJia;

  @NonNull
  public final Button btJian;

  @NonNull
  public final Button btPreview;

  @NonNull
  public final Button btPrint;

  @NonNull
  public final EditText etCustom;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final LinearLayout linCustom;

  @NonNull
  public final RadioButton rbBt;

  @NonNull
  public final RadioButton rbCloud;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbM110;

  @NonNull
  public final RadioButton rbM58;

  @NonNull
  public final RadioButton rbM80;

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
  public final RadioGroup rgPrintSize;

  @NonNull
  public final RadioGroup rgPrintType;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCopies;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Holds the binding that ViewBackBinding.bind built from the found view_back child, rather than
   * the child view itself.
   */
  @NonNull
  public final ViewBackBinding viewBack;

  /**
   * This constructor is private so that callers must go through bind, which guarantees that no
   * argument is null. It only stores the references and does no checks of its own.
   */
  private FragmentPrintWebRmBinding(@NonNull LinearLayout rootView, @NonNull Button btJia,
      @NonNull Button btJian, @NonNull Button btPreview, @NonNull Button btPrint,
      @NonNull EditText etCustom, @NonNull EditText etUrl, @NonNull LinearLayout linCustom,
      @NonNull RadioButton rbBt, @NonNull RadioButton rbCloud, @NonNull RadioButton rbCustom,
      @NonNull RadioButton rbM110, @NonNull RadioButton rbM58, @NonNull RadioButton rbM80,
      @NonNull RadioButton rbNoZs, @NonNull RadioButton rbWifi, @NonNull RadioButton rbZs,
      @NonNull RelativeLayout reEffect, @NonNull RelativeLayout rePrintType,
      @NonNull RelativeLayout reSize, @NonNull RadioGroup rgEffect, @NonNull RadioGroup rgPrintSize,
      @NonNull RadioGroup rgPrintType, @NonNull TextView tv1, @NonNull TextView tvCopies,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit, @NonNull ViewBackBinding viewBack) {
    this.rootView = rootView;
    this.btJia = btJia;
    this.btJian = btJian;
    this.btPreview = btPreview;
    this.btPrint = btPrint;
    this.etCustom = etCustom;
    this.etUrl = etUrl;
    this.linCustom = linCustom;
    this.rbBt = rbBt;
    this.rbCloud = rbCloud;
    this.rbCustom = rbCustom;
    this.rbM110 = rbM110;
    this.rbM58 = rbM58;
    this.rbM80 = rbM80;
    this.rbNoZs = rbNoZs;
    this.rbWifi = rbWifi;
    this.rbZs = rbZs;
    this.reEffect = reEffect;
    this.rePrintType = rePrintType;
    this.reSize = reSize;
    this.rgEffect = rgEffect;
    this.rgPrintSize = rgPrintSize;
    this.rgPrintType = rgPrintType;
    this.tv1 = tv1;
    this.tvCopies = tvCopies;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.viewBack = viewBack;
  }

  /**
   * Returns the same LinearLayout that bind received, not a copy or a fresh inflation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and no attachment, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static FragmentPrintWebRmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build layout params for the root. The inflater
   * itself never attaches the view.
   */
  @NonNull
  public static FragmentPrintWebRmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps the returned value the layout root rather
    // than the parent, and bind needs that root.
    View root = inflater.inflate(ResourceIds.fragment_print_web_rm, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids. Each lookup goes through
   * ViewBindings.findChildViewById, which searches below the root for the id.
   */
  @NonNull
  public static FragmentPrintWebRmBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, named in the error if that view is missing.
    int id;
    // The labeled block lets every failed lookup jump with break to one shared error path, while
    // full success returns from inside the block. Each id is assigned before its lookup, so after
    // a break it still names the missing view. For example, if bt_preview is absent, the two
    // button checks before it pass and the exception names bt_preview.
    missingId: {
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

      id = ViewIds.et_custom;
      EditText etCustom = ViewBindings.findChildViewById(rootView, id);
      if (etCustom == null) {
        break missingId;
      }

      id = ViewIds.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = ViewIds.lin_custom;
      LinearLayout linCustom = ViewBindings.findChildViewById(rootView, id);
      if (linCustom == null) {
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

      id = ViewIds.rb_custom;
      RadioButton rbCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbCustom == null) {
        break missingId;
      }

      id = ViewIds.rb_m110;
      RadioButton rbM110 = ViewBindings.findChildViewById(rootView, id);
      if (rbM110 == null) {
        break missingId;
      }

      id = ViewIds.rb_m58;
      RadioButton rbM58 = ViewBindings.findChildViewById(rootView, id);
      if (rbM58 == null) {
        break missingId;
      }

      id = ViewIds.rb_m80;
      RadioButton rbM80 = ViewBindings.findChildViewById(rootView, id);
      if (rbM80 == null) {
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

      id = ViewIds.rg_print_size;
      RadioGroup rgPrintSize = ViewBindings.findChildViewById(rootView, id);
      if (rgPrintSize == null) {
        break missingId;
      }

      id = ViewIds.rg_print_type;
      RadioGroup rgPrintType = ViewBindings.findChildViewById(rootView, id);
      if (rgPrintType == null) {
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

      id = ViewIds.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // view_back is looked up as a plain View because only its presence is checked here. Its own
      // binding is built by ViewBackBinding.bind, and only after the null check has passed.
      id = ViewIds.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      // The root is cast to LinearLayout only after every lookup has passed. A root of another
      // type therefore fails here with ClassCastException rather than with the missing-view
      // message.
      return new FragmentPrintWebRmBinding((LinearLayout) rootView, btJia, btJian, btPreview,
          btPrint, etCustom, etUrl, linCustom, rbBt, rbCloud, rbCustom, rbM110, rbM58, rbM80,
          rbNoZs, rbWifi, rbZs, reEffect, rePrintType, reSize, rgEffect, rgPrintSize, rgPrintType,
          tv1, tvCopies, tvTitle, tvUnit, binding_viewBack);
    }
    // This line is reached only through a break. getResourceName turns the numeric id left by the
    // last assignment into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

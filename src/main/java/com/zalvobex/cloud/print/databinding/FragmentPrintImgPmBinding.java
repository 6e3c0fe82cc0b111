/*
 * Holds typed references to the views of one layout whose root is a LinearLayout, so callers can
 * reach its buttons, radio groups, text views and list without repeated id lookups. A caller gets
 * an instance from inflate, which inflates the layout resource and hands the new root to bind, or
 * calls bind directly on a root inflated elsewhere. bind looks up each child by id in a fixed
 * order, stops at the first one that is absent, and throws with that id's resource name. When
 * every lookup succeeds, bind passes the found views to the private constructor, which stores each
 * in a final field. The view under view_back is wrapped by ViewBackBinding.bind, so the class
 * stores that wrapper instead of the raw view.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Implements ViewBinding so generic code can get the root through getRoot. Every field is final
 * and non-null after construction, because only bind calls the constructor, and bind does so only
 * after every lookup has returned a view.
 */
public final class FragmentPrintImgPmBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind fills it by casting the view it receives to
   * LinearLayout.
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
  public final ImageView iv1;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final RadioButton rbA4;

  @NonNull
  public final RadioButton rbA5;

  @NonNull
  public final RadioButton rbColorBlack;

  @NonNull
  public final RadioButton rbColorRed;

  @NonNull
  public final RadioButton rbColors;

  @NonNull
  public final RadioButton rbDirectionH;

  @NonNull
  public final RadioButton rbDirectionV;

  @NonNull
  public final RadioButton rbDouble;

  @NonNull
  public final RadioButton rbEconomics;

  @NonNull
  public final RadioButton rbHigh;

  @NonNull
  public final RadioButton rbPz;

  @NonNull
  public final RadioButton rbSingle;

  @NonNull
  public final RadioButton rbStandard;

  @NonNull
  public final RelativeLayout reChooseFile;

  @NonNull
  public final RelativeLayout reColor;

  @NonNull
  public final RelativeLayout reDirection;

  @NonNull
  public final RelativeLayout reQuality;

  @NonNull
  public final RelativeLayout reSingleOrDouble;

  @NonNull
  public final RelativeLayout reSize;

  @NonNull
  public final RadioGroup rgColor;

  @NonNull
  public final RadioGroup rgDirection;

  @NonNull
  public final RadioGroup rgQuality;

  @NonNull
  public final RadioGroup rgSingleOrDouble;

  @NonNull
  public final RadioGroup rgSize;

  /**
   * Typed as NestRecyclerView, so the lookup in bind assigns the found view to that type.
   */
  @NonNull
  public final NestRecyclerView rvSize;

  @NonNull
  public final TextView tvCopies;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvImgHint;

  @NonNull
  public final TextView tvPaper;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a binding object, not a plain View. It is built by passing the view found under
   * view_back to ViewBackBinding.bind.
   */
  @NonNull
  public final ViewBackBinding viewBack;

  /**
   * Private, so every instance comes from bind. The parameters, the fields and the lookups in bind
   * all follow one order, and a new view must be added to all three. Many parameters share a type
   * (14 RadioButtons in a row), so two swapped arguments still compile but fill the wrong fields.
   */
  private FragmentPrintImgPmBinding(@NonNull LinearLayout rootView, @NonNull Button btJia,
      @NonNull Button btJian, @NonNull Button btPreview, @NonNull Button btPrint,
      @NonNull ImageView iv1, @NonNull ImageView ivFileType, @NonNull RadioButton rbA4,
      @NonNull RadioButton rbA5, @NonNull RadioButton rbColorBlack,
      @NonNull RadioButton rbColorRed, @NonNull RadioButton rbColors,
      @NonNull RadioButton rbDirectionH, @NonNull RadioButton rbDirectionV,
      @NonNull RadioButton rbDouble, @NonNull RadioButton rbEconomics,
      @NonNull RadioButton rbHigh, @NonNull RadioButton rbPz, @NonNull RadioButton rbSingle,
      @NonNull RadioButton rbStandard, @NonNull RelativeLayout reChooseFile,
      @NonNull RelativeLayout reColor, @NonNull RelativeLayout reDirection,
      @NonNull RelativeLayout reQuality, @NonNull RelativeLayout reSingleOrDouble,
      @NonNull RelativeLayout reSize, @NonNull RadioGroup rgColor,
      @NonNull RadioGroup rgDirection, @NonNull RadioGroup rgQuality,
      @NonNull RadioGroup rgSingleOrDouble, @NonNull RadioGroup rgSize,
      @NonNull NestRecyclerView rvSize, @NonNull TextView tvCopies,
      @NonNull TextView tvFileName, @NonNull TextView tvImgHint, @NonNull TextView tvPaper,
      @NonNull TextView tvTitle, @NonNull ViewBackBinding viewBack) {
    this.rootView = rootView;
    this.btJia = btJia;
    this.btJian = btJian;
    this.btPreview = btPreview;
    this.btPrint = btPrint;
    this.iv1 = iv1;
    this.ivFileType = ivFileType;
    this.rbA4 = rbA4;
    this.rbA5 = rbA5;
    this.rbColorBlack = rbColorBlack;
    this.rbColorRed = rbColorRed;
    this.rbColors = rbColors;
    this.rbDirectionH = rbDirectionH;
    this.rbDirectionV = rbDirectionV;
    this.rbDouble = rbDouble;
    this.rbEconomics = rbEconomics;
    this.rbHigh = rbHigh;
    this.rbPz = rbPz;
    this.rbSingle = rbSingle;
    this.rbStandard = rbStandard;
    this.reChooseFile = reChooseFile;
    this.reColor = reColor;
    this.reDirection = reDirection;
    this.reQuality = reQuality;
    this.reSingleOrDouble = reSingleOrDouble;
    this.reSize = reSize;
    this.rgColor = rgColor;
    this.rgDirection = rgDirection;
    this.rgQuality = rgQuality;
    this.rgSingleOrDouble = rgSingleOrDouble;
    this.rgSize = rgSize;
    this.rvSize = rvSize;
    this.tvCopies = tvCopies;
    this.tvFileName = tvFileName;
    this.tvImgHint = tvImgHint;
    this.tvPaper = tvPaper;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
  }

  /**
   * Returns the exact view that bind received, narrowed to LinearLayout. This is the view a caller
   * attaches or shows as the layout's content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and no attaching. With no parent, the layout parameters
   * on the root element are not resolved against any container.
   */
  @NonNull
  public static FragmentPrintImgPmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintImgPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards. This way the inflater
    // returns the inflated root itself; with true it would return the parent, and bind would then
    // search the parent instead of the layout's own root.
    View root = inflater.inflate(ResourceIds.fragment_print_img_pm, parent, false);
    // Asking to attach requires a non-null parent; with attachToParent true and a null parent,
    // this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so when a view is missing, the exception is thrown
    // after the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any root view and searches its descendants by id. The same method therefore serves
   * roots from inflate and roots inflated by other code.
   */
  @NonNull
  public static FragmentPrintImgPmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failing one can be named in the exception.
    int id;
    // On a failed lookup, break jumps straight past the block to the exception code, while success
    // returns from inside the block. The code after the block runs only when some view is missing,
    // and at that point id holds the id of that view.
    missingId: {
      // Lookups run in field order, so when several views are missing, the exception names the
      // first one in this order. For example, if both bt_preview and tv_title are absent, the
      // message names bt_preview.
      id = ViewIds.bt_jia;
      // findChildViewById returns the view cast to the type of the local variable. If the layout
      // has a view of a different class under this id, the assignment throws ClassCastException
      // instead of taking the missing-id path.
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

      id = ViewIds.rb_a4;
      RadioButton rbA4 = ViewBindings.findChildViewById(rootView, id);
      if (rbA4 == null) {
        break missingId;
      }

      id = ViewIds.rb_a5;
      RadioButton rbA5 = ViewBindings.findChildViewById(rootView, id);
      if (rbA5 == null) {
        break missingId;
      }

      id = ViewIds.rb_color_black;
      RadioButton rbColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (rbColorBlack == null) {
        break missingId;
      }

      id = ViewIds.rb_color_red;
      RadioButton rbColorRed = ViewBindings.findChildViewById(rootView, id);
      if (rbColorRed == null) {
        break missingId;
      }

      id = ViewIds.rb_colors;
      RadioButton rbColors = ViewBindings.findChildViewById(rootView, id);
      if (rbColors == null) {
        break missingId;
      }

      id = ViewIds.rb_direction_h;
      RadioButton rbDirectionH = ViewBindings.findChildViewById(rootView, id);
      if (rbDirectionH == null) {
        break missingId;
      }

      id = ViewIds.rb_direction_v;
      RadioButton rbDirectionV = ViewBindings.findChildViewById(rootView, id);
      if (rbDirectionV == null) {
        break missingId;
      }

      id = ViewIds.rb_double;
      RadioButton rbDouble = ViewBindings.findChildViewById(rootView, id);
      if (rbDouble == null) {
        break missingId;
      }

      id = ViewIds.rb_economics;
      RadioButton rbEconomics = ViewBindings.findChildViewById(rootView, id);
      if (rbEconomics == null) {
        break missingId;
      }

      id = ViewIds.rb_high;
      RadioButton rbHigh = ViewBindings.findChildViewById(rootView, id);
      if (rbHigh == null) {
        break missingId;
      }

      id = ViewIds.rb_pz;
      RadioButton rbPz = ViewBindings.findChildViewById(rootView, id);
      if (rbPz == null) {
        break missingId;
      }

      id = ViewIds.rb_single;
      RadioButton rbSingle = ViewBindings.findChildViewById(rootView, id);
      if (rbSingle == null) {
        break missingId;
      }

      id = ViewIds.rb_standard;
      RadioButton rbStandard = ViewBindings.findChildViewById(rootView, id);
      if (rbStandard == null) {
        break missingId;
      }

      id = ViewIds.re_choose_file;
      RelativeLayout reChooseFile = ViewBindings.findChildViewById(rootView, id);
      if (reChooseFile == null) {
        break missingId;
      }

      id = ViewIds.re_color;
      RelativeLayout reColor = ViewBindings.findChildViewById(rootView, id);
      if (reColor == null) {
        break missingId;
      }

      id = ViewIds.re_direction;
      RelativeLayout reDirection = ViewBindings.findChildViewById(rootView, id);
      if (reDirection == null) {
        break missingId;
      }

      id = ViewIds.re_quality;
      RelativeLayout reQuality = ViewBindings.findChildViewById(rootView, id);
      if (reQuality == null) {
        break missingId;
      }

      id = ViewIds.re_single_or_double;
      RelativeLayout reSingleOrDouble = ViewBindings.findChildViewById(rootView, id);
      if (reSingleOrDouble == null) {
        break missingId;
      }

      id = ViewIds.re_size;
      RelativeLayout reSize = ViewBindings.findChildViewById(rootView, id);
      if (reSize == null) {
        break missingId;
      }

      id = ViewIds.rg_color;
      RadioGroup rgColor = ViewBindings.findChildViewById(rootView, id);
      if (rgColor == null) {
        break missingId;
      }

      id = ViewIds.rg_direction;
      RadioGroup rgDirection = ViewBindings.findChildViewById(rootView, id);
      if (rgDirection == null) {
        break missingId;
      }

      id = ViewIds.rg_quality;
      RadioGroup rgQuality = ViewBindings.findChildViewById(rootView, id);
      if (rgQuality == null) {
        break missingId;
      }

      id = ViewIds.rg_single_or_double;
      RadioGroup rgSingleOrDouble = ViewBindings.findChildViewById(rootView, id);
      if (rgSingleOrDouble == null) {
        break missingId;
      }

      id = ViewIds.rg_size;
      RadioGroup rgSize = ViewBindings.findChildViewById(rootView, id);
      if (rgSize == null) {
        break missingId;
      }

      id = ViewIds.rv_size;
      NestRecyclerView rvSize = ViewBindings.findChildViewById(rootView, id);
      if (rvSize == null) {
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

      id = ViewIds.tv_paper;
      TextView tvPaper = ViewBindings.findChildViewById(rootView, id);
      if (tvPaper == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_back;
      // Looked up as a plain View because the only thing done with it is passing it to
      // ViewBackBinding.bind.
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }
      // Runs after the null check above, so ViewBackBinding.bind never receives null from here.
      // The constructor receives this wrapper, not the raw view.
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      // The cast requires the root passed to bind to be a LinearLayout. Any other root type throws
      // ClassCastException here, even though every child lookup has already succeeded.
      return new FragmentPrintImgPmBinding((LinearLayout) rootView, btJia, btJian, btPreview,
          btPrint, iv1, ivFileType, rbA4, rbA5, rbColorBlack, rbColorRed, rbColors, rbDirectionH,
          rbDirectionV, rbDouble, rbEconomics, rbHigh, rbPz, rbSingle, rbStandard, reChooseFile,
          reColor, reDirection, reQuality, reSingleOrDouble, reSize, rgColor, rgDirection, rgQuality,
          rgSingleOrDouble, rgSize, rvSize, tvCopies, tvFileName, tvImgHint, tvPaper, tvTitle,
          binding_viewBack);
    }
    // Reached only through a break, with id set to the lookup that failed. getResourceName turns
    // the numeric id into a readable package:type/entry name. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no try block. The
    // message carries the resource name from the line above, so logs show which view the layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

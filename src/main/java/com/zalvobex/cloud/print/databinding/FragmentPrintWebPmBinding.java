/*
 * Binds the views of the fragment_print_web_pm layout to typed fields: buttons, a URL text field,
 * radio buttons with their RadioGroups, RelativeLayout rows, a NestRecyclerView, text views and a
 * nested ViewBackBinding. Both inflate overloads inflate the layout and pass its root to bind.
 * bind resolves all 33 children by id and only then calls the private constructor, so an instance
 * exists only when every child was found. The fields are final and set once, and the class keeps
 * no other state, so the calls always run in the order inflate, then bind, then the constructor.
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
 * Implements ViewBinding so callers can reach the inflated tree through getRoot(); each view field
 * is final and assigned exactly once by the constructor.
 */
public final class FragmentPrintWebPmBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed through getRoot(); bind casts it to
   * LinearLayout, so the layout's top element must be a LinearLayout or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is non-null by construction: if any lookup yields null, bind throws
   * before the constructor runs.
   */
  @NonNull
  public final Button btJia;

  @NonNull
  public final Button btJian;

  @NonNull
  public final Button btPreview;

  @NonNull
  public final Button btPrint;

  @NonNull
  public final EditText etUrl;

  /**
   * Each radio button gets its own field alongside the RadioGroup fields further down, so callers
   * can check or read a single option directly.
   */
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
  public final RadioButton rbSingle;

  @NonNull
  public final RadioButton rbStandard;

  @NonNull
  public final RadioButton rbZf;

  @NonNull
  public final RadioButton rbZy;

  /**
   * The six re* fields are bound as plain RelativeLayout containers; the binding only stores them
   * and attaches no listeners or state.
   */
  @NonNull
  public final RelativeLayout reColor;

  @NonNull
  public final RelativeLayout reDirection;

  @NonNull
  public final RelativeLayout rePage;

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
  public final RadioGroup rgPage;

  @NonNull
  public final RadioGroup rgQuality;

  @NonNull
  public final RadioGroup rgSingleOrDouble;

  /**
   * findChildViewById is generic and the cast happens at assignment, so the view with id rv_size
   * must be a NestRecyclerView or a subclass, otherwise bind throws ClassCastException; the same
   * holds for every typed field here.
   */
  @NonNull
  public final NestRecyclerView rvSize;

  @NonNull
  public final TextView tvCopies;

  @NonNull
  public final TextView tvPaper;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a nested binding rather than a raw view: bind finds the view_back child and passes it to
   * ViewBackBinding.bind, so that layout's inner views are reached through this field.
   */
  @NonNull
  public final ViewBackBinding viewBack;

  /**
   * Private, so the only way to get an instance is through bind after all lookups have succeeded;
   * each argument is stored as given.
   */
  private FragmentPrintWebPmBinding(@NonNull LinearLayout rootView, @NonNull Button btJia,
      @NonNull Button btJian, @NonNull Button btPreview, @NonNull Button btPrint,
      @NonNull EditText etUrl, @NonNull RadioButton rbColorBlack, @NonNull RadioButton rbColorRed,
      @NonNull RadioButton rbColors, @NonNull RadioButton rbDirectionH,
      @NonNull RadioButton rbDirectionV, @NonNull RadioButton rbDouble,
      @NonNull RadioButton rbEconomics, @NonNull RadioButton rbHigh, @NonNull RadioButton rbSingle,
      @NonNull RadioButton rbStandard, @NonNull RadioButton rbZf, @NonNull RadioButton rbZy,
      @NonNull RelativeLayout reColor, @NonNull RelativeLayout reDirection,
      @NonNull RelativeLayout rePage, @NonNull RelativeLayout reQuality,
      @NonNull RelativeLayout reSingleOrDouble, @NonNull RelativeLayout reSize,
      @NonNull RadioGroup rgColor, @NonNull RadioGroup rgDirection, @NonNull RadioGroup rgPage,
      @NonNull RadioGroup rgQuality, @NonNull RadioGroup rgSingleOrDouble,
      @NonNull NestRecyclerView rvSize, @NonNull TextView tvCopies, @NonNull TextView tvPaper,
      @NonNull TextView tvTitle, @NonNull ViewBackBinding viewBack) {
    this.rootView = rootView;
    this.btJia = btJia;
    this.btJian = btJian;
    this.btPreview = btPreview;
    this.btPrint = btPrint;
    this.etUrl = etUrl;
    this.rbColorBlack = rbColorBlack;
    this.rbColorRed = rbColorRed;
    this.rbColors = rbColors;
    this.rbDirectionH = rbDirectionH;
    this.rbDirectionV = rbDirectionV;
    this.rbDouble = rbDouble;
    this.rbEconomics = rbEconomics;
    this.rbHigh = rbHigh;
    this.rbSingle = rbSingle;
    this.rbStandard = rbStandard;
    this.rbZf = rbZf;
    this.rbZy = rbZy;
    this.reColor = reColor;
    this.reDirection = reDirection;
    this.rePage = rePage;
    this.reQuality = reQuality;
    this.reSingleOrDouble = reSingleOrDouble;
    this.reSize = reSize;
    this.rgColor = rgColor;
    this.rgDirection = rgDirection;
    this.rgPage = rgPage;
    this.rgQuality = rgQuality;
    this.rgSingleOrDouble = rgSingleOrDouble;
    this.rvSize = rvSize;
    this.tvCopies = tvCopies;
    this.tvPaper = tvPaper;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintWebPmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintWebPmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view by hand afterwards, because with attachToRoot true
    // LayoutInflater returns the parent instead of the inflated view, and bind needs the layout's
    // own root; the parent is still passed so that layout params can be built from it.
    View root = inflater.inflate(ResourceIds.fragment_print_web_pm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintWebPmBinding bind(@NonNull View rootView) {
    // Looks up every required child view in turn; the first missing one ends the lookup
    // and its id is reported in the exception below.
    int id;
    // The labeled block lets each failed check skip the constructor call and reach the throw while
    // id still holds the id of the failed lookup; for example, if rb_high is absent, id equals
    // ViewIds.rb_high and none of the views after it are searched.
    missingId: {
      id = ViewIds.bt_jia;
      // findChildViewById searches only the descendants of rootView, so a null result means no
      // child in this tree has the id.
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

      id = ViewIds.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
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

      id = ViewIds.rb_zf;
      RadioButton rbZf = ViewBindings.findChildViewById(rootView, id);
      if (rbZf == null) {
        break missingId;
      }

      id = ViewIds.rb_zy;
      RadioButton rbZy = ViewBindings.findChildViewById(rootView, id);
      if (rbZy == null) {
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

      id = ViewIds.re_page;
      RelativeLayout rePage = ViewBindings.findChildViewById(rootView, id);
      if (rePage == null) {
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

      id = ViewIds.rg_page;
      RadioGroup rgPage = ViewBindings.findChildViewById(rootView, id);
      if (rgPage == null) {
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
      // Looked up as a plain View because it is the root of the nested layout;
      // ViewBackBinding.bind then resolves that layout's own children.
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      // Reached only when all 33 lookups succeeded; the cast still throws ClassCastException if
      // the root is not a LinearLayout, even though every child was found.
      return new FragmentPrintWebPmBinding((LinearLayout) rootView, btJia, btJian, btPreview,
          btPrint, etUrl, rbColorBlack, rbColorRed, rbColors, rbDirectionH, rbDirectionV, rbDouble,
          rbEconomics, rbHigh, rbSingle, rbStandard, rbZf, rbZy, reColor, reDirection, rePage,
          reQuality, reSingleOrDouble, reSize, rgColor, rgDirection, rgPage, rgQuality,
          rgSingleOrDouble, rvSize, tvCopies, tvPaper, tvTitle, binding_viewBack);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the missing view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_print_img_rm layout, so a fragment can reach
 * its buttons, radio groups, text fields and nested back bar without repeated id lookups. Callers
 * either inflate the layout through one of the inflate overloads or pass an already inflated view
 * to bind. Both paths end in bind, which looks up each required id under the root and builds the
 * holder through the private constructor. If any id is absent, bind stops at the first missing one
 * and throws, so a returned binding never holds a null view. The root view must be a LinearLayout,
 * because bind casts it to one.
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

import app.print.ResourceIds;
import app.print.ViewIds;

/**
 * Every field is final and set once in the constructor, so a binding reflects the view tree as it
 * was when bind ran. Re-inflating the layout needs a new binding; an old one would keep pointing
 * at the detached views.
 */
public final class FragmentPrintImgRmBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
     * than as a plain View.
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
    public final ImageView iv1;

    @NonNull
    public final ImageView ivFileType;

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
    public final RadioGroup rgPrintSize;

    @NonNull
    public final RadioGroup rgPrintType;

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

    @NonNull
    public final TextView tvUnit;

    /**
     * Holds a binding for the view_back subtree rather than the raw View, so that subtree's own
     * children are reached through it (viewBack.getRoot() for its top view).
     */
    @NonNull
    public final ViewBackBinding viewBack;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null.
     */
    private FragmentPrintImgRmBinding(@NonNull LinearLayout rootView, @NonNull Button btJia,
            @NonNull Button btJian, @NonNull Button btPreview, @NonNull Button btPrint,
            @NonNull EditText etCustom, @NonNull ImageView iv1, @NonNull ImageView ivFileType,
            @NonNull LinearLayout linCustom, @NonNull RadioButton rbBt,
            @NonNull RadioButton rbCloud, @NonNull RadioButton rbCustom,
            @NonNull RadioButton rbM110, @NonNull RadioButton rbM58, @NonNull RadioButton rbM80,
            @NonNull RadioButton rbNoZs, @NonNull RadioButton rbWifi, @NonNull RadioButton rbZs,
            @NonNull RelativeLayout reChooseFile, @NonNull RelativeLayout reEffect,
            @NonNull RelativeLayout rePrintType, @NonNull RelativeLayout reSize,
            @NonNull RadioGroup rgEffect, @NonNull RadioGroup rgPrintSize,
            @NonNull RadioGroup rgPrintType, @NonNull TextView tv1, @NonNull TextView tvCopies,
            @NonNull TextView tvFileName, @NonNull TextView tvImgHint, @NonNull TextView tvTitle,
            @NonNull TextView tvUnit, @NonNull ViewBackBinding viewBack) {
        this.rootView = rootView;
        this.btJia = btJia;
        this.btJian = btJian;
        this.btPreview = btPreview;
        this.btPrint = btPrint;
        this.etCustom = etCustom;
        this.iv1 = iv1;
        this.ivFileType = ivFileType;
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
        this.reChooseFile = reChooseFile;
        this.reEffect = reEffect;
        this.rePrintType = rePrintType;
        this.reSize = reSize;
        this.rgEffect = rgEffect;
        this.rgPrintSize = rgPrintSize;
        this.rgPrintType = rgPrintType;
        this.tv1 = tv1;
        this.tvCopies = tvCopies;
        this.tvFileName = tvFileName;
        this.tvImgHint = tvImgHint;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
        this.viewBack = viewBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This is the view a fragment returns from onCreateView or attaches to a container; the
        // other fields are all descendants of it.
        return rootView;
    }

    @NonNull
    public static FragmentPrintImgRmBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ parameters are not resolved against any
        // container and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrintImgRmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the inflated root rather than
        // the parent. Passing the parent still lets the root get layout params of the parent's
        // type.
        View root = inflater.inflate(ResourceIds.fragment_print_img_rm, parent, false);
        // Attaching is done here by hand and only on request. In that case parent must be
        // non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflating and binding share one code path, so an inflated layout gets the same
        // missing-view check as an externally supplied one.
        return bind(root);
    }

    @NonNull
    public static FragmentPrintImgRmBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed and can name it in the exception.
        int id;
        // Any break jumps past the block to the throw below. Only the return at the end of the
        // block exits normally, so reaching the constructor means every lookup succeeded.
        missingId: {
            // Lookups run in a fixed sequence, and only the first missing id is reported. With
            // both bt_jia and tv_unit absent, the error names bt_jia and tv_unit is never checked.
            id = ViewIds.bt_jia;
            // The generic return type takes its type from the variable, so a view with this id but
            // a different widget class fails with a ClassCastException, not with a null.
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

            id = ViewIds.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = ViewIds.view_back;
            // Looked up as a plain View because it is only handed to ViewBackBinding.bind, which
            // does the typed lookups inside this subtree.
            View viewBack = ViewBindings.findChildViewById(rootView, id);
            if (viewBack == null) {
                break missingId;
            }
            // This nested bind runs its own required-view checks and can throw on its own, before
            // the outer binding is built.
            ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

            // The cast assumes the layout's root element is a LinearLayout; any other root type
            // fails here with a ClassCastException.
            return new FragmentPrintImgRmBinding((LinearLayout) rootView, btJia, btJian, btPreview,
                    btPrint, etCustom, iv1, ivFileType, linCustom, rbBt, rbCloud, rbCustom, rbM110,
                    rbM58, rbM80, rbNoZs, rbWifi, rbZs, reChooseFile, reEffect, rePrintType, reSize,
                    rgEffect, rgPrintSize, rgPrintType, tv1, tvCopies, tvFileName, tvImgHint,
                    tvTitle, tvUnit, binding_viewBack);
        }
        // Resources.getResourceName returns the full package:type/entry form. If tv_unit were the
        // missing view, the message would end in something like "<package>:id/tv_unit".
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a layout that lacks a required view fails on the
        // first bind, not later at an unrelated field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

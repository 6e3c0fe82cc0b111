/*
 * Binds one inflated print-settings layout to typed, final fields so callers reach its buttons,
 * text fields, radio buttons, groups and containers without doing their own lookups. Control runs
 * from either inflate overload, which inflates the layout resource, optionally attaches it and
 * passes the root to bind. bind resolves every child by ID, stops at the first one that is absent,
 * and wraps the view_back child in its own ViewBackBinding before calling the private constructor.
 * The resulting object only holds references to existing views: it keeps no other state and does
 * no lookups after construction.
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
 * Instances come only from bind, because the constructor is private, so every field holds a view
 * that bind actually found under the given root.
 */
public final class FragmentPrintFilePmBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot, which satisfies the ViewBinding contract. bind
     * casts the root it receives to LinearLayout, so the layout's top element must be that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is final and set once in the constructor. The NonNull promise holds
     * because bind throws before construction if any of these views is missing.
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
    public final EditText etEnd;

    @NonNull
    public final EditText etStart;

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
    public final RadioButton rbZf;

    @NonNull
    public final RadioButton rbZy;

    @NonNull
    public final RelativeLayout reChooseFile;

    @NonNull
    public final RelativeLayout reColor;

    @NonNull
    public final RelativeLayout reDirection;

    @NonNull
    public final RelativeLayout rePage;

    @NonNull
    public final RelativeLayout reQuality;

    @NonNull
    public final RelativeLayout reRange;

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

    @NonNull
    public final RadioGroup rgSize;

    /**
     * Typed as the app's own NestRecyclerView. The lookup in bind assigns the found view to this
     * type, so the layout element with this ID must be that class.
     */
    @NonNull
    public final NestRecyclerView rvSize;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvCopies;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvPaper;

    @NonNull
    public final TextView tvTitle;

    /**
     * A nested binding rather than a raw View. Callers reach the children of the included back
     * area through this object, which bind builds from the view_back child.
     */
    @NonNull
    public final ViewBackBinding viewBack;

    /**
     * Receives views that bind has already checked for null and only stores them. Its parameter
     * order must match the argument order of the single call in bind; a swapped pair of same-typed
     * parameters would still compile but bind the wrong views.
     */
    private FragmentPrintFilePmBinding(@NonNull LinearLayout rootView, @NonNull Button btJia,
            @NonNull Button btJian, @NonNull Button btPreview, @NonNull Button btPrint,
            @NonNull EditText etEnd, @NonNull EditText etStart, @NonNull ImageView iv1,
            @NonNull ImageView ivFileType, @NonNull RadioButton rbA4, @NonNull RadioButton rbA5,
            @NonNull RadioButton rbColorBlack, @NonNull RadioButton rbColorRed,
            @NonNull RadioButton rbColors, @NonNull RadioButton rbDirectionH,
            @NonNull RadioButton rbDirectionV, @NonNull RadioButton rbDouble,
            @NonNull RadioButton rbEconomics, @NonNull RadioButton rbHigh, @NonNull RadioButton rbPz,
            @NonNull RadioButton rbSingle, @NonNull RadioButton rbStandard, @NonNull RadioButton rbZf,
            @NonNull RadioButton rbZy, @NonNull RelativeLayout reChooseFile,
            @NonNull RelativeLayout reColor, @NonNull RelativeLayout reDirection,
            @NonNull RelativeLayout rePage, @NonNull RelativeLayout reQuality,
            @NonNull RelativeLayout reRange, @NonNull RelativeLayout reSingleOrDouble,
            @NonNull RelativeLayout reSize, @NonNull RadioGroup rgColor,
            @NonNull RadioGroup rgDirection, @NonNull RadioGroup rgPage, @NonNull RadioGroup rgQuality,
            @NonNull RadioGroup rgSingleOrDouble, @NonNull RadioGroup rgSize,
            @NonNull NestRecyclerView rvSize, @NonNull TextView tv1, @NonNull TextView tvCopies,
            @NonNull TextView tvFileName, @NonNull TextView tvPaper, @NonNull TextView tvTitle,
            @NonNull ViewBackBinding viewBack) {
        this.rootView = rootView;
        this.btJia = btJia;
        this.btJian = btJian;
        this.btPreview = btPreview;
        this.btPrint = btPrint;
        this.etEnd = etEnd;
        this.etStart = etStart;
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
        this.rbZf = rbZf;
        this.rbZy = rbZy;
        this.reChooseFile = reChooseFile;
        this.reColor = reColor;
        this.reDirection = reDirection;
        this.rePage = rePage;
        this.reQuality = reQuality;
        this.reRange = reRange;
        this.reSingleOrDouble = reSingleOrDouble;
        this.reSize = reSize;
        this.rgColor = rgColor;
        this.rgDirection = rgDirection;
        this.rgPage = rgPage;
        this.rgQuality = rgQuality;
        this.rgSingleOrDouble = rgSingleOrDouble;
        this.rgSize = rgSize;
        this.rvSize = rvSize;
        this.tv1 = tv1;
        this.tvCopies = tvCopies;
        this.tvFileName = tvFileName;
        this.tvPaper = tvPaper;
        this.tvTitle = tvTitle;
        this.viewBack = viewBack;
    }

    /**
     * Returns the same LinearLayout that was passed to bind, so it is the view a caller must hand
     * to the host as its content.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment. Without a parent, layout
     * parameters declared on the root element are not resolved against any container.
     */
    @NonNull
    public static FragmentPrintFilePmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because the method calls addView on it.
     */
    @NonNull
    public static FragmentPrintFilePmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the call returns the layout's own root
        // rather than the parent. bind needs that root, and attachment, if asked for, is done
        // separately just below.
        View root = inflater.inflate(ResourceIds.fragment_print_file_pm, parent, false);
        // Attaching after inflation keeps the returned binding rooted at the inflated layout even
        // when it is added to a parent; the order inflate, add, then bind has no effect on which
        // views bind finds.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view already inflated from this layout, for example one a fragment received
     * from elsewhere. It returns a fully populated binding or throws; no partial binding is ever
     * returned.
     */
    @NonNull
    public static FragmentPrintFilePmBinding bind(@NonNull View rootView) {
        // Looks up each required child view in turn; the first one missing is reported by its ID.
        int id;
        // Labeled block: each failed lookup breaks out of it, skipping the return and falling
        // through to the throw below, so the code after the block runs only on failure.
        missingId: {
            // id is assigned before each lookup so that, at any break, it holds exactly the ID
            // that was not found. For example, if et_end is absent, the four button lookups
            // succeed, id becomes ViewIds.et_end, the null check breaks, and the message names
            // that ID.
            id = ViewIds.bt_jia;
            // findChildViewById searches the descendants of rootView and the result is assigned to
            // the declared type. A view that exists under this ID but has a different class fails
            // with a ClassCastException rather than taking the missing-view path.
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

            id = ViewIds.et_end;
            EditText etEnd = ViewBindings.findChildViewById(rootView, id);
            if (etEnd == null) {
                break missingId;
            }

            id = ViewIds.et_start;
            EditText etStart = ViewBindings.findChildViewById(rootView, id);
            if (etStart == null) {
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

            // The radio-button lookups run in the same order as the constructor parameters; the
            // order only decides which ID is reported when several views are missing, since the
            // first missing one stops the search.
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

            // The containers are checked like every other view, so a layout variant that drops one
            // of these rows fails to bind as a whole rather than leaving that field null.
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

            id = ViewIds.re_range;
            RelativeLayout reRange = ViewBindings.findChildViewById(rootView, id);
            if (reRange == null) {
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

            // Each RadioGroup is looked up independently of the radio buttons found above; bind
            // does not check that a button actually sits inside a given group.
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

            id = ViewIds.rg_size;
            RadioGroup rgSize = ViewBindings.findChildViewById(rootView, id);
            if (rgSize == null) {
                break missingId;
            }

            // The lookup assigns the view straight to NestRecyclerView, so a plain RecyclerView
            // under this ID fails with a ClassCastException rather than returning null.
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

            // This is the last lookup, so it is reached only when every earlier view was found.
            id = ViewIds.view_back;
            // Fetched as a plain View because it is not stored directly; only its wrapper is kept.
            View viewBack = ViewBindings.findChildViewById(rootView, id);
            if (viewBack == null) {
                break missingId;
            }
            // Wraps the included back area in its own binding, so the field exposes that binding's
            // typed children instead of the raw view.
            ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

            // The cast requires the root passed to bind to be a LinearLayout; any other root type
            // throws a ClassCastException here, after all child lookups have already succeeded.
            return new FragmentPrintFilePmBinding((LinearLayout) rootView, btJia, btJian,
                    btPreview, btPrint, etEnd, etStart, iv1, ivFileType, rbA4, rbA5, rbColorBlack,
                    rbColorRed, rbColors, rbDirectionH, rbDirectionV, rbDouble, rbEconomics, rbHigh,
                    rbPz, rbSingle, rbStandard, rbZf, rbZy, reChooseFile, reColor, reDirection,
                    rePage, reQuality, reRange, reSingleOrDouble, reSize, rgColor, rgDirection,
                    rgPage, rgQuality, rgSingleOrDouble, rgSize, rvSize, tv1, tvCopies, tvFileName,
                    tvPaper, tvTitle, binding_viewBack);
        }
        // Reached only through a break. getResourceName turns the numeric ID into a readable name
        // of the form package:id/entry, such as one ending in id/et_end, so the message points to
        // the layout entry rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view as a NullPointerException carrying the resource name. This
        // matches the NonNull contract of the fields, and the caller gets no binding object at
        // all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

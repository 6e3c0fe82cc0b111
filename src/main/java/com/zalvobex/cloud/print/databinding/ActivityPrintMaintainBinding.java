/*
 * Binds the activity_print_maintain layout to typed fields. The fields are eight buttons, eight
 * RelativeLayouts, the text views tv1 through tv8, a title and the back bar. inflate parses the
 * layout and passes its root to bind. bind looks the children up in a fixed order, stops at the
 * first one that is absent, and otherwise builds the instance through the private constructor. A
 * binding therefore either has all twenty-six views or is never created; callers read the public
 * final fields directly.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class ActivityPrintMaintainBinding implements ViewBinding {
    /**
     * The root is kept private and exposed through getRoot. bind casts it to LinearLayout, so this
     * type must match the layout's root element.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each button field is filled from the ID of the same name written in snake case. For example,
     * btCleanHead comes from ViewIds.bt_clean_head.
     */
    @NonNull
    public final Button btCalibration;

    @NonNull
    public final Button btCleanHead;

    @NonNull
    public final Button btCleanPaper;

    @NonNull
    public final Button btDepthCleanHead;

    @NonNull
    public final Button btInkGuide;

    @NonNull
    public final Button btNozzleDetection;

    @NonNull
    public final Button btReplaceCartridge;

    @NonNull
    public final Button btReplaceHead;

    /**
     * The RelativeLayout fields follow the same naming rule as the buttons and are looked up only
     * after all eight buttons have been found.
     */
    @NonNull
    public final RelativeLayout reCalibration;

    @NonNull
    public final RelativeLayout reCleanHead;

    @NonNull
    public final RelativeLayout reCleanPaper;

    @NonNull
    public final RelativeLayout reDepthCleanHead;

    @NonNull
    public final RelativeLayout reInkGuide;

    @NonNull
    public final RelativeLayout reNozzleDetection;

    @NonNull
    public final RelativeLayout reReplaceCartridge;

    @NonNull
    public final RelativeLayout reReplaceHead;

    /**
     * tv1 through tv8 are matched to the IDs tv1 through tv8 in numeric order.
     */
    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tv5;

    @NonNull
    public final TextView tv6;

    @NonNull
    public final TextView tv7;

    @NonNull
    public final TextView tv8;

    @NonNull
    public final TextView tvTitle;

    /**
     * Holds a binding over the back bar, not the raw View, so the caller reaches the bar's inner
     * views through this object.
     */
    @NonNull
    public final ViewBackBinding viewBack;

    /**
     * Many parameters share a type: eight Buttons, eight RelativeLayouts and nine TextViews.
     * Swapping two arguments in bind's call would still compile but would store views in the wrong
     * fields, so the order here and in that call must stay in step.
     */
    private ActivityPrintMaintainBinding(@NonNull LinearLayout rootView,
            @NonNull Button btCalibration, @NonNull Button btCleanHead, @NonNull Button btCleanPaper,
            @NonNull Button btDepthCleanHead, @NonNull Button btInkGuide,
            @NonNull Button btNozzleDetection, @NonNull Button btReplaceCartridge,
            @NonNull Button btReplaceHead, @NonNull RelativeLayout reCalibration,
            @NonNull RelativeLayout reCleanHead, @NonNull RelativeLayout reCleanPaper,
            @NonNull RelativeLayout reDepthCleanHead, @NonNull RelativeLayout reInkGuide,
            @NonNull RelativeLayout reNozzleDetection, @NonNull RelativeLayout reReplaceCartridge,
            @NonNull RelativeLayout reReplaceHead, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
            @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8,
            @NonNull TextView tvTitle, @NonNull ViewBackBinding viewBack) {
        this.rootView = rootView;
        this.btCalibration = btCalibration;
        this.btCleanHead = btCleanHead;
        this.btCleanPaper = btCleanPaper;
        this.btDepthCleanHead = btDepthCleanHead;
        this.btInkGuide = btInkGuide;
        this.btNozzleDetection = btNozzleDetection;
        this.btReplaceCartridge = btReplaceCartridge;
        this.btReplaceHead = btReplaceHead;
        this.reCalibration = reCalibration;
        this.reCleanHead = reCleanHead;
        this.reCleanPaper = reCleanPaper;
        this.reDepthCleanHead = reDepthCleanHead;
        this.reInkGuide = reInkGuide;
        this.reNozzleDetection = reNozzleDetection;
        this.reReplaceCartridge = reReplaceCartridge;
        this.reReplaceHead = reReplaceHead;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
        this.tvTitle = tvTitle;
        this.viewBack = viewBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrintMaintainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes that need a container are not turned into
        // LayoutParams, and the view is returned unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrintMaintainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than parent.
        // That root is what bind expects.
        View root = inflater.inflate(ResourceIds.activity_print_maintain, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrintMaintainBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its ID.
        int id;
        // Each failed lookup breaks to the shared error path, and id keeps the last value assigned
        // to it. Example: if bt_calibration and tv8 are both absent, the first check breaks with
        // id equal to ViewIds.bt_calibration. Only that name is reported, and tv8 is never
        // checked.
        missingId: {
            id = ViewIds.bt_calibration;
            Button btCalibration = ViewBindings.findChildViewById(rootView, id);
            if (btCalibration == null) {
                break missingId;
            }

            id = ViewIds.bt_clean_head;
            Button btCleanHead = ViewBindings.findChildViewById(rootView, id);
            if (btCleanHead == null) {
                break missingId;
            }

            id = ViewIds.bt_clean_paper;
            Button btCleanPaper = ViewBindings.findChildViewById(rootView, id);
            if (btCleanPaper == null) {
                break missingId;
            }

            id = ViewIds.bt_depth_clean_head;
            Button btDepthCleanHead = ViewBindings.findChildViewById(rootView, id);
            if (btDepthCleanHead == null) {
                break missingId;
            }

            id = ViewIds.bt_ink_guide;
            Button btInkGuide = ViewBindings.findChildViewById(rootView, id);
            if (btInkGuide == null) {
                break missingId;
            }

            id = ViewIds.bt_nozzle_detection;
            Button btNozzleDetection = ViewBindings.findChildViewById(rootView, id);
            if (btNozzleDetection == null) {
                break missingId;
            }

            id = ViewIds.bt_replace_cartridge;
            Button btReplaceCartridge = ViewBindings.findChildViewById(rootView, id);
            if (btReplaceCartridge == null) {
                break missingId;
            }

            id = ViewIds.bt_replace_head;
            Button btReplaceHead = ViewBindings.findChildViewById(rootView, id);
            if (btReplaceHead == null) {
                break missingId;
            }

            // Lookup order decides which ID is reported when several views are missing: buttons,
            // then RelativeLayouts, then tv1 to tv8, the title, and finally the back bar.
            id = ViewIds.re_calibration;
            RelativeLayout reCalibration = ViewBindings.findChildViewById(rootView, id);
            if (reCalibration == null) {
                break missingId;
            }

            id = ViewIds.re_clean_head;
            RelativeLayout reCleanHead = ViewBindings.findChildViewById(rootView, id);
            if (reCleanHead == null) {
                break missingId;
            }

            id = ViewIds.re_clean_paper;
            RelativeLayout reCleanPaper = ViewBindings.findChildViewById(rootView, id);
            if (reCleanPaper == null) {
                break missingId;
            }

            id = ViewIds.re_depth_clean_head;
            RelativeLayout reDepthCleanHead = ViewBindings.findChildViewById(rootView, id);
            if (reDepthCleanHead == null) {
                break missingId;
            }

            id = ViewIds.re_ink_guide;
            RelativeLayout reInkGuide = ViewBindings.findChildViewById(rootView, id);
            if (reInkGuide == null) {
                break missingId;
            }

            id = ViewIds.re_nozzle_detection;
            RelativeLayout reNozzleDetection = ViewBindings.findChildViewById(rootView, id);
            if (reNozzleDetection == null) {
                break missingId;
            }

            id = ViewIds.re_replace_cartridge;
            RelativeLayout reReplaceCartridge = ViewBindings.findChildViewById(rootView, id);
            if (reReplaceCartridge == null) {
                break missingId;
            }

            id = ViewIds.re_replace_head;
            RelativeLayout reReplaceHead = ViewBindings.findChildViewById(rootView, id);
            if (reReplaceHead == null) {
                break missingId;
            }

            // The numbered text views are checked only after all sixteen buttons and
            // RelativeLayouts have been found.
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

            id = ViewIds.tv5;
            TextView tv5 = ViewBindings.findChildViewById(rootView, id);
            if (tv5 == null) {
                break missingId;
            }

            id = ViewIds.tv6;
            TextView tv6 = ViewBindings.findChildViewById(rootView, id);
            if (tv6 == null) {
                break missingId;
            }

            id = ViewIds.tv7;
            TextView tv7 = ViewBindings.findChildViewById(rootView, id);
            if (tv7 == null) {
                break missingId;
            }

            id = ViewIds.tv8;
            TextView tv8 = ViewBindings.findChildViewById(rootView, id);
            if (tv8 == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.view_back;
            View viewBack = ViewBindings.findChildViewById(rootView, id);
            if (viewBack == null) {
                break missingId;
            }
            // The back bar is found as a plain View and then wrapped by ViewBackBinding.bind,
            // which binds the views inside it.
            ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

            // Reached only when every lookup above returned a view. The cast of rootView to
            // LinearLayout throws a ClassCastException if the layout root has any other type.
            return new ActivityPrintMaintainBinding((LinearLayout) rootView, btCalibration,
                    btCleanHead, btCleanPaper, btDepthCleanHead, btInkGuide, btNozzleDetection,
                    btReplaceCartridge, btReplaceHead, reCalibration, reCleanHead, reCleanPaper,
                    reDepthCleanHead, reInkGuide, reNozzleDetection, reReplaceCartridge,
                    reReplaceHead, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tvTitle,
                    binding_viewBack);
        }
        // getResourceName converts the id left by the failed lookup into its resource name, so the
        // NullPointerException names the missing view instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

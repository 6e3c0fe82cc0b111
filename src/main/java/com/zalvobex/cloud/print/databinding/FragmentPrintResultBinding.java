/*
 * Holds typed references to the views of the fragment_print_result layout: two buttons, a state
 * image, two text views and the nested back bar. Both inflate overloads end in bind, which looks
 * up each required id under the root, stops at the first one missing and throws with its resource
 * name. A returned binding therefore never holds a null view, and its LinearLayout root comes from
 * getRoot.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class FragmentPrintResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btBackHome;

    @NonNull
    public final Button btSkipRecord;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvState;

    /**
     * A binding of the view_back subtree, built by its own bind, rather than the raw View.
     */
    @NonNull
    public final ViewBackBinding viewBack;

    private FragmentPrintResultBinding(@NonNull LinearLayout rootView, @NonNull Button btBackHome,
            @NonNull Button btSkipRecord, @NonNull ImageView ivState, @NonNull TextView tvError,
            @NonNull TextView tvState, @NonNull ViewBackBinding viewBack) {
        this.rootView = rootView;
        this.btBackHome = btBackHome;
        this.btSkipRecord = btSkipRecord;
        this.ivState = ivState;
        this.tvError = tvError;
        this.tvState = tvState;
        this.viewBack = viewBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrintResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrintResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other binding, the inflater never attaches; the parent only supplies layout
        // params, and addView runs below when requested.
        View root = inflater.inflate(ResourceIds.fragment_print_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrintResultBinding bind(@NonNull View rootView) {
        int id;
        // The id variable survives a break, so the exception below names whichever lookup came
        // back null first.
        missingId: {
            id = ViewIds.bt_back_home;
            Button btBackHome = ViewBindings.findChildViewById(rootView, id);
            if (btBackHome == null) {
                break missingId;
            }

            id = ViewIds.bt_skip_record;
            Button btSkipRecord = ViewBindings.findChildViewById(rootView, id);
            if (btSkipRecord == null) {
                break missingId;
            }

            id = ViewIds.iv_state;
            ImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            id = ViewIds.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = ViewIds.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = ViewIds.view_back;
            View viewBack = ViewBindings.findChildViewById(rootView, id);
            if (viewBack == null) {
                break missingId;
            }
            // The nested bind can throw its own missing-view error before this binding is created.
            ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

            // Requires the layout's root element to be a LinearLayout, or the cast throws.
            return new FragmentPrintResultBinding((LinearLayout) rootView, btBackHome, btSkipRecord,
                    ivState, tvError, tvState, binding_viewBack);
        }
        // The id is turned into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}

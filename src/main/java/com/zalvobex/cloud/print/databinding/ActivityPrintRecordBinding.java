/*
 * Binds the activity_print_record layout to typed fields: a RecyclerView, a SwipeRefreshLayout,
 * three text views for date, title and type, and the back bar. The inflate overloads inflate the
 * layout and hand the root to bind. bind looks each child up in order and throws a
 * NullPointerException naming the first missing ID; otherwise it builds the instance through the
 * private constructor. Callers read the public final fields directly.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class ActivityPrintRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final ViewBackBinding viewBack;

    /**
     * The constructor is private, so each instance comes from bind with all six views already
     * checked for null.
     */
    private ActivityPrintRecordBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextView tvDate, @NonNull TextView tvTitle, @NonNull TextView tvType,
            @NonNull ViewBackBinding viewBack) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.viewBack = viewBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrintRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent returns an unattached root whose container-specific layout
        // attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrintRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for LayoutParams, and attachToRoot is false, so inflate returns
        // the layout root that bind expects. If attachToParent is true, parent must be non-null,
        // because addView is called on it.
        View root = inflater.inflate(ResourceIds.activity_print_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrintRecordBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its ID.
        int id;
        // id is set before each lookup, so after a break it holds the ID that failed. Example: if
        // recyclerView and swipeRefreshLayout are found but tv_date is not, the break leaves id
        // equal to ViewIds.tv_date, and that resource name is reported.
        missingId: {
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = ViewIds.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = ViewIds.view_back;
            View viewBack = ViewBindings.findChildViewById(rootView, id);
            if (viewBack == null) {
                break missingId;
            }
            // The back bar is found as a plain View and wrapped by ViewBackBinding.bind before the
            // binding is constructed.
            ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

            // The cast requires the layout root to be a LinearLayout; any other root type throws a
            // ClassCastException here, after every lookup has passed.
            return new ActivityPrintRecordBinding((LinearLayout) rootView, recyclerView,
                    swipeRefreshLayout, tvDate, tvTitle, tvType, binding_viewBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

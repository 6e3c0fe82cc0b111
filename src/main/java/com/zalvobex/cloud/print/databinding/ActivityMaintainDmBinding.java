/*
 * Binds the activity_maintain_dm layout to typed fields. inflate parses the layout and hands its
 * root to bind. bind finds a button, a ProgressView, two text views and the back bar by ID, then
 * passes them to the private constructor. A caller can also call bind directly on a view it
 * inflated itself; either way every lookup and the missing-view check run before an instance
 * exists.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvobex.cloud.print.view.ProgressView;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class ActivityMaintainDmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btNext;

    @NonNull
    public final ProgressView progress;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewBackBinding viewBack;

    private ActivityMaintainDmBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
            @NonNull ProgressView progress, @NonNull TextView tvHint, @NonNull TextView tvTitle,
            @NonNull ViewBackBinding viewBack) {
        this.rootView = rootView;
        this.btNext = btNext;
        this.progress = progress;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
        this.viewBack = viewBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMaintainDmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaintainDmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams. attachToRoot
        // stays false and attaching is done below, so bind receives the layout's own root rather
        // than the parent.
        View root = inflater.inflate(ResourceIds.activity_maintain_dm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMaintainDmBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its ID.
        int id;
        // id is reassigned before every lookup, so after a break it still holds the ID that
        // failed. Example: bt_next is found but progress is not; the break leaves id equal to
        // ViewIds.progress, and that name is reported.
        missingId: {
            id = ViewIds.bt_next;
            Button btNext = ViewBindings.findChildViewById(rootView, id);
            if (btNext == null) {
                break missingId;
            }

            id = ViewIds.progress;
            ProgressView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = ViewIds.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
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
            ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

            // The cast requires the layout's root to be a LinearLayout. Binding any other view
            // type fails here with a ClassCastException, after every lookup has succeeded.
            return new ActivityMaintainDmBinding((LinearLayout) rootView, btNext, progress, tvHint,
                    tvTitle, binding_viewBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

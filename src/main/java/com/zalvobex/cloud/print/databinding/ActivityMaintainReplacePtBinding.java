/*
 * Binds the activity_maintain_replace_pt layout: a FrameLayout named content, a title text view
 * and the back bar. The inflate overloads inflate the layout and pass its root to bind. bind
 * checks the three children in order and throws on the first absent one, so a returned instance
 * has every field set.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class ActivityMaintainReplacePtBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewBackBinding viewBack;

    /**
     * The constructor is private, so instances come only from bind, after all three views have
     * been found.
     */
    private ActivityMaintainReplacePtBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout content, @NonNull TextView tvTitle,
            @NonNull ViewBackBinding viewBack) {
        this.rootView = rootView;
        this.content = content;
        this.tvTitle = tvTitle;
        this.viewBack = viewBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMaintainReplacePtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaintainReplacePtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.activity_maintain_replace_pt, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMaintainReplacePtBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its ID.
        int id;
        missingId: {
            id = ViewIds.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.view_back;
            // The back bar is found as a plain View and then wrapped by ViewBackBinding.bind,
            // which binds the views inside it.
            View viewBack = ViewBindings.findChildViewById(rootView, id);
            if (viewBack == null) {
                break missingId;
            }
            ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

            return new ActivityMaintainReplacePtBinding((LinearLayout) rootView, content, tvTitle,
                    binding_viewBack);
        }
        // getResourceName turns the numeric id left by the failed lookup into its resource name,
        // so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

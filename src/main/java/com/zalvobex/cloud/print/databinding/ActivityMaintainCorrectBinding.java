/*
 * Binds the activity_maintain_correct layout, which holds a set button, a value input, a title and
 * an included back view. inflate builds the tree from ResourceIds.activity_maintain_correct and
 * hands the root to bind. bind resolves the four children by id, in order, and constructs the
 * binding only if each is found. The view_back child is wrapped as a ViewBackBinding, and a
 * missing child raises a NullPointerException naming its resource.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class ActivityMaintainCorrectBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the inflated root to LinearLayout without checking its
   * type first.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSet;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Nested binding that ViewBackBinding.bind creates from the view_back child.
   */
  @NonNull
  public final ViewBackBinding viewBack;

  private ActivityMaintainCorrectBinding(@NonNull LinearLayout rootView, @NonNull Button btSet,
      @NonNull EditText etValue, @NonNull TextView tvTitle, @NonNull ViewBackBinding viewBack) {
    this.rootView = rootView;
    this.btSet = btSet;
    this.etValue = etValue;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintainCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent for layout params only, since attachToRoot is false; attaching
   * happens below and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityMaintainCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.activity_maintain_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintainCorrectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the error path with id still set to that lookup. With bt_set
    // present but et_value absent, the message names et_value, and later lookups are never tried.
    missingId: {
      id = ViewIds.bt_set;
      Button btSet = ViewBindings.findChildViewById(rootView, id);
      if (btSet == null) {
        break missingId;
      }

      id = ViewIds.et_value;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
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
      // Binds the included view once it has been found, before the outer constructor runs.
      ViewBackBinding binding_viewBack = ViewBackBinding.bind(viewBack);

      return new ActivityMaintainCorrectBinding((LinearLayout) rootView, btSet, etValue, tvTitle,
          binding_viewBack);
    }
    // Reachable only via a break; converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

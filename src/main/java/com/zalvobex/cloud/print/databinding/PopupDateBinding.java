/*
 * Binds the popup_date layout: a FrameLayout root with cancel and confirm buttons and two
 * PickerView instances, pick_month and pick_year. inflate builds the layout and calls bind. bind
 * resolves the four children in order, returns the binding if all exist, and otherwise throws,
 * naming the first missing one. The fields are final and non-null once constructed.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvobex.cloud.print.view.pickview.PickerView;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class PopupDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set once by the constructor; bind guarantees this and the other three view references are
   * non-null.
   */
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final PickerView pickMonth;

  @NonNull
  public final PickerView pickYear;

  /**
   * Private; only bind creates instances, after checking each child.
   */
  private PopupDateBinding(@NonNull FrameLayout rootView, @NonNull Button btCancel,
      @NonNull Button btConfirm, @NonNull PickerView pickMonth, @NonNull PickerView pickYear) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.pickMonth = pickMonth;
    this.pickYear = pickYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the popup root itself, which bind
    // needs in order to search its children.
    View root = inflater.inflate(ResourceIds.popup_date, parent, false);
    // A true flag needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = ViewIds.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = ViewIds.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      // The assignment casts to PickerView, so a view with this id of another class throws
      // ClassCastException instead of being reported missing.
      id = ViewIds.pick_month;
      PickerView pickMonth = ViewBindings.findChildViewById(rootView, id);
      if (pickMonth == null) {
        break missingId;
      }

      id = ViewIds.pick_year;
      PickerView pickYear = ViewBindings.findChildViewById(rootView, id);
      if (pickYear == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new PopupDateBinding((FrameLayout) rootView, btCancel, btConfirm, pickMonth, pickYear);
    }
    // Only reached by a break, so id names the first child in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

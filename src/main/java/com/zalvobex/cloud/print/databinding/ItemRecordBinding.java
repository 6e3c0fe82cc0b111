/*
 * Holds typed references for the item_record layout: a LinearLayout root with two buttons and six
 * text views. Either inflate overload inflates the layout and passes the root to bind. bind looks
 * the eight children up in a fixed order and constructs the binding only when all of them are
 * found. If any lookup returns null, bind stops and throws an exception naming that id. A caller
 * can reuse bind directly on a root it inflated itself, and the references are final.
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

import app.print.ResourceIds;
import app.print.ViewIds;

public final class ItemRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot already typed as LinearLayout; it is the view an adapter or container
   * would hold.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All eight public views are assigned once in the constructor and are non-null because bind
   * refuses to construct with any lookup missing.
   */
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btRetry;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvErrorInfo;

  @NonNull
  public final TextView tvPrintResult;

  @NonNull
  public final TextView tvPrintWay;

  @NonNull
  public final TextView tvTaskId;

  @NonNull
  public final TextView tvTaskName;

  /**
   * Private, so the only path to an instance is bind, which has already checked each argument.
   */
  private ItemRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btRetry, @NonNull TextView tvDate, @NonNull TextView tvErrorInfo,
      @NonNull TextView tvPrintResult, @NonNull TextView tvPrintWay, @NonNull TextView tvTaskId,
      @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btRetry = btRetry;
    this.tvDate = tvDate;
    this.tvErrorInfo = tvErrorInfo;
    this.tvPrintResult = tvPrintResult;
    this.tvPrintWay = tvPrintWay;
    this.tvTaskId = tvTaskId;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout parameters from the layout file are not applied, so the
    // caller must attach the view and give it parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, shapes the layout parameters; the view is added only below and
    // only when asked, which keeps the returned root the layout root.
    View root = inflater.inflate(ResourceIds.item_record, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order. For example, if tv_date and tv_task_id are both absent, the
      // block exits at tv_date, and only tv_date appears in the exception.
      id = ViewIds.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = ViewIds.bt_retry;
      Button btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_error_info;
      TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_print_result;
      TextView tvPrintResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintResult == null) {
        break missingId;
      }

      id = ViewIds.tv_print_way;
      TextView tvPrintWay = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintWay == null) {
        break missingId;
      }

      id = ViewIds.tv_task_id;
      TextView tvTaskId = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskId == null) {
        break missingId;
      }

      id = ViewIds.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the cast needs a LinearLayout
      // root or it throws ClassCastException.
      return new ItemRecordBinding((LinearLayout) rootView, btCancel, btRetry, tvDate, tvErrorInfo,
          tvPrintResult, tvPrintWay, tvTaskId, tvTaskName);
    }
    // id still holds the lookup that failed, because every exit from the block is a break taken
    // right after that assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_device layout in typed, non-null references to its root and eighteen child views,
 * so callers never look views up by id themselves. Both inflate overloads create the layout and
 * hand its root to bind. bind can also wrap a root that was inflated elsewhere. bind looks each
 * child up in a fixed order and builds an instance only if every lookup succeeds; otherwise it
 * throws. The root must be a RelativeLayout, and no reference changes after construction.
 */
package com.zalvobex.cloud.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.print.ResourceIds;
import app.print.ViewIds;

public final class ItemDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field here, this is set once by the constructor. It is non-null because
   * bind throws before constructing if any lookup returned null.
   */
  @NonNull
  public final Button btPrint;

  @NonNull
  public final Button btRecord;

  @NonNull
  public final Button btRenew;

  @NonNull
  public final ImageButton ibSet;

  @NonNull
  public final ImageView ivCloudPrint;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RelativeLayout reVip;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvBtPrint;

  @NonNull
  public final TextView tvCloudPrint;

  @NonNull
  public final TextView tvInkStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNetStatus;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final TextView tvWifiPrint;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor itself only stores references and validates nothing.
   */
  private ItemDeviceBinding(@NonNull RelativeLayout rootView, @NonNull Button btPrint,
      @NonNull Button btRecord, @NonNull Button btRenew, @NonNull ImageButton ibSet,
      @NonNull ImageView ivCloudPrint, @NonNull LinearLayout lin1, @NonNull RelativeLayout re1,
      @NonNull RelativeLayout reVip, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvBtPrint, @NonNull TextView tvCloudPrint, @NonNull TextView tvInkStatus,
      @NonNull TextView tvName, @NonNull TextView tvNetStatus, @NonNull TextView tvType,
      @NonNull TextView tvVipStatus, @NonNull TextView tvWifiPrint) {
    this.rootView = rootView;
    this.btPrint = btPrint;
    this.btRecord = btRecord;
    this.btRenew = btRenew;
    this.ibSet = ibSet;
    this.ivCloudPrint = ivCloudPrint;
    this.lin1 = lin1;
    this.re1 = re1;
    this.reVip = reVip;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBtPrint = tvBtPrint;
    this.tvCloudPrint = tvCloudPrint;
    this.tvInkStatus = tvInkStatus;
    this.tvName = tvName;
    this.tvNetStatus = tvNetStatus;
    this.tvType = tvType;
    this.tvVipStatus = tvVipStatus;
    this.tvWifiPrint = tvWifiPrint;
  }

  /**
   * Narrows the ViewBinding return type so callers need no cast; the cast in bind guarantees the
   * root really is a RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout parameters from, so
   * they are dropped; the caller must attach the returned root and supply parameters.
   */
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for the
    // parent's type while still returning the layout root itself. With attach set to true it would
    // return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(ResourceIds.item_device, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing child. For example, if bt_print exists but bt_record does not, the
   * block is left with id equal to bt_record, no later lookups run, and the exception names
   * bt_record.
   */
  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = ViewIds.bt_print;
      // findChildViewById searches the root's descendants rather than the root itself. A root that
      // is not a ViewGroup therefore finds nothing, and the first id is reported missing.
      Button btPrint = ViewBindings.findChildViewById(rootView, id);
      if (btPrint == null) {
        break missingId;
      }

      id = ViewIds.bt_record;
      Button btRecord = ViewBindings.findChildViewById(rootView, id);
      if (btRecord == null) {
        break missingId;
      }

      id = ViewIds.bt_renew;
      Button btRenew = ViewBindings.findChildViewById(rootView, id);
      if (btRenew == null) {
        break missingId;
      }

      id = ViewIds.ib_set;
      ImageButton ibSet = ViewBindings.findChildViewById(rootView, id);
      if (ibSet == null) {
        break missingId;
      }

      id = ViewIds.iv_cloud_print;
      ImageView ivCloudPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudPrint == null) {
        break missingId;
      }

      id = ViewIds.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = ViewIds.re1;
      RelativeLayout re1 = ViewBindings.findChildViewById(rootView, id);
      if (re1 == null) {
        break missingId;
      }

      id = ViewIds.re_vip;
      RelativeLayout reVip = ViewBindings.findChildViewById(rootView, id);
      if (reVip == null) {
        break missingId;
      }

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

      id = ViewIds.tv_bt_print;
      TextView tvBtPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvBtPrint == null) {
        break missingId;
      }

      id = ViewIds.tv_cloud_print;
      TextView tvCloudPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPrint == null) {
        break missingId;
      }

      id = ViewIds.tv_ink_status;
      TextView tvInkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInkStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_net_status;
      TextView tvNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNetStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_status;
      TextView tvVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVipStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_wifi_print;
      TextView tvWifiPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPrint == null) {
        break missingId;
      }

      // The constructor argument order must match the field order in the signature. The
      // RelativeLayout cast throws ClassCastException for any other root type, even after every
      // child was found.
      return new ItemDeviceBinding((RelativeLayout) rootView, btPrint, btRecord, btRenew, ibSet,
          ivCloudPrint, lin1, re1, reVip, tv1, tv2, tvBtPrint, tvCloudPrint, tvInkStatus, tvName,
          tvNetStatus, tvType, tvVipStatus, tvWifiPrint);
    }
    // Reachable only through a break, so id always holds the lookup that returned null;
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

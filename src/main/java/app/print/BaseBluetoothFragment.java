/*
 * Base fragment that connects a presenter to its view and turns presenter results into toasts, a
 * loading dialog or a pairing-failure dialog. It also runs the Bluetooth permission and enable
 * flows. onCreate may register the enable-Bluetooth launcher. onCreateView then restores the
 * arguments, builds the binding and presenter, and calls initViews and afterViewCreated.
 * onDestroyView detaches the presenter again. Subclasses supply createPresenter and initViews and
 * may override createBinding. The loading and config dialogs are created on first use and reused
 * after that.
 */
package app.print;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.Reference;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseBluetoothFragment<P extends BasePresenter> extends BaseFragment
    implements ViewCallback {
  protected static final int SETTINGS_REQUEST_CODE = 16061;
  protected static final int STORAGE_PERMS_RC = 113;
  public P presenter;
  public PermissionDialog loadingDialog;
  public ConfigDialog configDialog;
  /**
   * Stays null unless shouldRegisterLauncher returned true when onCreate ran, and
   * requestEnableBluetooth launches through it.
   */
  public ActivityResultLauncher enableLauncher;

  public abstract BasePresenter createPresenter();

  public abstract void initViews(Bundle savedInstanceState);

  @Override
  public void afterViewCreated() {}

  /**
   * Checked in onCreate, because the activity result API only accepts registration before the
   * fragment starts. An override only matters if it answers at that point.
   */
  public boolean shouldRegisterLauncher() {
    return this instanceof BluetoothPrintPage;
  }

  public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
    return null;
  }

  @Override
  public void onResult(boolean result, int what, Object objects) {
    if (what == 1001) {
      Logger.showToast(getContext(), objects.toString(), Toast.LENGTH_LONG);
    } else if (what == 1002) {
      if (configDialog == null) {
        configDialog = new ConfigDialog(getContext());
        configDialog.setOnConfirmListener(new BluetoothSettingsClickListener2(this));
        configDialog.titleView.setText("设置");
      }
      configDialog.setMessage("蓝牙配对失败，请到系统设置中手动配对!");
      if (!configDialog.dialog.isShowing()) configDialog.showDialog();
    } else if (what == 1003) {
      onMessage(objects.toString());
    }
  }

  @Override
  public final void onShow() {
    onMessage("登录已失效,请重新登录!");
  }

  @Override
  public final void onHide() {
    if (loadingDialog != null) loadingDialog.dismissDialog();
  }

  public final void hideLoading() {
    onHide();
  }

  public final void showMessage(String message) {
    onMessage(message);
  }

  public final void showProgress(String message) {
    showLoading(message);
  }

  @Override
  public final void showLoading(String error) {
    // Created once per fragment. The back-key listener is attached only when the dialog reports
    // that it is cancelable.
    if (loadingDialog == null) {
      PermissionDialog dialog = new PermissionDialog(getActivity());
      loadingDialog = dialog;
      BackKeyListener keyListener = new BackKeyListener(this, 1);
      if (dialog.cancelable) {
        dialog.dialog.setOnKeyListener(keyListener);
      }
    }
    ((TextView) loadingDialog.binding).setText(error);
    if (!loadingDialog.dialog.isShowing()) loadingDialog.showDialog();
  }

  @Override
  public final void onLoading() {
    showLoading("正在加载...");
  }

  @Override
  public final void onMessage(String message) {
    Logger.showToast(getContext(), message, Toast.LENGTH_SHORT);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must happen here, before the fragment starts. The handler tagged 2 receives the result of
    // the enable-Bluetooth intent.
    if (shouldRegisterLauncher()) {
      enableLauncher =
          registerForActivityResult(
              new ActivityResultContracts.StartActivityForResult(), new MultiHandler(this, 2));
    }
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A nested bundle under cloudPrint is restored before any binding or presenter exists. So
    // restoreState can only set plain fields, not views.
    Bundle args = getArguments();
    if (args != null) {
      this.cloudArgs = args.getBundle("cloudPrint");
      if (cloudArgs != null) restoreState(cloudArgs);
    }
    ViewBinding binding = createBinding(inflater, container);
    View rootView = binding != null ? binding.getRoot() : inflater.inflate(0, container, false);
    presenter = (P) createPresenter();
    try { presenter.attachView(this); } catch (Exception e) {}
    Bundle extra = getArguments();
    if (extra != null) {
      this.cloudArgs = extra.getBundle("cloudPrint");
    }
    // initViews receives the cloudPrint bundle from the arguments, not the framework's saved
    // state.
    initViews(cloudArgs);
    viewCreated = true;
    afterViewCreated();
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Dismisses the loading dialog first. It then cancels the presenter's subscriptions and clears
    // its view reference, view and model, so late results cannot reach the destroyed view.
    onHide();
    BasePresenter presenter = this.presenter;
    if (presenter != null) {
      presenter.cancelSubscribe();
      Reference viewRef = presenter.viewReference;
      if (viewRef != null) {
        viewRef.clear();
        presenter.viewReference = null;
      }
      presenter.view = null;
      presenter.model = null;
      this.presenter = null;
    }
    super.onDestroyView();
  }

  @Override
  public final void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public final void onPermissionsGranted(int requestCode, List<String> perms) {}

  public void onBluetoothResult(boolean result) {
    if (!result) onMessage("蓝牙开启失败，无法使用蓝牙打印功能!");
  }

  @Override
  public final void onPermissionsDenied(int requestCode, List<String> perms) {
    // When no permission is permanently denied, the settings-return path runs directly.
    // Otherwise the app settings dialog is shown.
    if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      onActivityResult(SETTINGS_REQUEST_CODE, Activity.RESULT_OK, null);
    } else {
      new AppSettingsDialog.Builder(this)
          .setTitle(StringIds.perm_title)
          .setRationale(StringIds.perm_content) // 提示文本
          .build()
          .show();
    }
  }

  /**
   * Same three permissions as requestBluetoothPermissions. Keep both lists in step, because
   * subclasses check with one and request with the other.
   */
  public final boolean hasBluetoothPermissions() {
    return EasyPermissions.hasPermissions(
        getContext(),
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.BLUETOOTH_SCAN",
        "android.permission.BLUETOOTH_CONNECT");
  }

  public final void requestEnableBluetooth() {
    Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
    enableLauncher.launch(intent);
  }

  public final void requestBluetoothPermissions() {
    EasyPermissions.requestPermissions(
        this,
        "蓝牙打印功能需申请部分权限才能使用",
        STORAGE_PERMS_RC,
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.BLUETOOTH_SCAN",
        "android.permission.BLUETOOTH_CONNECT");
  }

  public final void showStringToast(int res) {
    Logger.showToast(getContext(), res);
  }
}

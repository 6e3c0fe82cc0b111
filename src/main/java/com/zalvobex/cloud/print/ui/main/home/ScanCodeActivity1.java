/*
 * Scans a code and returns it straight to the caller as the "data" extra with RESULT_OK, without
 * opening another screen. onResume calls cameraTask, which starts the camera and detection when
 * the camera permission is held and otherwise shows a reusable permission dialog; onPause stops
 * both again. A code of at least 10 characters finishes the screen, while a shorter one shows a
 * toast and restarts detection. The back button, system back, a refused permission and a camera
 * failure all end with NO_RESULT.
 */
package com.zalvobex.cloud.print.ui.main.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.databinding.ActivityScanCode1Binding;
import com.zalvobex.cloud.print.databinding.DialogRequestPermissionBinding;
import com.zalvobex.scancode.core.QRCodeView;

import app.print.BasePresenter;
import app.print.ColorIds;
import app.print.PermissionDialog;
import app.print.ExitClickListener2;
import app.print.IconResources;
import app.print.Logger;
import app.print.ScanCodeClickListener;
import app.print.ScanCodeClickListener2;
import app.print.StateFactory;
import app.print.StringIds;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Callers get either RESULT_OK with the scanned text under "data", or NO_RESULT.
 */
public class ScanCodeActivity1 extends BaseActivity<StateFactory> implements QRCodeView.Delegate {

    public static final int NO_RESULT = RESULT_CANCELED;
    /**
     * Assigned in getViewBinding and read by every later callback, so it has to be set before
     * initView runs.
     */
    public ActivityScanCode1Binding binding;
    /**
     * Built on the first check that finds the camera permission missing, then reused with
     * refreshed text on later resumes.
     */
    public PermissionDialog permissionDialog;

    @Override
    public final BasePresenter createPresenter() {
        return new StateFactory();
    }

    @Override
    public final void initStatusBar() {
        com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.y(this);
        immersionBar.j(ColorIds.white);
        immersionBar.k();
        immersionBar.g();
    }

    @Override
    public final ViewBinding getViewBinding() {
        return binding = ActivityScanCode1Binding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView(Bundle savedInstanceState) {

        // Routes the scan view's success, camera-error and brightness callbacks to this activity.
        binding.zxingview.setDelegate(this);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // back icon tinted white
        Bitmap icon = BitmapFactory.decodeResource(getResources(), IconResources.icon_back);
        Bitmap bitmap;
        if (icon == null) {
            bitmap = null;
        } else {
            bitmap = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), icon.getConfig());
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            // SRC_IN keeps only the icon's alpha and paints it white; if decoding failed the
            // bitmap stays null and the button shows no image.
            paint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(icon, 0.0F, 0.0F, paint);
        }
        binding.viewBack.ibBack.setImageBitmap(bitmap);
        binding.viewBack.ibBack.setOnClickListener((v) -> {

            // This button and onBackPressed both cancel and close the same way.
            setResult(NO_RESULT);
            finish();
        });

        binding.btOpenLight.setOnClickListener(new ScanCodeClickListener2(this, 1));
    }

    @AfterPermissionGranted(112)
    public void cameraTask() {

        // Have permission, do the thing!
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {

            // Runs on each resume while the permission is held, undoing what onPause stopped.
            binding.zxingview.startCamera();
            binding.zxingview.startSpotAndShowRect();

        } else { // 没有申请过权限,申请权限

            String text = getString(StringIds.perm_camera);
            if (permissionDialog == null) {
                permissionDialog = new PermissionDialog((Context) this);
                ((DialogRequestPermissionBinding) permissionDialog.binding).btAgree.setOnClickListener(new ScanCodeClickListener(this));
                ((DialogRequestPermissionBinding) permissionDialog.binding).btDisagree.setOnClickListener(new ExitClickListener2(this));
            }
            ((DialogRequestPermissionBinding) permissionDialog.binding).tvText.setText(text);
            // Skips showing when the dialog is already up, so back-to-back resumes don't stack it.
            if (!permissionDialog.dialog.isShowing()) {

                permissionDialog.showDialog();
            }
        }
    }

    @Override
    public final void onScanQRCodeSuccess(String result) {

        Logger.debug("scan result:" + result);
        // Detection halts before the result is checked, so no second result arrives while this one
        // is handled.
        binding.zxingview.stopSpotAndHiddenRect();
        // Only codes longer than 9 characters pass: a 9-character code shows the toast and
        // detection restarts, while a 10-character one is returned.
        if (!TextUtils.isEmpty(result) && result.length() > 9) {

            binding.zxingview.stopCamera();
            // The scanned text is returned under the "data" key with RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtra("data", result));
            finish();
        } else {
            Logger.showToast(this, "请扫描正确的打印机二维码", Toast.LENGTH_SHORT);
            binding.zxingview.startSpotAndShowRect();
        }
    }

    @Override
    public final void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public final void onScanQRCodeOpenCameraError() {

        // A camera error without the permission is left to the permission dialog; with the
        // permission held the screen cancels and closes.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {

            Logger.showToast(this, "摄像头打开失败,请稍候重试", Toast.LENGTH_SHORT);
            setResult(NO_RESULT);
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) { // 申请完权限 关闭权限申请列表 根据用户操作 调用相关接口

            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) { // 用户同意 获取权限

                // Returning from the system settings screen re-runs cameraTask once the permission
                // has been granted there.
                cameraTask();

            } else { // 用户拒绝 打印提示信息 退出此界面
                Logger.showToast(this, "权限申请失败,无法使用扫码功能", Toast.LENGTH_SHORT);
                setResult(NO_RESULT);
                finish();
            }

        } else if (requestCode == 1 && resultCode == RESULT_OK) {

            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        cameraTask();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Detection and the camera stop here. cameraTask in onResume restarts both.
        binding.zxingview.stopSpotAndHiddenRect();
        binding.zxingview.stopCamera();
    }

    @Override
    public final void onDestroy() {
        if (permissionDialog != null) permissionDialog.dismissDialog();
        binding.zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // System back cancels and closes in every case.
        setResult(NO_RESULT);
        finish();
    }
}

/*
 * Runs the camera scanner: onResume calls cameraTask, which starts the camera and detection when
 * the camera permission is held and otherwise shows a reusable permission dialog, and onPause
 * stops both again. onScanQRCodeSuccess checks each decoded code's length and hands a passing code
 * to DeviceAddActivity through resultLauncher, while a short one restarts detection. An OK result
 * coming back, through resultLauncher or the request-code-1 branch of onActivityResult, is copied
 * to this screen's caller and the screen finishes. System back goes to MainActivity when this
 * screen is the base of an app task, and otherwise cancels.
 */
package com.zalvobex.cloud.print.ui.main.home;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.databinding.ActivityScanCodeBinding;
import com.zalvobex.cloud.print.databinding.DialogRequestPermissionBinding;
import com.zalvobex.cloud.print.ui.main.MainActivity;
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
 * Scanner screen. A code longer than nine characters opens DeviceAddActivity, as does the
 * input-code button (without a code, for typing it), and an OK result from that screen is passed
 * back to this screen's caller.
 */
public class ScanCodeActivity extends BaseActivity<StateFactory> implements QRCodeView.Delegate{

    /**
     * Result code sent to the caller on system back, camera failure or refused permission; it
     * equals RESULT_CANCELED, so callers test for that.
     */
    public static final int NO_RESULT = RESULT_CANCELED;
    public ActivityScanCodeBinding binding;
    /**
     * Created on the first check that finds the camera permission missing and then reused, so
     * later resumes only refresh its text and show it if it is hidden.
     */
    public PermissionDialog permissionDialog;
    public ActivityResultLauncher resultLauncher;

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
        return binding = ActivityScanCodeBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView(Bundle savedInstanceState) {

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
            // SRC_IN keeps the icon's alpha and fills it with white, so the shape stays and every
            // visible pixel turns white; a failed decode leaves bitmap null and the button without
            // an image.
            paint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(icon, 0.0F, 0.0F, paint);
        }
        binding.viewBack.ibBack.setImageBitmap(bitmap);
        binding.viewBack.ibBack.setOnClickListener((v) -> {

            finish();
        });


        binding.btInputCode.setOnClickListener((v) -> {

            // Launched with no "data" extra, unlike a scan, so DeviceAddActivity receives no code
            // on this path.
            resultLauncher.launch(new Intent(ScanCodeActivity.this, DeviceAddActivity.class));
        });

        binding.btOpenLight.setOnClickListener(new ScanCodeClickListener2(this, 1));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // An OK result from DeviceAddActivity is passed on with its data intent and this screen
        // closes; any other result leaves the scanner open, and the following onResume restarts
        // the camera.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> {
            if (result.getResultCode() == RESULT_OK) {
                setResult(RESULT_OK, result.getData());
                finish();
            }
        });
    }

    /**
     * EasyPermissions calls this again once request 112 grants every permission. onResume also
     * calls it, so it must tolerate repeated calls.
     */
    @AfterPermissionGranted(112)
    public void cameraTask() {

        // Have permission, do the thing!
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {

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
            // The isShowing check keeps repeated resumes from showing the same dialog twice.
            if (!permissionDialog.dialog.isShowing()) {

                permissionDialog.showDialog();
            }
        }
    }

    @Override
    public final void onScanQRCodeSuccess(String result) {

        Logger.debug("scan result:" + result);
        // Detection stops first so no further result arrives while this one is handled; the
        // short-code branch turns it back on.
        binding.zxingview.stopSpotAndHiddenRect();
        // A code needs at least 10 characters: a 9-character result takes the else branch and
        // scanning resumes, while a 12-character one opens DeviceAddActivity.
        if (!TextUtils.isEmpty(result) && result.length() > 9) {

            // The camera is released before the next screen opens; if the user comes back,
            // cameraTask in onResume starts it again.
            binding.zxingview.stopCamera();
            Intent intent = new Intent(ScanCodeActivity.this, DeviceAddActivity.class);
            if (!TextUtils.isEmpty(result)) {

                intent.putExtra("data", result);
            }
            resultLauncher.launch(intent);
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

        // Without the camera permission the error is ignored and the dialog from cameraTask covers
        // that case; only a failure with the permission held cancels and closes.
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

                cameraTask();

            } else { // 用户拒绝 打印提示信息 退出此界面
                Logger.showToast(this, "权限申请失败,无法使用扫码功能", Toast.LENGTH_SHORT);
                setResult(NO_RESULT);
                finish();
            }

            return;
        } else if (requestCode == 1 && resultCode == RESULT_OK) {

            // Any other request code, or request 1 with a non-OK result, is ignored and the
            // scanner stays open.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Each resume re-checks the permission, so granting it and returning to this screen starts
        // the camera.
        cameraTask();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The camera is released while the screen is in the background, and cameraTask turns it
        // back on at the next resume.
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

        // A true result means MainActivity has already been started and this screen finished, so
        // no result is set.
        if (!redirectToMainIfRoot()) {

            setResult(NO_RESULT);
            finish();
        }
    }

    /**
     * Checks each task of this app and returns true, after starting MainActivity and finishing, as
     * soon as one has this activity class as its base; otherwise it returns false.
     */
    public final boolean redirectToMainIfRoot() {

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            // RecentTaskInfo.baseActivity is read only on API 23 and up, so on older versions
            // nothing matches and the method returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (info.baseActivity != null && info.baseActivity.getClassName().equals(this.getClass().getName())) {

                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                    return true;
                }
            }
        }
        return false;
    }
}

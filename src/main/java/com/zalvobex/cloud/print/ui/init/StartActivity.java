/*
 * Entry screen that plays a fade-in and then routes the launch intent: files opened or shared from
 * other apps are checked for type and size and passed on to InitPrintActivity, while any other
 * launch opens MainActivity. isValidFileUri shows a toast and finishes the activity itself on each
 * rejection, so handleIntent forwards only when it returns true. Every accepted case, whether one
 * file or several, is rewritten as an ACTION_SEND_MULTIPLE intent with an EXTRA_STREAM list, so
 * the print screen receives input in one shape.
 */
package com.zalvobex.cloud.print.ui.init;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.OSUtils;
import com.gyf.immersionbar.a;
import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.databinding.ActivityStartBinding;
import com.zalvobex.cloud.print.server.MyMQTTService;
import com.zalvobex.cloud.print.ui.init.print.InitPrintActivity;
import com.zalvobex.cloud.print.ui.main.MainActivity;

import java.util.ArrayList;

import common.AppConfig;
import app.print.BasePresenter;
import app.print.ConfigDialog;
import app.print.DefaultHelperFactory;
import app.print.FileSizeChecker;
import common.FileTypeUtil;
import app.print.HomeDataSource;
import app.print.Logger;
import app.print.SplashAnimationListener;

public class StartActivity extends BaseActivity<DefaultHelperFactory> implements HomeDataSource {
    public ActivityStartBinding binding;
    public static final int DEFAULT_FLAG = 0;
    public ConfigDialog helper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the task already holds activities and this launch came from the launcher icon (MAIN
        // plus LAUNCHER), this copy closes, so the existing task is shown instead of a second
        // splash stacked on top of it.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Clearing the drawable's callback and the image drops the drawable's reference to this
        // view, so a retained drawable cannot keep the destroyed activity alive.
        Drawable bg = binding.ivBj.getDrawable();
        if (bg != null) {
            bg.setCallback(null);
        }
        binding.ivBj.setImageDrawable(null);
        super.onDestroy();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Fades the background from half to full opacity over 2000 ms; the listener is handed this
        // activity so it can act on the animation's events.
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.5f, 1f);
        alphaAnimation1.setDuration(2000);
        alphaAnimation1.setAnimationListener(new SplashAnimationListener(this));
        binding.ivBj.startAnimation(alphaAnimation1);
    }

    @Override
    public final void initView(Bundle savedInstanceState) {

    }

    @Override
    public final ViewBinding getViewBinding() {
        binding = ActivityStartBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DefaultHelperFactory();
    }

    @Override
    public final void initStatusBar() {
        a bar = a.y(this);
        bar.j.h = true;
        bar.j.v = 2;
        if (OSUtils.isEMUI3_x()) {
            // v was set to 2 just above, so whenever this EMUI 3.x branch runs, i ends up true.
            int hideMode = bar.j.v;
            bar.j.i = hideMode == 2 || hideMode == 3;
        }
        bar.w();
        bar.g();
    }

    /**
     * Returns true only when the URI is non-null, of a supported type and within the size limit;
     * on each failure it shows a toast and finishes this activity before returning false, so
     * callers need no cleanup of their own.
     */
    public final boolean isValidFileUri(Uri uri) {
        if (uri == null) {
            Logger.showToast(this, "文件解析异常", Toast.LENGTH_SHORT);
            finish();
            return false;
        }
        boolean isSupportMIME;
        if (DocumentFile.isDocumentUri(this, uri)) {
            String type = DocumentFile.fromSingleUri(this, uri).getType();
            Logger.debug("isSupportMIME: " + type);
            if (TextUtils.isEmpty(type)) {
                isSupportMIME = false;
            } else if (type.contains("image")) {
                isSupportMIME = true;
            } else if (type.contains("application/vnd.android.package-archive") || type.contains("text")) {
                isSupportMIME = false;
            } else if (type.contains("application")) {
                isSupportMIME = true;
            } else if (type.contains("*/*")) {
                isSupportMIME = false;
            } else {
                isSupportMIME = false;
            }
        } else if ("file".equals(uri.getScheme())) {
            String path = uri.getPath();
            if (FileTypeUtil.isSupportedPath(path)) {
                isSupportMIME = true;
            } else {
                // 按扩展名判断
                int dotIndex = path.lastIndexOf(".");
                // For /storage/a.b/report.pdf the last dot yields pdf; a path with no dot is
                // rejected without consulting the extension list.
                isSupportMIME = dotIndex != -1 && FileTypeUtil.isSupportedExtension(path.substring(dotIndex + 1));
            }
        } else {
            String mimeType = getContentResolver().getType(uri);
            // MimeTypeMap turns a type such as image/png into png, which is then checked against
            // the same extension list used for file paths.
            isSupportMIME = FileTypeUtil.isSupportedExtension(MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType));
        }
        if (!isSupportMIME) {
            Logger.showToast(this, "不支持的文件格式", Toast.LENGTH_SHORT);
            finish();
            return false;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(uri);
        AppConfig.init();
        boolean isValid = FileSizeChecker.isWithinSizeLimit(this, uris);
        if (!isValid) {
            Logger.showToast(this, "文件解析异常: 文件大小超过20MB", Toast.LENGTH_SHORT);
            finish();
            return false;
        }
        return true;
    }


    public final void handleIntent() {
        // For a logged-in user the MQTT service starts before any routing, however the intent is
        // then handled.
        if (presenter.isLoggedIn()) {
            MyMQTTService.startService(this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            String scheme = intent.getScheme();
            String dataString = intent.getDataString();
            String type = intent.getType();
            Logger.debug("intent= " + action + " - " + scheme + " - " + dataString + " - " + type);
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                // No else branch is needed, because a rejected URI has already shown a toast and
                // finished inside isValidFileUri.
                boolean validFileUri = isValidFileUri(uri);
                if (validFileUri) {
                    ArrayList<Uri> uris = new ArrayList<>();
                    uris.add(uri);
                    Intent intent1 = new Intent(this, InitPrintActivity.class);
                    // setFlags replaces all flags with the read grant so InitPrintActivity can
                    // open the URIs this activity was allowed to read; the action becomes
                    // ACTION_SEND_MULTIPLE to match the multi-file shape.
                    intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent1.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    startActivity(intent1);
                    finish();
                }
            } else if (Intent.ACTION_SEND.equals(action)) {
                Bundle extras = intent.getExtras();
                // A SEND intent without an EXTRA_STREAM extra, such as shared plain text, is
                // rejected with a toast.
                if (extras != null && extras.containsKey(Intent.EXTRA_STREAM)) {
                    Uri uri = (Uri) extras.getParcelable(Intent.EXTRA_STREAM);
                    boolean validFileUri = isValidFileUri(uri);
                    if (validFileUri) {
                        ArrayList<Uri> uris = new ArrayList<>();
                        uris.add(uri);
                        Intent intent1 = new Intent(this, InitPrintActivity.class);
                        intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent1.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        startActivity(intent1);
                        finish();
                    }
                } else {
                    Logger.showToast(this, "文件解析异常", Toast.LENGTH_SHORT);
                    finish();
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras == null || !extras.containsKey(Intent.EXTRA_STREAM)) {
                    Logger.showToast(this, "文件解析异常", Toast.LENGTH_SHORT);
                    finish();
                    return;
                }
                // 多文件只支持图片
                ArrayList<Uri> uris;
                String mimeType = intent.getType();
                if (mimeType != null && mimeType.contains("image/")) {
                    Bundle streamExtras = intent.getExtras();
                    if (streamExtras != null && streamExtras.containsKey(Intent.EXTRA_STREAM)) {
                        uris = streamExtras.getParcelableArrayList(Intent.EXTRA_STREAM);
                        if (uris == null) {
                            BaseActivity<?> view = (BaseActivity<?>) presenter.getView();
                            Logger.showToast(view, "多文件获取失败", Toast.LENGTH_SHORT);
                        }
                    } else {
                        BaseActivity<?> view = (BaseActivity<?>) presenter.getView();
                        Logger.showToast(view, "多图片文件解析失败", Toast.LENGTH_SHORT);
                        uris = null;
                    }
                } else {
                    BaseActivity<?> view = (BaseActivity<?>) presenter.getView();
                    Logger.showToast(view, "多文件格式只支持图片", Toast.LENGTH_SHORT);
                    uris = null;
                }
                if (uris == null) {
                    finish();
                    return;
                }
                AppConfig.init();
                boolean canPass = FileSizeChecker.isWithinSizeLimit(this, uris);
                if (!canPass) {
                    Logger.showToast(this, "文件解析异常: 文件大小超过20MB", Toast.LENGTH_SHORT);
                    finish();
                    return;
                }
                Intent intent1 = new Intent(this, InitPrintActivity.class);
                intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent1.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(intent1);
                finish();
            } else {
                Intent intent1 = new Intent(this, MainActivity.class);
                startActivity(intent1);
                finish();
            }
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}

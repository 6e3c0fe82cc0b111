/*
 * Document print screen that shows the chosen file and the options the printer supports: paper
 * width, effect, copies and print route. Conversion, preview and printing all go through the
 * presenter. An upload returns fileUrl and previewUrl through onResult, and then a preview request
 * or a print follows. The Bluetooth route first makes sure Bluetooth is on and permissions are
 * granted, then re-enters startPrintByType or startPrint from those callbacks.
 */
package app.print;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.zalvobex.cloud.print.bean.FileInfo;
import com.zalvobex.cloud.print.bean.PreviewRequest;
import com.zalvobex.cloud.print.bean.PreviewResponse;
import com.zalvobex.cloud.print.bean.PrintParameters;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.FragmentPrintFileRmBinding;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class PrintFileFragment3 extends BaseBluetoothFragment<DocumentPrintPresenter>
    implements PrintStatusCallback {
  public Uri pdfUri, fileUri;
  public String previewUrl, fileUrl;
  public DocumentPrintActivity activity;
  public FragmentPrintFileRmBinding binding;
  public PrinterInfo printer;
  public boolean customSize;
  public String resultData;

  /**
   * 0 for cloud and 1 for Bluetooth, 2 for any other checked route. It is set in startPrintByType
   * and reused by onResult when recording results.
   */
  public int printType = 0;
  public int copies = 1;
  /**
   * Blocks a second upload while one is running. It is cleared when the upload or conversion
   * succeeds or fails.
   */
  public boolean processing = false;
  public boolean btSuccess = false;

  @Override
  public final void initViews(Bundle savedInstanceState) {
    com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.z(this);
    immersionBar.j(R.color.gray_bj_color);
    immersionBar.k();
    immersionBar.v(R.color.gray_bj_color);
    immersionBar.w();
    immersionBar.g();

    // A different file chosen in the activity drops the cached PDF, upload URL and preview URL, so
    // the next preview or print uploads again. The same URI keeps them.
    if (activity.fileUri != null && !activity.fileUri.equals(fileUri)) {
      fileUri = activity.fileUri;
      pdfUri = null;
      fileUrl = null;
      previewUrl = null;
    }
    setSelectedFile(fileUri);
    printer = activity.getSpecPrinterInfo();
    binding.rbBt.setVisibility(printer.isBluetooth ? View.VISIBLE : View.GONE);
    binding.rbWifi.setVisibility(printer.isIntranet ? View.VISIBLE : View.GONE);

    binding.tvCopies.setText(copies + "");
    if (printer.isOrdinaryPrinter) {
      // 恢复该打印机上次保存的纸宽：小于10为选项下标，否则为自定义宽度
      int width = presenter.getRemainWidth(printer.code);
      // A stored 1 checks the second size option. A stored 75 selects the custom option and fills
      // in 75.
      if (width < 10) binding.rgPrintSize.check(binding.rgPrintSize.getChildAt(width).getId());
      else {
        customSize = true;
        binding.rgPrintSize.clearCheck();
        binding.rbCustom.setChecked(true);
        binding.etCustom.setText(String.valueOf(width));
        setCustomSizeVisible(true);
      }
    } else {
      binding.reSize.setVisibility(View.GONE);
      binding.linCustom.setVisibility(View.GONE);
    }

    binding.rbCustom.setOnCheckedChangeListener(new CheckChangeListener(this, 9));
    binding.rgPrintSize.setOnCheckedChangeListener(new PrintSizeListener(this, 2));

    // Saved state restores only the custom flag. Otherwise the first slash-separated field of this
    // printer's stored parameter restores the effect choice, with 0 selecting rb_zs.
    if (savedInstanceState != null) {
      customSize = savedInstanceState.getBoolean("custom");
      setCustomSizeVisible(customSize);
    } else {
      String param = presenter.getPrintParam(printer.code);
      if (!TextUtils.isEmpty(param)) {
        String[] arr = param.split("/");
        if (arr.length >= 1) {
          int effect = Logger.parseInt(arr[0]);
          binding.rgEffect.check(effect == 0 ? R.id.rb_zs : R.id.rb_no_zs);
        }
      }
    }

    binding.viewBack.ibBack.setOnClickListener(new FileChooseClickListener(this, 0));
    binding.btPreview.setOnClickListener(new FileChooseClickListener(this, 1));
    binding.reChooseFile.setOnClickListener(new FileChooseClickListener(this, 2));
    binding.btJian.setOnClickListener(new FileChooseClickListener(this, 3));
    binding.btJia.setOnClickListener(new FileChooseClickListener(this, 4));
    binding.btPrint.setOnClickListener(new FileChooseClickListener(this, 5));
  }

  public final void setSelectedFile(Uri uri) {
    if (presenter.isPdfUri(getContext(), uri)) pdfUri = uri;
    if (uri != null)
      binding.tvFileName.setText(presenter.getFileName(getContext(), uri));
    else binding.tvFileName.setText(R.string.choose_file_hint);
  }

  public final void setCustomSizeVisible(boolean visible) {
    if (!printer.isOrdinaryPrinter) return;
    binding.etCustom.setVisibility(visible ? View.VISIBLE : View.GONE);
    binding.etCustom.setSelection(binding.etCustom.length());
    binding.tvUnit.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Without a previewUrl, it uploads the file and continues when onResult receives code 0. With
   * one, it requests the preview directly. While processing is set, taps only show a message.
   */
  public final void prepareAndPreview() {
    if (processing) {
      onMessage("文件处理中,请稍后");
      return;
    }
    if (TextUtils.isEmpty(previewUrl)) {
      processing = true;
      presenter.uploadFileConvertPdfFallback(
          getContext(), fileUri, binding.tvFileName.getText().toString());
    } else {
      sendPreviewRequest();
    }
  }

  public final void sendPreviewRequest() {
    PreviewRequest r = new PreviewRequest(printer.code, printer.category);
    r.pdfUrl = previewUrl;
    r.fileUrl = fileUrl;
    r.effect = binding.rgEffect.getCheckedRadioButtonId() == R.id.rb_zs ? 0 : 1;
    presenter.loadPreview(r);
  }

  public final void startPrintByType() {
    // If the presenter says Bluetooth cannot print yet, this asks to enable Bluetooth through the
    // enable launcher. Otherwise permTask checks permissions. The cloud and other routes print at
    // once.
    int c = binding.rgPrintType.getCheckedRadioButtonId();
    printType = c == R.id.rb_cloud ? 0 : c == R.id.rb_bt ? 1 : 2;
    if (printType == 1) {
      if (!presenter.canPrint(getContext())) {
        requestEnableBluetooth();
      } else permTask();
    } else {
      startPrint();
    }
  }

  public final void startPrint() {
    // Width and height both take the chosen width in millimetres. Both stay 0 for printers that
    // are not ordinary.
    PaperSize paperSize = new PaperSize(0, 0);
    int width = 0;
    if (printer.isOrdinaryPrinter) {
      if (binding.rbCustom.isChecked()) {
        width = TextUtil.getIntValue(binding.etCustom);
        // A custom width outside 30 to 110 aborts the print with a message, so 25 or 120 is
        // rejected. 75 is saved as is and, being 10 or more, restores as custom.
        if (width < 30 || width > 110) {
          onMessage("打印纸宽为30mm到110mm");
          return;
        }
        presenter.saveRemainWidth(width, printer.code);
      } else {
        int c = binding.rgPrintSize.getCheckedRadioButtonId();
        // Preset sizes save the option index 0, 1 or 2, not the width, and initViews reads that
        // back as a radio position. A stored 2 means 110.
        if (c == R.id.rb_m58) {
          width = 58;
          presenter.saveRemainWidth(0, printer.code);
        } else if (c == R.id.rb_m80) {
          width = 80;
          presenter.saveRemainWidth(1, printer.code);
        } else {
          width = 110;
          presenter.saveRemainWidth(2, printer.code);
        }
      }
    }
    paperSize.width = width;
    paperSize.height = width;
    // Saved as the effect value followed by a slash, for example 0/, which initViews splits to
    // restore the effect.
    String param =
        new StringBuilder()
            .append(binding.rgEffect.getCheckedRadioButtonId() == R.id.rb_zs ? 0 : 1)
            .append("/")
            .toString();
    presenter.savePrintParam(printer.code, param);
    // Cloud printing uses printSimple. The Bluetooth and other routes go through printImage with
    // the same values plus the route type.
    if (printType == 0) {
      presenter.printSimple(
          binding.tvFileName.getText().toString(),
          printer.code,
          printer.category,
          1,
          fileUrl,
          copies,
          paperSize,
          binding.rgEffect.getCheckedRadioButtonId() == R.id.rb_zs ? 0 : 1);
      return;
    }

    PrintParameters p =
        DocumentPrintPresenter.createParameters(
            binding.tvFileName.getText().toString(),
            printer.code,
            printer.category,
            1,
            fileUrl,
            copies,
            paperSize,
            binding.rgEffect.getCheckedRadioButtonId() == R.id.rb_zs ? 0 : 1);
    presenter.printImage(getContext(), printer, p, printType);
  }

  @Override
  public final void notifyResult(String path, boolean success) {
    if (success) {
      processing = false;
      pdfUri = Uri.fromFile(new File(path));
      if (presenter.isPdfUri(getContext(), pdfUri)) {
        prepareAndPreview();
      }
    } else {
      processing = false;
      onMessage("文件转换失败: " + path);
    }
  }

  @Override
  public final boolean shouldRegisterLauncher() {
    return true;
  }

  public ActivityResultLauncher resultLauncher;

  @Override
  public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
    binding = FragmentPrintFileRmBinding.inflate(inflater, container, false);
    return binding;
  }

  @Override
  public final BasePresenter createPresenter() {
    return new DocumentPrintPresenter();
  }

  @Override
  public final void onResult(boolean result, int what, Object objects) {
    if (what == 1000) {
      btSuccess = result;
      resultData = objects.toString();
      presenter.addPrintRecord2(
          binding.tvFileName.getText().toString(), printer.code, resultData, printType,
          result ? 1 : 2);
    } else if (what == 1004) {
      PrinterResult pr = new PrinterResult(btSuccess ? 1 : 0, resultData, printType);
      activity.showResultPage(pr);
    } else {
      super.onResult(result, what, objects);
      if (result) {
        // Code 0 continues the upload from prepareAndPreview into a preview. Code 10 carries the
        // same file info but continues into startPrintByType.
        if (what == 0) {
          processing = false;
          FileInfo info = (FileInfo) objects;
          fileUrl = info.fileName;
          previewUrl = info.previewUrl;
          sendPreviewRequest();
        } else if (what == 10) {
          FileInfo info = (FileInfo) objects;
          fileUrl = info.fileName;
          previewUrl = info.previewUrl;
          startPrintByType();
        } else if (what == 1005) {
          PreviewResponse r = (PreviewResponse) objects;
          Fragment fragment = new PreviewFragment();
          Bundle bundle = new Bundle();
          bundle.putString("data", r.previewUrl);
          fragment.setArguments(bundle);
          activity.replaceFragment(fragment, null);
        } else {
          PrinterResult pr = (PrinterResult) objects;
          activity.showResultPage(pr);
        }
      } else {
        // On failure, code 0 clears processing, code 1 shows a failed result page and 1005 shows a
        // toast. Other failures rely only on the base dispatch.
        if (what == 0) {
          processing = false;
        } else if (what == 1) {
          PrinterResult pr = new PrinterResult(0, objects.toString());
          activity.showResultPage(pr);
        } else if (what == 1005) {
          onMessage(objects.toString());
        }
      }
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Also reached from onPermissionsDenied. Printing goes ahead only once the Bluetooth
    // permissions are granted.
    if (requestCode == SETTINGS_REQUEST_CODE) {
      if (!hasBluetoothPermissions()) {
        showStringToast(R.string.perm_location2);
      } else {
        startPrint();
      }
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = (DocumentPrintActivity) getActivity();
    resultLauncher =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new MultiHandler(this, 26));
  }

  /**
   * EasyPermissions runs this again when the request for this code is granted, so approval
   * continues straight into startPrint.
   */
  @AfterPermissionGranted(STORAGE_PERMS_RC)
  public void permTask() {
    if (hasBluetoothPermissions()) {
      startPrint();
    } else {
      requestBluetoothPermissions();
    }
  }

  @Override
  public final void restoreState(Bundle savedInstanceState) {
    // Keys that saveState skipped because they were unset restore as null. copies is always
    // written.
    pdfUri = savedInstanceState.getParcelable("pdfPath");
    fileUri = savedInstanceState.getParcelable("filePath");
    fileUrl = savedInstanceState.getString("url");
    previewUrl = savedInstanceState.getString("previewUrl");
    copies = savedInstanceState.getInt("copies");
  }

  @Override
  public final void onBluetoothResult(boolean result) {
    if (result) {
      startPrintByType();
    } else {
      super.onBluetoothResult(result);
    }
  }

  @Override
  public final void saveState(Bundle outState) {
    // These keys must match restoreState, and "custom" must match initViews.
    if (pdfUri != null) outState.putParcelable("pdfPath", pdfUri);
    if (fileUri != null) outState.putParcelable("filePath", fileUri);
    if (!TextUtils.isEmpty(fileUrl)) outState.putString("url", fileUrl);
    if (!TextUtils.isEmpty(previewUrl)) outState.putString("previewUrl", previewUrl);
    outState.putInt("copies", copies);
    outState.putBoolean("custom", customSize);
  }
}

/*
 * Handles the two steps of choosing a printer for the pending files. onActivityResult either sends
 * the user back to MainActivity or refreshes the printer list. onSizeSelected stores the tapped
 * printer on InitPrintActivity and opens a print screen. Multiple files and single images go to
 * openPrintFragment. A single non-image file gets a fragment chosen by printer category, with its
 * Uri passed under "file_path".
 */
package app.print;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.ui.init.print.InitPrintActivity;
import com.zalvobex.cloud.print.ui.main.MainActivity;

public final class PrinterSelectionCallback implements ActivityResultCallback, OnSizeSelectedListener {

    public final DeviceSelectFragment fragment;

    public PrinterSelectionCallback(DeviceSelectFragment deviceSelectFragment) {
        this.fragment = deviceSelectFragment;
    }

    @Override
    public void onSizeSelected(int i) {
        boolean isImagePath;
        DeviceSelectFragment deviceSelectFragment = this.fragment;
        // i indexes the adapter's item list, so it must be a valid position of the list shown to
        // the user.
        PrinterInfo printerInfo = (PrinterInfo) deviceSelectFragment.adapter.items.get(i);
        InitPrintActivity initPrintActivity = (InitPrintActivity) deviceSelectFragment.getActivity();
        initPrintActivity.printerInfo = printerInfo;
        // Any count other than one, including zero, skips type detection and passes the whole list
        // on.
        if (initPrintActivity.fileList.size() != 1) {
            initPrintActivity.openPrintFragment(initPrintActivity.fileList);
            return;
        }
        Uri uri = (Uri) initPrintActivity.fileList.get(0);
        ((AdapterCallback) ((DefaultHelperFactory) initPrintActivity.presenter).model).getClass();
        // A null Uri counts as a non-image and falls through to the category-based fragments.
        if (uri == null) {
            isImagePath = false;
        } else {
            Context context = initPrintActivity;
            // For document URIs the MIME type decides, so "image/png" matches and a null type does
            // not.
            if (DocumentFile.isDocumentUri(context, uri)) {
                DocumentFile documentFile = DocumentFile.fromSingleUri(context, uri);
                Logger.debug("name= " + documentFile.getName() + "  -  " + documentFile.getType());
                String type = documentFile.getType();
                isImagePath = type != null && type.contains("image");
            } else {
                // For content URIs a fake file name is built from the MIME type's extension. For
                // example, "application/pdf" gives "123.pdf", which isImagePath then tests. Other
                // schemes test the Uri path directly.
                isImagePath = "content".equals(uri.getScheme()) ? ColorUtils2.isImagePath("123." + MimeTypeMap.getSingleton().getExtensionFromMimeType(initPrintActivity.getContentResolver().getType(uri))) : ColorUtils2.isImagePath(uri.getPath());
            }
        }
        if (isImagePath) {
            initPrintActivity.openPrintFragment(initPrintActivity.fileList);
            return;
        } else if (PrinterInfo.isPM(initPrintActivity.printerInfo.category)) {
            PrintFileFragment6 printFileFragment6 = new PrintFileFragment6();
            Bundle bundle = new Bundle();
            bundle.putParcelable("file_path", uri);
            printFileFragment6.setArguments(bundle);
            initPrintActivity.replaceFragment(printFileFragment6);
            return;
        } else if (PrinterInfo.isRM(initPrintActivity.printerInfo.category)) {
            PrintFileFragment printFileFragment = new PrintFileFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putParcelable("file_path", uri);
            printFileFragment.setArguments(bundle2);
            initPrintActivity.replaceFragment(printFileFragment);
            return;
        } else {
            Fragment printFileFragment5 = new PrintFileFragment5();
            Bundle bundle3 = new Bundle();
            bundle3.putParcelable("file_path", uri);
            printFileFragment5.setArguments(bundle3);
            initPrintActivity.replaceFragment(printFileFragment5);
            return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        DeviceSelectFragment deviceSelectFragment = this.fragment;
        // -1 is Activity.RESULT_OK. Any other result code abandons this flow, starts MainActivity
        // and finishes this activity.
        if (((ActivityResult) obj).getResultCode() != -1) {
            InitPrintActivity initPrintActivity = (InitPrintActivity) deviceSelectFragment.getActivity();
            initPrintActivity.getClass();
            initPrintActivity.startActivity(new Intent(initPrintActivity, MainActivity.class));
            initPrintActivity.finish();
            return;
        }
        // The refresh spinner is shown before the reload so the user sees the list is being
        // rebuilt.
        deviceSelectFragment.binding.swipeRefreshLayout.setRefreshing(true);
        ((PrinterSearchPresenter) deviceSelectFragment.presenter).reloadPrinters();
    }
}

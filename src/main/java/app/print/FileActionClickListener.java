/*
 * Handles every button on the file print screen through one listener, using action to pick the
 * behaviour. Actions 0 to 4 are back, preview, choose file, one copy fewer and one copy more; any
 * other value prints. Preview and print both need a chosen file, and they start a server-side PDF
 * conversion when the needed URL is still empty. The converting flag stops a second conversion
 * from being started.
 */
package app.print;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

// Click handler for the buttons of the file print screen; the action selects the button.
public final class FileActionClickListener implements View.OnClickListener {
    public final PrintFileFragment2 owner;
    public final int action;

    public FileActionClickListener(PrintFileFragment2 printFileFragment2, int action) {
        this.action = action;
        this.owner = printFileFragment2;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                this.owner.activity.navigateBack();
                return;
            }
            case 1: {
                PrintFileFragment2 fragment = this.owner;
                // The order of checks matters: no file gives a toast, a running conversion gives a
                // wait message, and a missing preview URL starts the conversion. Only when all
                // three pass is the preview requested.
                if (fragment.fileUri == null) {
                    fragment.showStringToast(StringIds.choose_file_hint);
                    return;
                } 
                if (fragment.converting) {
                    fragment.onMessage("正在转换文件格式，请稍后...");
                    return;
                } 
                if (TextUtils.isEmpty(fragment.previewUrl)) {
                    fragment.converting = true;
                    DocumentPrintPresenter documentPrintPresenter = (DocumentPrintPresenter) fragment.presenter;
                    documentPrintPresenter.uploadFileConvertPdfAlt(fragment.getContext(), fragment.fileUri, fragment.binding.tvFileName.getText().toString());
                    return;
                } 
                fragment.requestPreview();
                return;
            }
            case 2: {
                int n = Build.VERSION.SDK_INT;
                PrintFileFragment2 fragment = this.owner;
                // Above API 29 the system document picker is used, filtered by the types from
                // getMimeTypes. Older versions use the activity's own chooser.
                if (n > 29) {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.putExtra("android.intent.extra.MIME_TYPES", ColorUtils2.getMimeTypes());
                    intent.setType("*/*");
                    intent.addCategory("android.intent.category.OPENABLE");
                    fragment.resultLauncher.launch(intent);
                    return;
                } 
                fragment.activity.showChooseFile();
                return;
            }
            case 3: {
                PrintFileFragment2 fragment = this.owner;
                int copies = fragment.copies;
                // Copies never go below 1. Example: at 2, a click shows 1; at 1, only the message
                // appears.
                if (copies > 1) {
                    fragment.copies = copies - 1;
                    TextView appCompatTextView = fragment.binding.tvCopies;
                    TextUtil.appendAndSetText(new StringBuilder(), fragment.copies, "", appCompatTextView);
                    return;
                } 
                fragment.onMessage("打印最小数量为1份");
                return;
            }
            case 4: {
                PrintFileFragment2 fragment = this.owner;
                fragment.copies = fragment.copies + 1;
                TextView appCompatTextView = fragment.binding.tvCopies;
                TextUtil.appendAndSetText(new StringBuilder(), fragment.copies, "", appCompatTextView);
                return;
            }
        }
        // Print path. Unlike preview, a running conversion is checked only while fileUrl is still
        // empty.
        PrintFileFragment2 fragment = this.owner;
        if (fragment.fileUri == null) {
            fragment.showStringToast(StringIds.choose_file_hint);
            return;
        } 
        if (TextUtils.isEmpty(fragment.fileUrl)) {
            if (fragment.converting) {
                fragment.onMessage("正在转换文件格式，请稍后...");
                return;
            } 
            fragment.converting = true;
            DocumentPrintPresenter documentPrintPresenter = (DocumentPrintPresenter) fragment.presenter;
            documentPrintPresenter.uploadFileConvertPdfFirst(fragment.getContext(), fragment.fileUri, fragment.binding.tvFileName.getText().toString());
            return;
        } 
        // Refreshed from the adapter on each print, so the latest selection is used.
        fragment.paperSize = fragment.sizeAdapter.getSelectedPaperSize();
        String spec = fragment.printer.spec;
        // Spec "4" or "44" prints any size; otherwise the size's code must appear in the spec
        // string. Example: spec "12" with specCode 2 prints, while specCode 3 opens the paper size
        // dialog. The check is a substring test.
        if (spec.equals("4") || spec.equals("44") || spec.contains(String.valueOf(fragment.paperSize.specCode))) {
            fragment.submitPrintJob();
            return;
        } 
        fragment.activity.showPaperSizeDialog(spec, new FragmentClickListener(this.owner));
    }
}

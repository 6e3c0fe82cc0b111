/*
 * Click handler for the document print screen; the action index given at construction chooses the
 * behaviour. It steps the custom height and width inputs and the copies count, opens a file
 * chooser, starts a preview, clears the size list selection, and starts printing. A size step
 * parses the EditText with Logger.parseInt, stores the result in the fragment's customSize, writes
 * it back and moves the cursor to the end. Preview and print check fileUri first and show
 * choose_file_hint while it is null.
 */
package app.print;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class PrintClickListener2 implements View.OnClickListener {
    public final int action;
    public final PrintFileFragment4 fragment;

    public PrintClickListener2(PrintFileFragment4 printfileactivity4, int index) {
        this.action = index;
        this.fragment = printfileactivity4;
    }

    @Override
    public final void onClick(View view) {
        // Both height and width branches write the same customSize field, so it holds whichever
        // size was changed last.
        PrintFileFragment4 fragment = this.fragment;
        switch (this.action) {
            case 0:
                fragment.printActivity.navigateBack();
                break;
            case 1: {
                // height minus one, never below 1
                fragment.customSize = Logger.parseInt(fragment.binding.etHSize.getText().toString()) - 1;
                if (fragment.customSize < 1) {
                    fragment.customSize = 1;
                }
                fragment.binding.etHSize.setText(String.valueOf(fragment.customSize));
                EditText etHSize = fragment.binding.etHSize;
                // Puts the cursor after the last digit so typing goes on at the end of the number.
                etHSize.setSelection(etHSize.length());
                break;
            }
            case 2: {
                // Increments have no upper limit; for example, 9 becomes 10.
                fragment.customSize = Logger.parseInt(fragment.binding.etHSize.getText().toString()) + 1;
                fragment.binding.etHSize.setText(String.valueOf(fragment.customSize));
                EditText etHSize = fragment.binding.etHSize;
                etHSize.setSelection(etHSize.length());
                break;
            }
            case 3:
                if (fragment.fileUri == null) {
                    fragment.showStringToast(StringIds.choose_file_hint);
                } else {
                    fragment.startPreview();
                }
                break;
            case 4:
                // Above API 29 the system document picker is used, filtered by
                // ColorUtils2.getMimeTypes(). Older versions pick through the listener.
                if (Build.VERSION.SDK_INT > 29) {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.putExtra("android.intent.extra.MIME_TYPES", ColorUtils2.getMimeTypes());
                    intent.setType("*/*");
                    intent.addCategory("android.intent.category.OPENABLE");
                    fragment.resultLauncher.launch(intent);
                } else {
                    fragment.printActivity.showChooseFile();
                }
                break;
            case 5: {
                int copies = fragment.copies;
                // The count never drops below 1: at 1 a message is shown and the count stays the
                // same.
                if (copies > 1) {
                    fragment.copies = copies - 1;
                    TextView tvCopies = fragment.binding.tvCopies;
                    TextUtil.appendAndSetText(new StringBuilder(), fragment.copies, "", tvCopies);
                } else {
                    fragment.onMessage("\u6253\u5370\u6700\u5c0f\u6570\u91cf\u4e3a1\u4efd");
                }
                break;
            }
            case 6: {
                // Copies have no upper limit.
                fragment.copies++;
                TextView tvCopies = fragment.binding.tvCopies;
                TextUtil.appendAndSetText(new StringBuilder(), fragment.copies, "", tvCopies);
                break;
            }
            case 7:
                if (fragment.fileUri == null) {
                    fragment.showStringToast(StringIds.choose_file_hint);
                } else if (fragment.converting) {
                    fragment.onMessage("\u6587\u4ef6\u5904\u7406\u4e2d,\u8bf7\u7a0d\u540e");
                } else if (TextUtils.isEmpty(fragment.fileUrl)) {
                    ((DocumentPrintPresenter) fragment.presenter).uploadFileAsIs(fragment.getContext(), fragment.fileUri, fragment.binding.tvFileName.getText().toString());
                } else {
                    // Reached only when fileUrl is non-empty; an empty fileUrl instead sends the
                    // file to the presenter's uploadFileAsIs with the file name shown on screen.
                    fragment.submitPrint();
                }
                break;
            case 8:
                // -1 is the value that onSizeSelected in PrintFileResultCallback ignores.
                fragment.sizeAdapter.setSelectedIndex(-1);
                break;
            case 9: {
                // width minus one, never below 1
                fragment.customSize = Logger.parseInt(fragment.binding.etWSize.getText().toString()) - 1;
                if (fragment.customSize < 1) {
                    fragment.customSize = 1;
                }
                fragment.binding.etWSize.setText(String.valueOf(fragment.customSize));
                EditText etWSize = fragment.binding.etWSize;
                etWSize.setSelection(etWSize.length());
                break;
            }
            // Covers index 10 and any other index not listed above: adds one to the width.
            default: {
                fragment.customSize = Logger.parseInt(fragment.binding.etWSize.getText().toString()) + 1;
                fragment.binding.etWSize.setText(String.valueOf(fragment.customSize));
                EditText etWSize = fragment.binding.etWSize;
                etWSize.setSelection(etWSize.length());
                break;
            }
        }
    }
}

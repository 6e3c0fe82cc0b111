/*
 * Gets the document picker result and the size-selection callback for a PrintFileFragment4. A
 * picked Uri replaces the fragment's file and clears its derived URIs and URLs only when it
 * differs from the current one; the file is then shown in either case.
 */
package app.print;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PrintFileResultCallback implements ActivityResultCallback, OnSizeSelectedListener {


    public final PrintFileFragment4 owner;

    public PrintFileResultCallback(PrintFileFragment4 printFileResultCallback) {
        owner = printFileResultCallback;
    }

    @Override
    public void onSizeSelected(int position) {
        // Any real selection unchecks the custom size radio button; -1 leaves it as it is.
        if (position != -1) {
            owner.binding.rbCusSize.setChecked(false);
        }
    }

    @Override
    public void onActivityResult(Object o) {
        PrintFileFragment4 fragment = this.owner;
        ActivityResult result = ((ActivityResult) o);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // A missing Intent or Uri shows a message and returns without changing the fragment's
            // file state.
            if (data == null) {
                fragment.onMessage("文件获取失败");
                return;
            }
            Logger.debug("data: " + data.toString());
            Uri fileUri = data.getData();
            if (fileUri == null) {
                fragment.onMessage("文件解析失败");
                return;
            }
            // Picking the same Uri again keeps the pdfUri, fileUrl and previewUrl from the earlier
            // pick.
            if (!fileUri.equals(fragment.fileUri)) {
                fragment.fileUri = fileUri;
                fragment.pdfUri = null;
                fragment.fileUrl = null;
                fragment.previewUrl = null;
            }
            fragment.showFile(fragment.fileUri);
        }
    }
}

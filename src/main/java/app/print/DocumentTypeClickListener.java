/*
 * Turns a click into an action in the host DocumentPrintActivity, chosen by the type code the
 * fragment assigned. Code 0 navigates back. Codes 1, 2 and any other code each pick one of three
 * fragments depending on the printer kind. isPmPrinter is tested before the RM category, so a
 * printer that matches both gets the PM fragment. Each click creates a new fragment and replaces
 * the current one.
 */
package app.print;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

public final class DocumentTypeClickListener implements View.OnClickListener {
    public final int type;
    public final DocumentChoosePrintTypeFragment owner;

    public DocumentTypeClickListener(DocumentChoosePrintTypeFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * The owner's activity field must already be set, which the fragment does in onCreate.
     */
    public final void onClick(View v) {
        switch (type) {
            case 0:
                this.owner.activity.navigateBack();
                return;
            case 1:
                DocumentPrintActivity fileActivity = this.owner.activity;
                // Order of tests: PM printer, then RM category, then all other printers.
                if (fileActivity.isPmPrinter()) {
                    fileActivity.replaceFragment(new PrintFileFragment2(), null);
                } else if (PrinterInfo.isRM(fileActivity.printerInfo.category)) {
                    fileActivity.replaceFragment(new PrintFileFragment3(), null);
                } else {
                    fileActivity.replaceFragment(new PrintFileFragment4(), null);
                }
                return;
            case 2:
                DocumentPrintActivity imageActivity = this.owner.activity;
                if (imageActivity.isPmPrinter()) {
                    imageActivity.replaceFragment(new ImagePrintFragment(), null);
                } else if (PrinterInfo.isRM(imageActivity.printerInfo.category)) {
                    imageActivity.replaceFragment(new PrintImgFragment2(), null);
                } else {
                    imageActivity.replaceFragment(new PrintImgOtherFragment(), null);
                }
                return;
            // Covers code 3 and any unexpected code, so an unknown code opens web printing and
            // does not fail.
            default:
                DocumentPrintActivity webActivity = this.owner.activity;
                if (webActivity.isPmPrinter()) {
                    Fragment printPresenter = new PrintPresenter();
                    // Web fragments get an empty Bundle as arguments, while the file and image
                    // fragments are given none.
                    printPresenter.setArguments(new Bundle());
                    webActivity.replaceFragment(printPresenter, null);
                } else if (PrinterInfo.isRM(webActivity.printerInfo.category)) {
                    Fragment printWebFragment = new PrintWebFragment();
                    printWebFragment.setArguments(new Bundle());
                    webActivity.replaceFragment(printWebFragment, null);
                } else {
                    Fragment printWebOtherFragment = new PrintWebOtherFragment();
                    printWebOtherFragment.setArguments(new Bundle());
                    webActivity.replaceFragment(printWebOtherFragment, null);
                }
                return;
        }
    }
}

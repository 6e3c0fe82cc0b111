/*
 * Click handler for the image chooser, with behaviour chosen by kind: 0 goes back, 1 opens a
 * preview of the chosen images, and any other kind hands them to the activity and goes back. Kinds
 * other than 0 first copy the adapter's selection into the fragment and stop with a message asking
 * for at least one image if it is empty. They also stop, with a message that the files can't
 * exceed 20MB, when FileSizeChecker.isWithinSizeLimit rejects the images.
 */
package app.print;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import java.util.ArrayList;

public final class PrintClickListener implements View.OnClickListener {
    /**
     * 0, 1 or any other value; see onClick.
     */
    public final int kind;
    public final ChooseImageFragment fragment;

    public PrintClickListener(ChooseImageFragment chooseImageFragment, int kind) {
        this.kind = kind;
        this.fragment = chooseImageFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.activity.navigateBack();
                break;
            case 1: {
                ChooseImageFragment chooseImageFragment = this.fragment;
                // selectedImages now refers to the adapter's own list object, not a copy, so later
                // changes to the selection show through it.
                chooseImageFragment.selectedImages = chooseImageFragment.adapter.selectedUris;
                if (chooseImageFragment.selectedImages.isEmpty()) {
                    chooseImageFragment.onMessage("请至少选择一张图片");
                } else {
                    DefaultHolder chooseImagePresenter = (DefaultHolder) chooseImageFragment.presenter;
                    Context context = chooseImageFragment.getContext();
                    ArrayList images = chooseImageFragment.selectedImages;
                    ((FileSizeChecker) chooseImagePresenter.model).getClass();
                    if (FileSizeChecker.isWithinSizeLimit(context, images)) {
                        DocumentPrintActivity documentPrintActivity = chooseImageFragment.activity;
                        ArrayList selected = chooseImageFragment.selectedImages;
                        // The preview receives the selection under "data" and true under "type",
                        // and is shown through the activity's replaceFragment.
                        Fragment imagePreviewFragment = new ImagePreviewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("data", selected);
                        bundle.putBoolean("type", true);
                        imagePreviewFragment.setArguments(bundle);
                        documentPrintActivity.replaceFragment(imagePreviewFragment, null);
                    } else {
                        chooseImageFragment.onMessage("所选文件不能超过20MB");
                    }
                }
                break;
            }
            default: {
                ChooseImageFragment chooseImageFragment = this.fragment;
                chooseImageFragment.selectedImages = chooseImageFragment.adapter.selectedUris;
                if (chooseImageFragment.selectedImages.isEmpty()) {
                    chooseImageFragment.onMessage("请至少选择一张图片");
                } else {
                    DefaultHolder chooseImagePresenter = (DefaultHolder) chooseImageFragment.presenter;
                    Context context = chooseImageFragment.getContext();
                    ArrayList images = chooseImageFragment.selectedImages;
                    ((FileSizeChecker) chooseImagePresenter.model).getClass();
                    if (FileSizeChecker.isWithinSizeLimit(context, images)) {
                        DocumentPrintActivity documentPrintActivity = chooseImageFragment.activity;
                        // The activity takes the same list object as fileList before going back,
                        // so no copy is made.
                        documentPrintActivity.fileList = chooseImageFragment.selectedImages;
                        documentPrintActivity.navigateBack();
                    } else {
                        chooseImageFragment.onMessage("所选文件不能超过20MB");
                    }
                }
                break;
            }
        }
    }
}

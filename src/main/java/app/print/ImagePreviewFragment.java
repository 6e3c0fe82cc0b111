/*
 * Pages through a list of image Uris passed in the arguments and, in selection mode, lets the user
 * tick which ones to keep. initViews reads the images and the mode, selects all images on a fresh
 * start, and wires the pager, checkbox and buttons. Paging updates currentPage, and updateView
 * then shows the page counter and syncs the checkbox. The selection and page survive recreation
 * through saveState and restoreState, and the done button hands the selection to
 * DocumentPrintActivity and pops the back stack.
 */
package app.print;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zalvobex.cloud.print.databinding.FragmentImagePreviewBinding;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import java.util.ArrayList;

/**
 * 图片预览
 */
public class ImagePreviewFragment extends BaseBluetoothFragment<StateFactory>
        implements ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {

    public FragmentImagePreviewBinding binding;
    public ArrayList images;
    public ArrayList selectedImages;
    public boolean selectionMode;
    /**
     * Zero-based index into images, shown one-based in the page counter, so page 0 of 5 reads 1/5.
     */
    public int currentPage = 0;

    public final ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, 0);

    public final void updateView() {
        // restoreState can call this before initViews has loaded images, so it does nothing until
        // both lists exist.
        if (selectedImages == null || images == null) return;

        binding.tvPage.setText(currentPage + 1 + "/" + images.size());
        // Setting the checkbox fires onCheckedChanged, which then only confirms the state, because
        // it checks contains before adding or removing.
        binding.checkBox.setChecked(selectedImages.contains(images.get(currentPage)));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentImagePreviewBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public final void saveState(Bundle outState) {
        outState.putInt("type", currentPage);
        outState.putParcelableArrayList("data", selectedImages);
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        currentPage = savedInstanceState.getInt("type");
        selectedImages = savedInstanceState.getParcelableArrayList("data");
        updateView();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new StateFactory();
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        images = getArguments().getParcelableArrayList("data");
        selectionMode = getArguments().getBoolean("type", false);
        // selectedImages is only filled here on a fresh start; after recreation restoreState sets
        // it, so earlier choices are not reset to all images.
        if (savedInstanceState == null) {
            selectedImages = new ArrayList();
            selectedImages.addAll(images);
        }
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(this);
        binding.checkBox.setOnCheckedChangeListener(this);
        binding.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        binding.btDone.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        updateView();
        binding.viewBack.ibBack.setOnClickListener(this);
        binding.btDone.setOnClickListener(this);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        currentPage = position;
        updateView();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.checkBox.setText("选中");
            // The contains check keeps duplicates out when the box is set programmatically for an
            // image that is already selected.
            if (!selectedImages.contains(images.get(currentPage))) {
                selectedImages.add((Uri) images.get(currentPage));
            }
        } else {
            binding.checkBox.setText("未选");
            if (selectedImages.contains(images.get(currentPage))) {
                selectedImages.remove(images.get(currentPage));
            }
        }
    }

    // View.OnClickListener
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.view_back) {
            ((DocumentPrintActivity) getActivity()).navigateBack();
        } else if (v.getId() == ViewIds.bt_done) {
            if (selectionMode) {
                // An empty selection blocks finishing and only shows a message.
                if (selectedImages.isEmpty()) {
                    onMessage("请至少选择一张图片");
                } else {
                    DocumentPrintActivity activity = (DocumentPrintActivity) getActivity();
                    // The activity receives this same list object, not a copy.
                    activity.fileList = selectedImages;
                    // Pops every back-stack entry from index 1 upward inclusive, returning to the
                    // state after the first entry; this needs at least two entries on the back
                    // stack.
                    int backStackId =
                            activity
                                    .getSupportFragmentManager()
                                    .getBackStackEntryAt(1)
                                    .getId();
                    activity
                            .getSupportFragmentManager()
                            .popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            } else {
                ((DocumentPrintActivity) getActivity()).navigateBack();
            }
        }
    }
}

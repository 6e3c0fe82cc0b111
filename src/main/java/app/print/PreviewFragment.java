/*
 * Shows the comma-separated image URLs in a ViewPager through PhotoPagerAdapter and keeps a
 * "page/total" indicator in step with it. currentPage is the shared state: onPageSelected updates
 * it, saveState writes it, and restoreState reads it back. initViews moves the pager to
 * currentPage, so a page restored into it before initViews runs opens again.
 */
package app.print;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zalvobex.cloud.print.databinding.FragmentImagePrintPreviewBinding;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pages through the preview the server rendered for a document: "data" holds the page image
 * URLs of PreviewResponse.previewUrl, separated by commas. Back returns to the settings screen of
 * either print activity.
 */
public class PreviewFragment extends BaseBluetoothFragment<StateFactory>
        implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public FragmentImagePrintPreviewBinding binding;
    public ArrayList urls;
    public int currentPage = 0;

    @Override
    public final BasePresenter createPresenter() {
        return new StateFactory();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentImagePrintPreviewBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // The page index is kept under "type" and must match the key used in saveState.
        currentPage = savedInstanceState.getInt("type");
    }

    @Override
    public final void saveState(Bundle outState) {
        outState.putInt("type", currentPage);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.z(this);
        immersionBar.j(ColorIds.gray_bj_color);
        immersionBar.k();
        immersionBar.v(ColorIds.gray_bj_color);
        immersionBar.w();
        immersionBar.g();
        String data = getArguments().getString("data");
        urls = new ArrayList();
        // Null or empty data leaves the list empty, and the indicator then reads "1/0".
        if (!TextUtils.isEmpty(data)) {
            // "a.png,b.png" gives two pages; String.split drops trailing empty strings, so
            // "a.png,b.png," also gives two.
            urls.addAll(Arrays.asList(data.split(",")));
        }
        binding.viewPager.setAdapter(new PhotoPagerAdapter(this, urls));
        binding.viewPager.addOnPageChangeListener(this);
        binding.viewPager.setCurrentItem(currentPage);
        // The text is set here as well, because selecting page 0 on a fresh pager may not fire
        // onPageSelected.
        updatePageIndicator();
        binding.viewBack.ibBack.setOnClickListener(this);
    }

    public final void updatePageIndicator() {
        // The display is one-based: index 2 of 5 URLs shows "3/5".
        binding.tvPage.setText((currentPage + 1) + "/" + urls.size());
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        currentPage = position;
        updatePageIndicator();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View view) {
        // Only the back button has this listener, so any click here leaves the preview.
        getActivity().onBackPressed();
    }
}

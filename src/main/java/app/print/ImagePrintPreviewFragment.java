/*
 * Fragment that pages through a list of images in a ViewPager and shows a one-based
 * "current/total" indicator. newInstance packs the list, paper size, direction, color, auto-play
 * flag and category into the arguments, and initViews reads them back and wires up the adapter and
 * page listener. Page selection and restored state both set currentPage and then refresh the
 * indicator.
 */
package app.print;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zalvobex.cloud.print.databinding.FragmentImagePrintPreviewBinding;

import java.util.ArrayList;

public class ImagePrintPreviewFragment extends BaseBluetoothFragment<StateFactory> implements ViewPager.OnPageChangeListener {
    public FragmentImagePrintPreviewBinding binding;
    public ArrayList dataList;
    public final ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, 1);
    public int direction;
    public int color;
    public boolean autoPlay;
    public int category;
    public int currentPage = 0;
    public int[] paperSize;

    /**
     * These argument keys must match the ones read in initViews; the size array is stored under
     * "size" and read back into paperSize.
     */
    public static ImagePrintPreviewFragment newInstance(ArrayList list, int[] wh, int direction, int color, boolean autoPlay, int category) {
        ImagePrintPreviewFragment fragment = new ImagePrintPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", list);
        bundle.putIntArray("size", wh);
        bundle.putInt("direction", direction);
        bundle.putInt("color", color);
        bundle.putBoolean("auto", autoPlay);
        bundle.putInt("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns early when dataList is null, as it is before initViews runs or when no list was
     * passed. For example, currentPage 0 with three items shows "1/3".
     */
    public final void updatePageIndicator() {
        if(dataList==null){
            return;
        }
        int count = dataList.size();
        binding.tvPage.setText((currentPage + 1) + "/" + count);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // currentPage is zero-based like the ViewPager position; the indicator adds one when it
        // displays it.
        currentPage = position;
        updatePageIndicator();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void saveState(Bundle outState) {
        // The page index is saved under the key "type", and restoreState reads it back from the
        // same key.
        outState.putInt("type", this.currentPage);
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        this.currentPage = savedInstanceState.getInt("type");
        updatePageIndicator();
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.z(this);
        immersionBar.j(R.color.gray_bj_color);
        immersionBar.k();
        immersionBar.v(R.color.gray_bj_color);
        immersionBar.w();
        immersionBar.g();
        dataList = getArguments().getParcelableArrayList("data");
        paperSize = getArguments().getIntArray("size");
        // The defaults 1, 1, true and 1 apply when a key is absent from the arguments.
        direction = getArguments().getInt("direction", 1);
        color = getArguments().getInt("color", 1);
        autoPlay = getArguments().getBoolean("auto", true);
        category = getArguments().getInt("category", 1);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(this);
        updatePageIndicator();

        binding.viewBack.ibBack.setOnClickListener(new ReplaceBackListener(this,1));
    }

    @Override
    public      final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // binding stays null until this runs, and both updatePageIndicator and initViews
        // dereference it.
        binding =
                FragmentImagePrintPreviewBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new StateFactory();
    }
}

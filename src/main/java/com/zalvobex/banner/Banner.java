package com.zalvobex.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalvobex.banner.listener.OnBannerListener;
import com.zalvobex.banner.loader.ImageLoader;
import com.zalvobex.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import app.print.DrawableIds;

/**
 * An image carousel (the home screen's ads): one page per image, shown by an {@link ImageLoader},
 * with a row of dots at the bottom marking the current page. With more than one image it can be
 * swiped round and round and, while auto play is on, turns to the next page every
 * {@link #DELAY_MS} ms (paused while a finger is on it). A tap on a page is passed to the
 * {@link OnBannerListener} with the image's index.
 * <p>
 * Set it up with the chained setters and {@link #start()}; {@link #update(List)} replaces the
 * images later.
 */
public class Banner extends FrameLayout {
    /** Values for {@link #setIndicatorGravity(int)}. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    public static final long DELAY_MS = 2000L;
    /** The pager holds the images this many times over, so that it can go round. */
    private static final int ROUNDS = 1000;

    private final BannerViewPager viewPager;
    private final LinearLayout indicators;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (images.size() > 1 && adapter != null) {
                int next = viewPager.getCurrentItem() + 1;
                if (next < adapter.getCount()) {
                    viewPager.setCurrentItem(next);
                } else {
                    viewPager.setCurrentItem(firstPage(), false);
                }
            }
            postDelayed(this, DELAY_MS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        indicators.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        int margin = dp(10);
        params.setMargins(margin, margin, margin, margin);
        addView(indicators, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!images.isEmpty()) {
                    selectIndicator(position % images.size());
                }
            }
        });
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The images to show, each handed as-is to the image loader (for example URLs). */
    public Banner setImages(List<?> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener bannerListener) {
        listener = bannerListener;
        return this;
    }

    /** Places the dots: {@link #LEFT}, {@link #CENTER} or {@link #RIGHT} at the bottom. */
    public Banner setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) indicators.getLayoutParams();
        int horizontal = gravity == LEFT ? Gravity.START : gravity == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.BOTTOM | horizontal;
        indicators.setLayoutParams(params);
        return this;
    }

    /** Builds the pages and dots for the current images and starts auto play. */
    public Banner start() {
        buildPages();
        startAutoPlay();
        return this;
    }

    /** Shows a new list of images from its first one; auto play stays on or off as it was. */
    public void update(List<?> list) {
        setImages(list);
        buildPages();
        if (playing) {
            startAutoPlay();
        }
    }

    public void startAutoPlay() {
        playing = true;
        removeCallbacks(nextPage);
        postDelayed(nextPage, DELAY_MS);
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(nextPage);
    }

    private void buildPages() {
        indicators.removeAllViews();
        int size = dp(6);
        int gap = dp(3);
        for (int i = 0; i < images.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(gap, 0, gap, 0);
            indicators.addView(dot, params);
        }
        indicators.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        viewPager.setAdapter(new ImageAdapter());
        viewPager.setScrollable(images.size() > 1);
        if (images.size() > 1) {
            viewPager.setCurrentItem(firstPage(), false);
        }
        selectIndicator(0);
    }

    /** A page in the middle of the pager that shows the first image. */
    private int firstPage() {
        int middle = images.size() * ROUNDS / 2;
        return middle - middle % images.size();
    }

    private void selectIndicator(int index) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            ImageView dot = (ImageView) indicators.getChildAt(i);
            dot.setImageResource(i == index ? DrawableIds.indicator_select : DrawableIds.indicator_unselect);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the pages still; lifting it resumes auto play.
        if (playing) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(nextPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(nextPage);
                postDelayed(nextPage, DELAY_MS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** One page per position; position modulo the number of images picks the image. */
    private final class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size() > 1 ? images.size() * ROUNDS : images.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int index = position % images.size();
            Context context = container.getContext();
            ImageView view = imageLoader != null ? imageLoader.createImageView(context) : new ImageView(context);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(context, images.get(index), view);
            }
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(index);
                }
            });
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}

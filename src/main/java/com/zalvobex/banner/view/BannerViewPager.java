/*
 * A ViewPager whose swiping can be switched off with setScrollable. While scrollable is false,
 * both touch hooks return false, so the pager neither intercepts nor consumes gestures and they
 * pass to other views. While it is true, events go to ViewPager unless the pager has no child
 * views.
 */
package com.zalvobex.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {
    private boolean scrollable = true;

    public BannerViewPager(@NonNull Context context) {
        super(context);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollable) {
            int currentItem = getCurrentItem();
            int count = getChildCount();
            // With no child views and item 0 current, ViewPager's handling is skipped and false is
            // returned.
            if (currentItem == 0 && count == 0) return false;
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            int currentItem = getCurrentItem();
            int count = getChildCount();
            if (currentItem == 0 && count == 0) return false;
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}

package com.zalvobex.cloud.print.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView for use inside a ScrollView (the paper-size grids of the print settings): it
 * measures itself tall enough for all its items and leaves scrolling to the ScrollView.
 */
public class NestRecyclerView extends RecyclerView {

    public NestRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public NestRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An unbounded AT_MOST height makes the layout manager lay out every item.
        int expanded = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expanded);
    }
}

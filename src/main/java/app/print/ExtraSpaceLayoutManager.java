/*
 * Linear layout manager that gives its owner's RecyclerView extra layout space on both the leading
 * and trailing sides. The space equals the list's width when orientation is HORIZONTAL and its
 * height otherwise.
 */
package app.print;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

// MonthPickerView 使用的布局管理器，前后各预留一屏的额外布局空间
public final class ExtraSpaceLayoutManager extends SmoothLinearLayoutManager {
    public final MonthPickerView owner;
    public final int orientation;

    public ExtraSpaceLayoutManager(MonthPickerView owner, Context context, int layoutOrientation, int orientation) {
        super(context, layoutOrientation, false);
        this.owner = owner;
        // This orientation is kept apart from layoutOrientation given to super, and only this
        // field picks width or height below.
        this.orientation = orientation;
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        // Index 0 is start-side space and index 1 end-side space; both are always overwritten and
        // super is never consulted.
        if (orientation == RecyclerView.HORIZONTAL) {
            // 横向按宽度预留
            extraLayoutSpace[0] = owner.recyclerView.getWidth();
            extraLayoutSpace[1] = owner.recyclerView.getWidth();
        } else {
            extraLayoutSpace[0] = owner.recyclerView.getHeight();
            extraLayoutSpace[1] = owner.recyclerView.getHeight();
        }
    }
}

/*
 * Lays out children in a circle around a center view. The constructor inflates the layout, gives
 * the group a white, fully rounded background and reads the circle radius. arrangeChildren then
 * places every child except the center and those tagged "skip" at equal angles on that radius
 * through a ConstraintSet. It runs once after inflation, and later adds or removals post
 * updateRunnable when the view has a handler.
 */
package app.print;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public abstract class AbstractRadialViewGroup extends ConstraintLayout {

    /**
     * Owned by the group and set as its background, so setBackgroundColor recolors this shape
     * rather than replacing the background.
     */
    public final MaterialShapeDrawable backgroundShape;

    public final SwitchRunnable updateRunnable;

    public int radius;

    public AbstractRadialViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(LayoutRes.material_radial_view_group, this);

        backgroundShape = new MaterialShapeDrawable();
        // Half of the shape's size on every corner rounds it fully, giving a circle when the view
        // is square.
        RelativeCornerSize cornerSize = new RelativeCornerSize(0.5F);
        ShapeAppearanceModel.Builder builder = backgroundShape.getShapeAppearanceModel().toBuilder();
        builder.setTopLeftCornerSize(cornerSize);
        builder.setTopRightCornerSize(cornerSize);
        builder.setBottomRightCornerSize(cornerSize);
        builder.setBottomLeftCornerSize(cornerSize);
        backgroundShape.setShapeAppearanceModel(builder.build());
        backgroundShape.setFillColor(ColorStateList.valueOf(Color.WHITE));
        ViewCompat.setBackground(this, backgroundShape);

        TypedArray array =
                context.obtainStyledAttributes(
                        attrs, R.styleable.RadialViewGroup, defStyleAttr, 0);
        // Pixel distance from the center view to each placed child; it is 0 when the attribute is
        // not set.
        this.radius = array.getDimensionPixelSize(R.styleable.RadialViewGroup_materialCircleRadius, 0);

        updateRunnable = new SwitchRunnable(this, 3);

        array.recycle();
    }

    public final void arrangeChildren() {
        // Starts at 1 to count the center view, then adds each skipped child, so the divisor below
        // is the number of placed children. Example: 5 children with one center and one skip give
        // 5 - 2 = 3 slots, at 0, 120 and 240 degrees.
        int elementsWithoutSkip = 1;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            if ("skip".equals(getChildAt(i).getTag())) {
                elementsWithoutSkip++;
            }
        }

        float viewAngle = 0.0F;
        ConstraintSet constraints = new ConstraintSet();
        // Cloning keeps the constraints the children already have; only the circle constraints set
        // below change.
        constraints.clone(this);

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getId() == R.id.circle_center || "skip".equals(child.getTag())) {
                continue;
            }

            constraints.constrainCircle(child.getId(), R.id.circle_center, radius, viewAngle);
            viewAngle += 360.0F / (childCount - elementsWithoutSkip);
        }

        constraints.applyTo(this);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        arrangeChildren();
    }

    @Override
    public final void setBackgroundColor(int color) {
        backgroundShape.setFillColor(ColorStateList.valueOf(color));
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // ConstraintSet addresses views by id, so a child without one gets a generated id before
        // it can be placed.
        if (child.getId() == View.NO_ID) {
            child.setId(ViewCompat.generateViewId());
        }

        Handler handler = getHandler();
        if (handler != null) {
            // Removing first keeps at most one pending update, so several adds in a row lead to a
            // single run; with no handler nothing is posted.
            handler.removeCallbacks(updateRunnable);
            handler.post(updateRunnable);
        }
    }

    @Override
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);

        Handler handler = getHandler();

        if (handler != null) {
            handler.removeCallbacks(updateRunnable);
            handler.post(updateRunnable);
        }
    }
}

/*
 * Detects vertical drags for a CoordinatorLayout behavior. onInterceptTouchEvent arms a drag on a
 * down and claims the gesture once movement passes the touch slop. onTouchEvent follows pointer
 * changes and resets on cancel. The two methods share the armed flag, the tracked pointer id, the
 * last y and a velocity tracker, which the down obtains and the reset recycles.
 */
package app.print;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout$BaseBehavior;

import java.lang.ref.Reference;

public abstract class AppBarDragHelper extends OffsetBehavior {
    public int activePointerId;
    public boolean dragging;
    public int lastMotionY;
    public int touchSlop;
    public VelocityTracker velocityTracker;

    public AppBarDragHelper() {
        super();
    }

    public AppBarDragHelper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        // The slop is fetched from the view configuration only while the field is negative; once
        // set it is kept.
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        int action = motionEvent.getActionMasked();
        boolean z = true;
        // Action 2 is ACTION_MOVE. While a drag is armed, movement beyond the slop claims the
        // gesture: with slop 8 and lastMotionY 100, a y of 109 gives 9 > 8, so this returns true
        // and lastMotionY becomes 109.
        if (action == 2 && this.dragging) {
            int i = this.activePointerId;
            // If no pointer is tracked, or the tracked pointer is no longer in the event, the
            // gesture is left alone.
            if (i == -1) {
                return false;
            }
            int findPointerIndex = motionEvent.findPointerIndex(i);
            if (findPointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(findPointerIndex);
            if (Math.abs(y - this.lastMotionY) > this.touchSlop) {
                this.lastMotionY = y;
                return true;
            }
        }
        // On ACTION_DOWN the drag is armed only if the point lies in the child's bounds. When a
        // scroll target is referenced, that target must also be shown and unable to scroll further
        // up.
        if (motionEvent.getActionMasked() == 0) {
            this.activePointerId = -1;
            int x = (int) motionEvent.getX();
            int y2 = (int) motionEvent.getY();
            // This cast succeeds only when the concrete behavior is an AppBarLayout BaseBehavior.
            AppBarLayout$BaseBehavior behavior = (AppBarLayout$BaseBehavior) this;
            if (view == null) {
                throw new ClassCastException();
            }
            Reference reference = behavior.h;
            check: {
                if (reference != null) {
                    View view2 = (View) reference.get();
                    if (view2 == null || !view2.isShown() || view2.canScrollVertically(-1)) {
                        z = false;
                        break check;
                    }
                }
                if (!coordinatorLayout.isPointInChildBounds(view, x, y2)) {
                    z = false;
                }
            }
            this.dragging = z;
            if (z) {
                this.lastMotionY = y2;
                this.activePointerId = motionEvent.getPointerId(0);
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
            }
        }
        // Every event, including the one that armed the drag, is fed to the tracker so that
        // velocity covers the whole gesture. A down never intercepts by itself.
        VelocityTracker velocityTracker2 = this.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.addMovement(motionEvent);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        reset: {
            if (action != 1) {
                if (action == 2) {
                    int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                    if (findPointerIndex != -1) {
                        this.lastMotionY = (int) motionEvent.getY(findPointerIndex);
                        throw new ClassCastException();
                    }
                    return false;
                }
                // Action 3 (cancel), and an UP when there is no tracker, fall through to the
                // reset. All other actions, including POINTER_UP, skip it.
                if (action != 3) {
                    if (action != 6) {
                        break reset;
                    }
                    int i;
                    // On ACTION_POINTER_UP the other of the first two pointers takes over. Lifting
                    // index 0 hands over to index 1, and lifting any other index hands back to 0.
                    // The y value is rounded by adding 0.5 before truncation.
                    if (motionEvent.getActionIndex() == 0) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    this.activePointerId = motionEvent.getPointerId(i);
                    this.lastMotionY = (int) (motionEvent.getY(i) + 0.5f);
                    break reset;
                }
            } else {
                VelocityTracker velocityTracker3 = this.velocityTracker;
                if (velocityTracker3 != null) {
                    velocityTracker3.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    this.velocityTracker.getYVelocity(this.activePointerId);
                    throw new ClassCastException();
                }
            }
            // The reset disarms the drag, forgets the pointer and recycles the tracker, so the
            // next down obtains a fresh one.
            this.dragging = false;
            this.activePointerId = -1;
            VelocityTracker velocityTracker2 = this.velocityTracker;
            if (velocityTracker2 != null) {
                velocityTracker2.recycle();
                this.velocityTracker = null;
            }
        }
        VelocityTracker velocityTracker4 = this.velocityTracker;
        if (velocityTracker4 != null) {
            velocityTracker4.addMovement(motionEvent);
        }
        if (this.dragging) {
            return true;
        }
        return false;
    }
}

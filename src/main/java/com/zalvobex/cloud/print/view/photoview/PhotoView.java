package com.zalvobex.cloud.print.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

import app.print.PhotoScaleListener;
import app.print.PhotoScroller;
import app.print.SwitchRunnable;

/**
 * An image view for the print preview pages. The picture is fitted into the view (centred);
 * with {@link #previewMode} on the user can pinch to zoom (1x to {@link #maxScale}), double-tap
 * to toggle between 1x and maxScale, and drag a zoomed picture, whose edges never come inside
 * the view. While the picture can still move sideways a parent ViewPager does not take the
 * drag. A tap calls {@link #clickListener} through {@link SwitchRunnable} kind 1, and pinching
 * runs through {@link PhotoScaleListener}.
 * <p>
 * The picture's transform is baseMatrix (the fit) followed by {@link #scaleMatrix} (the user's
 * zoom and drag); {@link #applyMatrix()} puts it on the view.
 */
public class PhotoView extends AppCompatImageView {
    /** Zoom gestures are on only while this is true (the preview pager sets it). */
    public boolean previewMode;
    public OnClickListener clickListener;
    public OnLongClickListener longClickListener;
    /** Posted on a single tap; runs {@link #clickListener}. */
    public final Runnable clickRunnable = new SwitchRunnable(this, 1);

    /** The view's bounds. */
    public final RectF widgetRect = new RectF();
    /** The picture's bounds at 1x, fitted into the view. */
    public final RectF baseRect = new RectF();
    /** The picture's bounds as now shown. */
    public final RectF imgRect = new RectF();
    /** The user's zoom and drag, applied after the fit. */
    public final Matrix scaleMatrix = new Matrix();
    public float currentScale = 1F;
    public float maxScale = 2.5F;
    /** True while zoomed in beyond 1x. */
    public boolean isZoomUp;
    /** True once a second finger has come down in the current gesture. */
    public boolean hasMultiTouch;
    public boolean imageLargerWidth;
    public boolean imageLargerHeight;

    // The state of PhotoViewGestureListener's gestures (fling, rotate, over-drag), which
    // PhotoScroller animates by rebuilding scaleMatrix from it (translate, rotate about
    // rotateCenter, scale about scaleCenter); the view's own gestures don't use it.
    public final PhotoScroller scroller = new PhotoScroller(this);
    public final int animDuration = 340;
    public final int maxOverScroll = (int) (getResources().getDisplayMetrics().density * 30);
    public final int overFlingDistance = (int) (getResources().getDisplayMetrics().density * 30);
    public final RectF commonRect = new RectF();
    public final RectF tmpRect = new RectF();
    public final Matrix tmpMatrix = new Matrix();
    public final PointF scaleCenter = new PointF();
    public final PointF rotateCenter = new PointF();
    public float halfBaseRectWidth;
    public float halfBaseRectHeight;
    public int translateX;
    public int translateY;
    public float degrees;
    public boolean isRotating;
    public boolean hasOverTranslate;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new PhotoScaleListener(this));
        gestureDetector = new GestureDetector(context, new Gestures());
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
        super.setOnClickListener(l);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        longClickListener = l;
        super.setOnLongClickListener(l);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from ImageView's constructor, before this class's fields exist.
        if (baseMatrix != null) {
            initBase();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initBase();
    }

    /** Fits the picture into the view and drops any zoom. */
    private void initBase() {
        widgetRect.set(0F, 0F, getWidth(), getHeight());
        baseMatrix.reset();
        scaleMatrix.reset();
        currentScale = 1F;
        isZoomUp = false;
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            RectF source = new RectF(0F, 0F, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            baseMatrix.setRectToRect(source, widgetRect, Matrix.ScaleToFit.CENTER);
            baseMatrix.mapRect(baseRect, source);
        } else {
            baseRect.set(widgetRect);
        }
        halfBaseRectWidth = baseRect.width() / 2;
        halfBaseRectHeight = baseRect.height() / 2;
        applyMatrix();
    }

    /** Shows the picture with the current {@link #scaleMatrix} and updates {@link #imgRect}. */
    public void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(scaleMatrix);
        setImageMatrix(drawMatrix);
        scaleMatrix.mapRect(imgRect, baseRect);
        imageLargerWidth = imgRect.width() > widgetRect.width();
        imageLargerHeight = imgRect.height() > widgetRect.height();
    }

    /**
     * Brings the zoom back into 1x..maxScale around (focusX, focusY), then moves the picture so
     * that no gap opens at an edge: a picture narrower (shorter) than the view is centred.
     */
    private void settle(float focusX, float focusY) {
        float target = Math.max(1F, Math.min(currentScale, maxScale));
        if (target == 1F) {
            scaleMatrix.reset();
        } else if (target != currentScale) {
            float factor = target / currentScale;
            scaleMatrix.postScale(factor, factor, focusX, focusY);
        }
        currentScale = target;
        applyMatrix();
        scaleMatrix.postTranslate(edgeShift(imgRect.left, imgRect.right, widgetRect.left, widgetRect.right),
                edgeShift(imgRect.top, imgRect.bottom, widgetRect.top, widgetRect.bottom));
        isZoomUp = currentScale > 1F;
        applyMatrix();
    }

    /** The shift along one axis that centres a short picture or closes a gap at an edge. */
    private static float edgeShift(float start, float end, float min, float max) {
        if (end - start <= max - min) {
            return (min + max) / 2F - (start + end) / 2F;
        }
        if (start > min) {
            return min - start;
        }
        if (end < max) {
            return max - end;
        }
        return 0F;
    }

    /**
     * Animates the picture (through scroller) by the shift that centres rect, where the picture
     * is or will be, when it is narrower (shorter) than the view, or closes a gap at an edge.
     */
    public void resetTranslate(RectF rect) {
        int tx = (int) edgeShift(rect.left, rect.right, widgetRect.left, widgetRect.right);
        int ty = (int) edgeShift(rect.top, rect.bottom, widgetRect.top, widgetRect.bottom);
        if (tx != 0 || ty != 0) {
            scroller.flingScroller.abortAnimation();
            scroller.withTranslate(tx, ty);
        }
    }

    /**
     * Before an over-drag: commonRect becomes the part of the view that the picture covers; it
     * stays as it is while the picture is already dragged past its edges.
     */
    public static void prepareOverTranslate(PhotoView view) {
        if (!view.hasOverTranslate && !view.commonRect.setIntersect(view.widgetRect, view.imgRect)) {
            view.commonRect.setEmpty();
        }
    }

    /** Whether the picture can move by a drag of direction px (positive: content to the left). */
    public boolean canScrollHorizontallySelf(float direction) {
        if (imgRect.width() <= widgetRect.width()) {
            return false;
        }
        if (direction < 0 && Math.round(imgRect.left) - direction >= widgetRect.left) {
            return false;
        }
        return !(direction > 0 && Math.round(imgRect.right) - direction <= widgetRect.right);
    }

    /** Whether the picture can move by a drag of direction px (positive: content upwards). */
    public boolean canScrollVerticallySelf(float direction) {
        if (imgRect.height() <= widgetRect.height()) {
            return false;
        }
        if (direction < 0 && Math.round(imgRect.top) - direction >= widgetRect.top) {
            return false;
        }
        return !(direction > 0 && Math.round(imgRect.bottom) - direction <= widgetRect.bottom);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!previewMode) {
            return super.canScrollHorizontally(direction);
        }
        return hasMultiTouch || canScrollHorizontallySelf(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (!previewMode) {
            return super.canScrollVertically(direction);
        }
        return hasMultiTouch || canScrollVerticallySelf(direction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!previewMode) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            hasMultiTouch = false;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            hasMultiTouch = true;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (hasMultiTouch && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            settle(widgetRect.centerX(), widgetRect.centerY());
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(clickRunnable);
        super.onDetachedFromWindow();
    }

    /** Drag, double tap, tap and long press. */
    private final class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (hasMultiTouch) {
                return false;
            }
            // Move by the drag, but only as far as the picture's edges reach the view's edges.
            float dx = 0F;
            if (imageLargerWidth) {
                dx = Math.max(widgetRect.right - imgRect.right, Math.min(widgetRect.left - imgRect.left, -distanceX));
            }
            float dy = 0F;
            if (imageLargerHeight) {
                dy = Math.max(widgetRect.bottom - imgRect.bottom, Math.min(widgetRect.top - imgRect.top, -distanceY));
            }
            scaleMatrix.postTranslate(dx, dy);
            applyMatrix();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float target = isZoomUp ? 1F : maxScale;
            float factor = target / currentScale;
            scaleMatrix.postScale(factor, factor, e.getX(), e.getY());
            currentScale = target;
            settle(e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            post(clickRunnable);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (longClickListener != null && !hasMultiTouch) {
                longClickListener.onLongClick(PhotoView.this);
            }
        }
    }
}

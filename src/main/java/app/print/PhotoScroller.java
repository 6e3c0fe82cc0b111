package app.print;

import android.content.Context;
import android.graphics.Matrix;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;
import android.widget.Scroller;

import com.zalvobex.cloud.print.view.photoview.PhotoView;

/**
 * The animations of PhotoViewGestureListener on a PhotoView: fling, double-tap zoom, turning to
 * the nearest right angle and sliding the picture back into place. Posted on the view, each step
 * advances the running scrollers into the view's translateX/Y, currentScale and degrees, rebuilds
 * scaleMatrix from them and posts itself again until all are finished.
 */
public final class PhotoScroller implements Runnable {
    public final PhotoView photoView;
    public final OverScroller flingScroller;
    public final Scroller rotateScroller;
    public final Scroller scaleScroller;
    public final Scroller translateScroller;
    public boolean isRunning;
    /** The fling position already applied; onFling sets the start. */
    public int lastFlingX;
    public int lastFlingY;
    private int lastTranslateX;
    private int lastTranslateY;

    public PhotoScroller(PhotoView photoView) {
        this.photoView = photoView;
        Context context = photoView.getContext();
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        flingScroller = new OverScroller(context, interpolator);
        rotateScroller = new Scroller(context, interpolator);
        scaleScroller = new Scroller(context, interpolator);
        translateScroller = new Scroller(context, interpolator);
    }

    /**
     * Zooms from one scale to another over the view's animDuration (scales run as int x 10000).
     */
    public void withScale(float from, float to) {
        scaleScroller.startScroll((int) (from * 10000), 0, (int) ((to - from) * 10000), 0, photoView.animDuration);
    }

    /**
     * Moves the picture by (dx, dy) over the view's animDuration.
     */
    public void withTranslate(int dx, int dy) {
        lastTranslateX = 0;
        lastTranslateY = 0;
        translateScroller.startScroll(0, 0, dx, dy, photoView.animDuration);
    }

    /**
     * Ends every animation where it is.
     */
    public void stop() {
        photoView.removeCallbacks(this);
        flingScroller.abortAnimation();
        rotateScroller.abortAnimation();
        scaleScroller.abortAnimation();
        translateScroller.abortAnimation();
        isRunning = false;
    }

    @Override
    public void run() {
        PhotoView view = photoView;
        boolean running = false;
        if (scaleScroller.computeScrollOffset()) {
            view.currentScale = scaleScroller.getCurrX() / 10000f;
            running = true;
        }
        if (translateScroller.computeScrollOffset()) {
            view.translateX += translateScroller.getCurrX() - lastTranslateX;
            view.translateY += translateScroller.getCurrY() - lastTranslateY;
            lastTranslateX = translateScroller.getCurrX();
            lastTranslateY = translateScroller.getCurrY();
            running = true;
        }
        if (flingScroller.computeScrollOffset()) {
            view.translateX += flingScroller.getCurrX() - lastFlingX;
            view.translateY += flingScroller.getCurrY() - lastFlingY;
            lastFlingX = flingScroller.getCurrX();
            lastFlingY = flingScroller.getCurrY();
            running = true;
        }
        if (rotateScroller.computeScrollOffset()) {
            view.degrees = rotateScroller.getCurrX();
            running = true;
        }
        if (!running) {
            isRunning = false;
            return;
        }
        Matrix matrix = view.scaleMatrix;
        matrix.reset();
        matrix.postTranslate(-view.baseRect.left, -view.baseRect.top);
        matrix.postTranslate(view.rotateCenter.x, view.rotateCenter.y);
        matrix.postTranslate(-view.halfBaseRectWidth, -view.halfBaseRectHeight);
        matrix.postRotate(view.degrees, view.rotateCenter.x, view.rotateCenter.y);
        matrix.postScale(view.currentScale, view.currentScale, view.scaleCenter.x, view.scaleCenter.y);
        matrix.postTranslate(view.translateX, view.translateY);
        view.applyMatrix();
        view.postOnAnimation(this);
    }
}

/*
 * Turns touch gestures on a PhotoView into changes to its scaleMatrix, translateX/translateY and
 * PhotoScroller. Scrolls move the matrix directly, either clamped to the widget edges or damped as
 * over-scroll, and then call applyMatrix. Flings and double taps instead set up the shared
 * PhotoScroller, mark it running and post it to the view so the animation runs on later frames.
 * onDown resets the gesture flags (hasOverTranslate, hasMultiTouch, isRotating) at the start of
 * every touch, and single taps and long presses are passed on as click callbacks.
 */
package app.print;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zalvobex.cloud.print.view.photoview.PhotoView;

public final class PhotoViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * The view whose rectangles, flags, matrix and scroller every callback reads and writes.
     */
    public final PhotoView photoView;

    public PhotoViewGestureListener(PhotoView photoView) {
        this.photoView = photoView;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Long presses do nothing unless the view has a long-click listener.
        if (photoView.longClickListener != null) {
            photoView.longClickListener.onLongClick(photoView);
        }
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // No fling while several fingers are down, when the image fits the widget both ways, or
        // while an animation is already running.
        if (photoView.hasMultiTouch
                || !photoView.imageLargerWidth && !photoView.imageLargerHeight
                || photoView.scroller.isRunning) {
            return false;
        }

        // 图片左右两侧都超出控件时才横向惯性滚动
        float flingX = 0.0F;
        if (!(Math.round(photoView.imgRect.left) >= photoView.widgetRect.left)
                && !(Math.round(photoView.imgRect.right) <= photoView.widgetRect.right)) {
            flingX = velocityX;
        }

        // 图片上下两侧都超出控件时才纵向惯性滚动
        float flingY = 0.0F;
        if (!(Math.round(photoView.imgRect.top) >= photoView.widgetRect.top)
                && !(Math.round(photoView.imgRect.bottom) <= photoView.widgetRect.bottom)) {
            flingY = velocityY;
        }

        // 90度旋转角处理
        if (photoView.isRotating || photoView.degrees % 90 != 0.0F) {
            float degree = photoView.degrees;
            float targetDegree = (int) (degree / 90);
            targetDegree *= 90;
            float rest = degree % 90;
            if (rest > 45.0F) {
                targetDegree += 90.0F;
            } else if (rest < -45.0F) {
                targetDegree -= 90.0F;
            }
            int startDegree = (int) degree;
            photoView.scroller.rotateScroller.startScroll(startDegree, 0, (int) targetDegree - startDegree, 0,
                    photoView.scroller.photoView.animDuration);
            photoView.degrees = targetDegree;
        }

        // 派发Fling
        photoView.resetTranslate(photoView.imgRect);
        PhotoScroller scroller = photoView.scroller;
        PhotoView view = scroller.photoView;

        // A leftward fling (negative velocity) starts at Integer.MAX_VALUE and counts down, so
        // positions never go negative. Example: right edge 1300, widget right 1080, overhang 220,
        // so the range is [MAX-220, MAX] and distanceX ends back at 220. A rightward fling starts
        // at 0 with range [0, |left|].
        scroller.lastFlingX = flingX < 0.0F ? Integer.MAX_VALUE : 0;
        RectF rectX = view.imgRect;
        int distanceX = (int) (flingX > 0.0F ? Math.abs(rectX.left) : rectX.right - view.widgetRect.right);
        if (flingX < 0.0F) {
            distanceX = Integer.MAX_VALUE - distanceX;
        }
        int minX = flingX < 0.0F ? distanceX : 0;
        int maxX = flingX < 0.0F ? Integer.MAX_VALUE : distanceX;
        if (flingX < 0.0F) {
            distanceX = Integer.MAX_VALUE - minX;
        }

        scroller.lastFlingY = flingY < 0.0F ? Integer.MAX_VALUE : 0;
        RectF rectY = view.imgRect;
        int distanceY = (int) (flingY > 0.0F ? Math.abs(rectY.top) : rectY.bottom - view.widgetRect.bottom);
        if (flingY < 0.0F) {
            distanceY = Integer.MAX_VALUE - distanceY;
        }
        int minY = flingY < 0.0F ? distanceY : 0;
        int maxY = flingY < 0.0F ? Integer.MAX_VALUE : distanceY;
        if (flingY < 0.0F) {
            distanceY = Integer.MAX_VALUE - minY;
        }

        // An axis with no fling velocity gets a zero range, so that axis cannot move.
        if (flingX == 0.0F) {
            minX = 0;
            maxX = 0;
        }
        if (flingY == 0.0F) {
            minY = 0;
            maxY = 0;
        }

        // Over-fling is turned off for short travel. Example: overFlingDistance 30 and a distance
        // of 50 < 60 gives 0.
        int overFlingDistanceX = Math.abs(distanceX) < view.overFlingDistance * 2 ? 0 : view.overFlingDistance;
        int overFlingDistanceY = Math.abs(distanceY) < view.overFlingDistance * 2 ? 0 : view.overFlingDistance;
        scroller.flingScroller.fling(scroller.lastFlingX, scroller.lastFlingY, (int) flingX,
                (int) flingY, minX, maxX, minY, maxY, overFlingDistanceX,
                overFlingDistanceY);
        scroller.isRunning = true;
        // Posting the scroller runs it on the UI thread, where it reads lastFlingX/lastFlingY to
        // find each frame's step.
        scroller.photoView.post(scroller);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        PhotoScroller scroller = photoView.scroller;
        // A new drag stops any fling or zoom animation so the two don't both move the matrix.
        if (scroller.isRunning) {
            scroller.stop();
        }

        if (photoView.canScrollHorizontallySelf(distanceX)) {

            // 滚动调整 - 左边界
            if (distanceX < 0 && photoView.imgRect.left - distanceX > photoView.widgetRect.left) {
                distanceX = photoView.imgRect.left;
            }

            // 滚动调整 - 右边界
            if (distanceX > 0
                    && photoView.imgRect.right - distanceX < photoView.widgetRect.right) {
                // Shortens the step so the right edge lands exactly on the widget's right edge.
                distanceX = photoView.imgRect.right - photoView.widgetRect.right;
            }

            photoView.scaleMatrix.postTranslate(-distanceX, 0.0F);
            photoView.translateX -= distanceX;
        } else if (photoView.imageLargerWidth || photoView.hasMultiTouch || photoView.hasOverTranslate) {
            PhotoView.prepareOverTranslate(photoView);
            if (!photoView.hasMultiTouch) {
                // 边界回弹 - 左边界
                if (distanceX < 0.0F && photoView.imgRect.left - distanceX > photoView.commonRect.left) {
                    // Damping factor |overshoot - maxOverScroll| / maxOverScroll. Example:
                    // maxOverScroll 100 and already 30 px past the edge gives 0.7; at 100 px past
                    // it gives 0, so the drag feels harder the further it goes.
                    distanceX *= (float) Math.abs(Math.abs(photoView.imgRect.left - photoView.commonRect.left) - photoView.maxOverScroll) / photoView.maxOverScroll;
                }

                // 边界回弹 - 右边界
                if (distanceX > 0.0F
                        && photoView.imgRect.right - distanceX < photoView.commonRect.right) {
                    distanceX *= (float) Math.abs(Math.abs(photoView.imgRect.right - photoView.commonRect.right) - photoView.maxOverScroll) / photoView.maxOverScroll;
                }
            }

            photoView.translateX -= distanceX;
            photoView.scaleMatrix.postTranslate(-distanceX, 0.0F);
            // Tells later code that the image is out of bounds and needs to spring back; onDown
            // clears it on the next touch.
            photoView.hasOverTranslate = true;
        }

        // The vertical axis follows the same clamp-or-damp rules as the horizontal one, using top
        // and bottom.
        if (photoView.canScrollVerticallySelf(distanceY)) {

            // 滚动调整 - 上边界
            if (distanceY < 0 && photoView.imgRect.top - distanceY > photoView.widgetRect.top
            ) {
                distanceY = photoView.imgRect.top;
            }

            // 滚动调整 - 下边界
            if (distanceY > 0
                    && photoView.imgRect.bottom - distanceY < photoView.widgetRect.bottom
            ) {
                distanceY = photoView.imgRect.bottom - photoView.widgetRect.bottom;
            }

            photoView.scaleMatrix.postTranslate(0.0F, -distanceY);
            photoView.translateY -= distanceY;
        } else if (photoView.imageLargerHeight || photoView.hasOverTranslate || photoView.hasMultiTouch) {
            PhotoView.prepareOverTranslate(photoView);
            if (!photoView.hasMultiTouch) {
                // 边界回弹 - 上边界
                if (distanceY < 0.0F && photoView.imgRect.top - distanceY > photoView.commonRect.top) {
                    distanceY *= (float) Math.abs(Math.abs(photoView.imgRect.top - photoView.commonRect.top) - photoView.maxOverScroll) / photoView.maxOverScroll;
                }
                // 边界回弹 - 下边界
                if (distanceY > 0.0F
                        && photoView.imgRect.bottom - distanceY < photoView.commonRect.bottom) {
                    distanceY *= (float) Math.abs(Math.abs(photoView.imgRect.bottom - photoView.commonRect.bottom) - photoView.maxOverScroll) / photoView.maxOverScroll;
                }
            }

            photoView.scaleMatrix.postTranslate(0.0F, -distanceY);
            photoView.translateY -= distanceY;
            photoView.hasOverTranslate = true;
        }

        // Both axes are only added to scaleMatrix above, so nothing is drawn until applyMatrix
        // runs.
        photoView.applyMatrix();
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        photoView.hasOverTranslate = false;
        photoView.hasMultiTouch = false;
        photoView.isRotating = false;
        // Drops a single-tap click still pending from onSingleTapUp, so a second touch within 250
        // ms (a double tap) does not also fire a click.
        photoView.removeCallbacks(photoView.clickRunnable);
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {

        photoView.scroller.stop();

        // Zooming out anchors on the image centre. Zooming in replaces the anchor with the tap
        // point below, so the tapped spot stays under the finger.
        float x = photoView.imgRect.left + 0.5F * photoView.imgRect.width();
        float y = photoView.imgRect.top + 0.5F * photoView.imgRect.height();
        photoView.scaleCenter.set(x, y);
        photoView.rotateCenter.set(x, y);
        photoView.translateX = 0;
        photoView.translateY = 0;

        float fromScale = photoView.currentScale;
        float toScale;
        // Toggles between 1 and maxScale; isZoomUp is flipped after the target rect is worked out.
        if (photoView.isZoomUp) {
            toScale = 1.0F;
        } else {
            toScale = photoView.maxScale;
            // 记录放大缩小锚点
            photoView.scaleCenter.set(e.getX(), e.getY());
        }

        // 计算缩放后的图片区域
        photoView.tmpMatrix.reset();
        // Builds the same transform chain the view uses (centre on rotateCenter, rotate, scale at
        // the target, translate) to predict where the image will be at toScale. resetTranslate can
        // then set the translation for that end state before the animation starts.
        photoView.tmpMatrix.postTranslate(-photoView.baseRect.left, -photoView.baseRect.top);
        photoView.tmpMatrix.postTranslate(photoView.rotateCenter.x, photoView.rotateCenter.y);
        photoView.tmpMatrix.postTranslate(-photoView.halfBaseRectWidth, -photoView.halfBaseRectHeight);
        photoView.tmpMatrix.postRotate(photoView.degrees, photoView.rotateCenter.x, photoView.rotateCenter.y);
        photoView.tmpMatrix.postScale(toScale, toScale, photoView.scaleCenter.x, photoView.scaleCenter.y);
        photoView.tmpMatrix.postTranslate(photoView.translateX, photoView.translateY);
        photoView.tmpMatrix.mapRect(photoView.tmpRect, photoView.baseRect);
        photoView.resetTranslate(photoView.tmpRect);

        // 放大缩小倍率翻转
        photoView.isZoomUp = !photoView.isZoomUp;

        PhotoScroller scroller = photoView.scroller;
        // The scroller animates currentScale from fromScale to toScale on later frames.
        scroller.withScale(fromScale, toScale);
        scroller.isRunning = true;
        scroller.photoView.post(scroller);

        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The click is delayed 250 ms so that onDown of a following touch can cancel it.
        photoView.postDelayed(photoView.clickRunnable, 250L);
        return false;
    }
}

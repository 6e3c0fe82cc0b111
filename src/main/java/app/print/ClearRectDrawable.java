/*
 * Draws a Material shape and then erases a rectangle from it, leaving a transparent hole.
 * setClearRect stores the rectangle, and draw paints it with a DST_OUT paint after the shape. That
 * erase needs an offscreen layer so it removes only this drawable's pixels: a host View is
 * switched to a hardware layer, and without one draw opens a canvas layer and restores it
 * afterwards.
 */
package app.print;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class ClearRectDrawable extends MaterialShapeDrawable  {
   public final Paint clearPaint;
   public final RectF bounds;
   public int saveLayerId;

   /**
    * A null model falls back to a new default ShapeAppearanceModel, so the superclass constructor
    * never gets null.
    */
   private static final ShapeAppearanceModel newShapeAppearanceModel(ShapeAppearanceModel shapeState) {
      if (shapeState == null) {
         return new ShapeAppearanceModel();
      } else {
         return shapeState;
      }
   }

   @Override
   public void draw(@NonNull Canvas canvas) {
      Drawable.Callback callback = this.getCallback();
      if (callback instanceof View) {
         View view = (View)callback;
         // 2 is View.LAYER_TYPE_HARDWARE; the view's own layer confines the DST_OUT erase to this
         // drawing.
         if (view.getLayerType() != 2) {
            view.setLayerType(2, (Paint)null);
         }
      } else {
         // The layer id is kept so that restoreToCount below pops exactly this layer.
         this.saveLayerId = canvas.saveLayer(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight(), (Paint)null);
      }

      super.draw(canvas);
      canvas.drawRect(this.bounds, this.clearPaint);
      if (!(this.getCallback() instanceof View)) {
         canvas.restoreToCount(this.saveLayerId);
      }

   }

   public void setClearRect(float left, float top, float right, float bottom) {
      RectF rect = this.bounds;
      // Redraws only when an edge changes, so setting the same rectangle again does not
      // invalidate.
      if (left != rect.left || top != rect.top || right != rect.right || bottom != rect.bottom) {
         rect.set(left, top, right, bottom);
         this.invalidateSelf();
      }

   }

   public ClearRectDrawable(ShapeAppearanceModel shapeState) {
      super(newShapeAppearanceModel(shapeState));
      this.clearPaint = new Paint(1);
      this.clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.clearPaint.setColor(-1);
      // DST_OUT removes destination pixels wherever the source is opaque, so opaque color -1
      // clears the shape fully inside the rectangle; flag 1 turns on anti-aliasing.
      this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      this.bounds = new RectF();
   }
}

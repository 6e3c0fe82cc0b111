/*
 * Wraps a RectMeasurer and adds a fixed padding to its measurement, clamped at zero. Equality and
 * hashing use the wrapped shape and the padding together.
 */
package app.print;

import android.graphics.RectF;

import java.util.Arrays;

public final class PaddedShape implements RectMeasurer {
   public final RectMeasurer shape;
   public final float padding;

   /**
    * Unwraps nested PaddedShape instances and sums their paddings. For example, new PaddedShape(2,
    * new PaddedShape(3, s)) stores s with padding 5, so it equals a direct wrap of s by 5.
    */
   public PaddedShape(float padding, RectMeasurer shape) {
      // Nested paddings are collapsed into a single wrapper.
      while (shape instanceof PaddedShape) {
         PaddedShape inner = (PaddedShape) shape;
         shape = inner.shape;
         padding += inner.padding;
      }

      this.shape = shape;
      this.padding = padding;
   }

   @Override
   public final float measure(RectF rect) {
      return Math.max(0.0F, this.shape.measure(rect) + this.padding);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PaddedShape)) {
         return false;
      } else {
         PaddedShape o = (PaddedShape) other;
         return this.shape.equals(o.shape) && this.padding == o.padding;
      }
   }

   @Override
   public final int hashCode() {
      Float boxedPadding = this.padding;
      return Arrays.hashCode(new Object[]{this.shape, boxedPadding});
   }
}

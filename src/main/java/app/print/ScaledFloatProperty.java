/*
 * Animation property for SpringProgressDrawable that exposes currentLevel multiplied by 10000. For
 * example, animating to 5000 sets currentLevel to 0.5, and setValue invalidates the drawable so it
 * redraws.
 */
package app.print;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

public final class ScaledFloatProperty extends FloatPropertyCompat {
   public final float getValue(Object object) {
      return ((SpringProgressDrawable)object).currentLevel * 10000.0F;
   }

   public final void setValue(Object object, float value) {
      SpringProgressDrawable drawable = (SpringProgressDrawable)object;
      drawable.currentLevel = value / 10000.0F;
      drawable.invalidateSelf();
   }

   public ScaledFloatProperty(String name) {
      super(name);
   }
}

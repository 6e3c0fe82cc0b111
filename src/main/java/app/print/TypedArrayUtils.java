/*
 * Static helpers for reading styled attributes. The color and drawable readers first ask
 * AppCompatResources for the attribute's resource id and fall back to the array's own value when
 * the attribute is absent, holds no resource id (0), or the lookup returns null. The dimension
 * reader follows one level of theme attribute reference, and isLargeFontScale tests the font
 * scale.
 */
package app.print;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public abstract class TypedArrayUtils {
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {
        int resourceId;
        ColorStateList colorStateList;
        return (!typedArray.hasValue(index) || (resourceId = typedArray.getResourceId(index, 0)) == 0 || (colorStateList = AppCompatResources.getColorStateList(context, resourceId)) == null) ? typedArray.getColorStateList(index) : colorStateList;
    }

    public static ColorStateList getTintColorStateList(Context context, TintTypedArray tintTypedArray, int index) {
        int resourceId;
        ColorStateList colorStateList;
        return (!tintTypedArray.hasValue(index) || (resourceId = tintTypedArray.getResourceId(index, 0)) == 0 || (colorStateList = AppCompatResources.getColorStateList(context, resourceId)) == null) ? tintTypedArray.getColorStateList(index) : colorStateList;
    }

    public static int getDimensionPixelSizeFromAttr(Context context, TypedArray typedArray, int index, int defaultValue) {
        TypedValue typedValue = new TypedValue();
        // An attribute reference is resolved against the current theme.
        if (typedArray.getValue(index, typedValue) && typedValue.type == 2) {
            // Type 2 is TypedValue.TYPE_ATTRIBUTE, so data holds the referenced attribute id, read
            // from a one-entry theme array where it sits at index 0.
            TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            int dimensionPixelSize = themeArray.getDimensionPixelSize(0, defaultValue);
            // The array from obtainStyledAttributes is recycled after use; defaultValue applies
            // when the theme lacks the attribute.
            themeArray.recycle();
            return dimensionPixelSize;
        }
        // Plain dimensions fall back to the array's own getDimensionPixelSize with the same
        // defaultValue.
        return typedArray.getDimensionPixelSize(index, defaultValue);
    }

    public static Drawable getDrawableFromAttr(Context context, TypedArray typedArray, int index) {
        int resourceId;
        Drawable drawable;
        return (!typedArray.hasValue(index) || (resourceId = typedArray.getResourceId(index, 0)) == 0 || (drawable = AppCompatResources.getDrawable(context, resourceId)) == null) ? typedArray.getDrawable(index) : drawable;
    }

    public static boolean isLargeFontScale(Context context) {
        // A scale of exactly 1.3 already counts as large; the default 1.0 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}

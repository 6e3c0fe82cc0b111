/*
 * Builds a StaticLayout from text, paint and width, with options for alignment, direction,
 * padding, line limit and ellipsizing. On API 23 and later it uses the platform builder through
 * helper classes. Below API 23 it reaches a hidden StaticLayout constructor by reflection and
 * caches that constructor and the text direction in static fields that every instance shares.
 */
package app.print;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.util.Preconditions;

import java.lang.reflect.Constructor;

public final class StaticLayoutBuilder {
    public static Constructor staticLayoutConstructor;
    public static TextDirectionHeuristic textDirection;
    public static boolean reflectionLoaded;
    public final int width;
    public final TextPaint paint;
    public CharSequence text;
    public Layout.Alignment alignment;
    public int end;
    public boolean isRtl;
    public boolean includePad;
    public int maxLines;
    public TextUtils.TruncateAt ellipsize;

    public StaticLayoutBuilder(int width, TextPaint paint, CharSequence text) {
        this.text=text;
        this.paint = paint;
        this.width = width;
        // end starts at the full text length, and build later clamps it to the text that is
        // actually laid out.
        this.end = text.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() throws StaticLayoutException {
        if (this.text == null) {
            this.text = "";
        }
        int width = Math.max(0, this.width);
        CharSequence text2 = this.text;
        // With a limit of one line, the text is first ellipsized to fit the width at the
        // configured truncation position.
        if (this.maxLines == 1) {
            text2 = TextUtils.ellipsize(text2, this.paint, (float) width, this.ellipsize);
        }
        // end is clamped to the length of the laid-out text: 50 characters ellipsized to 20 give
        // end 20, and the field keeps that value for later builds.
        int end2 = Math.min(text2.length(), this.end);
        this.end = end2;
        if (Build.VERSION.SDK_INT >= 23) {
            // RTL overwrites the alignment field with ALIGN_OPPOSITE, so the change persists in
            // this builder for later builds.
            if (this.isRtl) {
                this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
            StaticLayout.Builder builder = StaticLayoutCompat.obtainBuilder(text2, end2, this.paint, width);
            ApiCompat.setLayoutAlignment(builder, this.alignment);
            ApiCompat.setIncludePad(builder, this.includePad);
            ApiCompat.setTextDirection(builder, this.isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
            if (this.ellipsize != null) {
                ApiCompat.setEllipsize(builder, this.ellipsize);
            }
            StaticLayoutCompat.setMaxLines(builder, this.maxLines);
            return builder.build();
        }
        // The reflective lookup runs only until reflectionLoaded is set; later builds reuse the
        // cached constructor and direction. Any failure is rethrown as StaticLayoutException.
        if (!reflectionLoaded) {
            try {
                boolean isRtl2 = this.isRtl && Build.VERSION.SDK_INT >= 23;
                // This branch runs only below API 23, so the check always sets textDirection to
                // LTR here.
                textDirection = isRtl2 ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
                Class<?> clazz = StaticLayout.class;
                Constructor declaredConstructor = clazz.getDeclaredConstructor(new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, TextPaint.class, Integer.TYPE, Layout.Alignment.class, TextDirectionHeuristic.class, Float.TYPE, Float.TYPE, Boolean.TYPE, TextUtils.TruncateAt.class, Integer.TYPE, Integer.TYPE});
                staticLayoutConstructor = declaredConstructor;
                declaredConstructor.setAccessible(true);
                reflectionLoaded = true;
            } catch (Exception e2) {
                throw new StaticLayoutException(e2);
            }
        }
        try {
            Constructor constructor = (Constructor) Preconditions.checkNotNull(staticLayoutConstructor);
            // The arguments follow the looked-up signature: text from 0 to end, paint, width,
            // alignment, direction, spacing multiplier 1 and extra spacing 0, the padding flag, no
            // ellipsize, an ellipsized width equal to width, and the line limit.
            Object[] objArr = {text2, 0, Integer.valueOf(this.end), this.paint, Integer.valueOf(width), this.alignment, Preconditions.checkNotNull(textDirection), Float.valueOf(1.0f), Float.valueOf(0.0f), Boolean.valueOf(this.includePad), null, Integer.valueOf(width), Integer.valueOf(this.maxLines)};
            return (StaticLayout) constructor.newInstance(objArr);
        } catch (Exception e) {
            throw new StaticLayoutException(e);
        }
    }
}

/*
 * Base for shapes drawn onto a Canvas under a Matrix with ShadowPaints; subclasses can share the
 * static matrix.
 */
package app.print;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class CanvasDrawable {
    public static final Matrix matrix;

    static {
        matrix = new Matrix();
    }

    public abstract void draw(Matrix matrix, ShadowPaints shadowPaints, int n, Canvas canvas);

}

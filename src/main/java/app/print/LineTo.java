/*
 * Shape path step that draws a straight line to (x, y), given in the operation's own coordinate
 * space. The path is moved into that space with the inverse of the supplied matrix, extended by
 * the line, then moved back with the matrix itself.
 */
package app.print;

import android.graphics.Matrix;
import android.graphics.Path;

import com.google.android.material.shape.ShapePath;

public final class LineTo extends ShapePath.PathOperation {
    public float x;
    public float y;

    @Override
    public final void applyToPath(Matrix matrix, Path path) {
        // The inherited matrix is used as scratch space; invert overwrites it on every call.
        Matrix matrix2 = this.matrix;
        matrix.invert(matrix2);
        path.transform(matrix2);
        path.lineTo(this.x, this.y);
        path.transform(matrix);
    }
}

package app.print;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

/**
 * The area of a PDF417 symbol in the image (zxing's pdf417 BoundingBox): its four corners and the
 * pixel range they span. A side without corners gets the image's edge on that side.
 */
public final class BoundingBox {
    public final BitMatrix matrix;
    public final ResultPoint topLeft;
    public final ResultPoint bottomLeft;
    public final ResultPoint topRight;
    public final ResultPoint bottomRight;
    public final int minX;
    public final int maxX;
    public final int minY;
    public final int maxY;

    /**
     * At least one whole side (both its corners) is needed; a side with a top corner and no bottom
     * one is not found.
     */
    public BoundingBox(BitMatrix matrix, ResultPoint topLeft, ResultPoint bottomLeft,
                       ResultPoint topRight, ResultPoint bottomRight) throws NotFoundException {
        boolean noLeft = topLeft == null || bottomLeft == null;
        boolean noRight = topRight == null || bottomRight == null;
        if ((topLeft != null && bottomLeft == null) || (topRight != null && bottomRight == null)
                || (noLeft && noRight)) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (noLeft) {
            topLeft = new ResultPoint(0, topRight.getY());
            bottomLeft = new ResultPoint(0, bottomRight.getY());
        } else if (noRight) {
            topRight = new ResultPoint(matrix.getWidth() - 1, topLeft.getY());
            bottomRight = new ResultPoint(matrix.getWidth() - 1, bottomLeft.getY());
        }
        this.matrix = matrix;
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.minX = (int) Math.min(topLeft.getX(), bottomLeft.getX());
        this.maxX = (int) Math.max(topRight.getX(), bottomRight.getX());
        this.minY = (int) Math.min(topLeft.getY(), topRight.getY());
        this.maxY = (int) Math.max(bottomLeft.getY(), bottomRight.getY());
    }

    /**
     * The box grown by rows the row indicator column on the given side missed at its top and its
     * bottom, kept inside the image. Only that side's corners move.
     */
    public BoundingBox addMissingRows(int missingStartRows, int missingEndRows, boolean isLeft)
            throws NotFoundException {
        ResultPoint newTopLeft = topLeft;
        ResultPoint newBottomLeft = bottomLeft;
        ResultPoint newTopRight = topRight;
        ResultPoint newBottomRight = bottomRight;
        if (missingStartRows > 0) {
            ResultPoint top = isLeft ? topLeft : topRight;
            ResultPoint newTop = new ResultPoint(top.getX(), Math.max(0, (int) top.getY() - missingStartRows));
            if (isLeft) {
                newTopLeft = newTop;
            } else {
                newTopRight = newTop;
            }
        }
        if (missingEndRows > 0) {
            ResultPoint bottom = isLeft ? bottomLeft : bottomRight;
            int newMaxY = Math.min(matrix.getHeight() - 1, (int) bottom.getY() + missingEndRows);
            ResultPoint newBottom = new ResultPoint(bottom.getX(), newMaxY);
            if (isLeft) {
                newBottomLeft = newBottom;
            } else {
                newBottomRight = newBottom;
            }
        }
        return new BoundingBox(matrix, newTopLeft, newBottomLeft, newTopRight, newBottomRight);
    }
}

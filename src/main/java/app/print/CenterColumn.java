package app.print;

import com.google.zxing.FormatException;
import com.google.zxing.ResultPoint;
import com.google.zxing.pdf417.PDF417Common;

/**
 * A row indicator column of a PDF417 symbol, the left or the right one (zxing's
 * DetectionResultRowIndicatorColumn). Each of its codewords carries its row number and, by the
 * row number modulo 3, one part of the symbol's layout: on the left, row 0 holds the upper part
 * of the row count, row 1 the error correction level and the lower part of the row count, row 2
 * the column count; the right column holds the same parts two rows further on.
 */
public final class CenterColumn extends BinaryImage {
    public final boolean isLeft;

    public CenterColumn(BoundingBox box, boolean isLeft) {
        super(box);
        this.isLeft = isLeft;
    }

    /**
     * The layout that most of the column's codewords agree on, as a GridCell (startRow the column
     * count, rows the error correction level, group and span the upper and lower parts of the row
     * count, score the row count), or null when a part is missing or the row count is outside
     * 3..90. Codewords that disagree with it are dropped.
     */
    public GridCell findCell() {
        BarcodeValue columnCount = new BarcodeValue();
        BarcodeValue rowCountUpper = new BarcodeValue();
        BarcodeValue rowCountLower = new BarcodeValue();
        BarcodeValue ecLevel = new BarcodeValue();
        for (GridCell cell : cells) {
            if (cell == null) {
                continue;
            }
            cell.recalculateScore();
            int indicator = cell.span % 30;
            switch (layoutPart(cell.score)) {
                case 0:
                    rowCountUpper.setValue(indicator * 3 + 1);
                    break;
                case 1:
                    ecLevel.setValue(indicator / 3);
                    rowCountLower.setValue(indicator % 3);
                    break;
                default:
                    columnCount.setValue(indicator + 1);
                    break;
            }
        }
        int[] columns = columnCount.getValues();
        int[] upper = rowCountUpper.getValues();
        int[] lower = rowCountLower.getValues();
        int[] level = ecLevel.getValues();
        if (columns.length == 0 || upper.length == 0 || lower.length == 0 || level.length == 0
                || columns[0] < 1
                || upper[0] + lower[0] < PDF417Common.MIN_ROWS_IN_BARCODE
                || upper[0] + lower[0] > PDF417Common.MAX_ROWS_IN_BARCODE) {
            return null;
        }
        GridCell layout = new GridCell(columns[0], upper[0], lower[0], level[0], 0);
        dropMismatches(layout);
        return layout;
    }

    /**
     * Gives every codeword its row number, drops those that disagree with the layout, then walks
     * down the rows between the box's top and bottom on this side: a codeword whose row number
     * goes back, leaves the symbol, jumps further than the rows walked so far, or jumps while a
     * codeword lies within the rows such a jump may span, is dropped.
     */
    public void adjustRowNumbers(GridCell layout) {
        for (GridCell cell : cells) {
            if (cell != null) {
                cell.recalculateScore();
            }
        }
        dropMismatches(layout);
        int firstRow = indexOf((int) top().getY());
        int lastRow = indexOf((int) bottom().getY());
        int barcodeRow = -1;
        int maxRowHeight = 1;
        int currentRowHeight = 0;
        for (int row = firstRow; row < lastRow; row++) {
            GridCell cell = cells[row];
            if (cell == null) {
                continue;
            }
            int rowDifference = cell.score - barcodeRow;
            if (rowDifference == 0) {
                currentRowHeight++;
            } else if (rowDifference == 1) {
                maxRowHeight = Math.max(maxRowHeight, currentRowHeight);
                currentRowHeight = 1;
                barcodeRow = cell.score;
            } else if (rowDifference < 0 || cell.score >= layout.score || rowDifference > row) {
                cells[row] = null;
            } else {
                int checkedRows = maxRowHeight > 2 ? (maxRowHeight - 2) * rowDifference : rowDifference;
                boolean closeCodeword = checkedRows >= row;
                for (int i = 1; i <= checkedRows && !closeCodeword; i++) {
                    closeCodeword = cells[row - i] != null;
                }
                if (closeCodeword) {
                    cells[row] = null;
                } else {
                    barcodeRow = cell.score;
                    currentRowHeight = 1;
                }
            }
        }
    }

    /**
     * How many image rows each symbol row has in this column, or null without a layout. Row
     * numbers past the layout's rows make the column unreadable.
     */
    public int[] rowHeights() throws FormatException {
        GridCell layout = findCell();
        if (layout == null) {
            return null;
        }
        int firstRow = indexOf((int) top().getY());
        int lastRow = indexOf((int) bottom().getY());
        int barcodeRow = -1;
        for (int row = firstRow; row < lastRow; row++) {
            GridCell cell = cells[row];
            if (cell == null) {
                continue;
            }
            cell.recalculateScore();
            int rowDifference = cell.score - barcodeRow;
            if (rowDifference == 0) {
                continue;
            }
            if (rowDifference != 1 && cell.score >= layout.score) {
                cells[row] = null;
            } else {
                barcodeRow = cell.score;
            }
        }
        int[] heights = new int[layout.score];
        for (GridCell cell : cells) {
            if (cell != null) {
                if (cell.score >= heights.length) {
                    throw FormatException.getFormatInstance();
                }
                heights[cell.score]++;
            }
        }
        return heights;
    }

    /**
     * Drops the codewords whose row number lies past the layout's rows or whose indicator value
     * doesn't match the layout's part for that row.
     */
    private void dropMismatches(GridCell layout) {
        for (int row = 0; row < cells.length; row++) {
            GridCell cell = cells[row];
            if (cell == null) {
                continue;
            }
            if (cell.score > layout.score) {
                cells[row] = null;
                continue;
            }
            int indicator = cell.span % 30;
            boolean matches;
            switch (layoutPart(cell.score)) {
                case 0:
                    matches = indicator * 3 + 1 == layout.group;
                    break;
                case 1:
                    matches = indicator / 3 == layout.rows && indicator % 3 == layout.span;
                    break;
                default:
                    matches = indicator + 1 == layout.startRow;
                    break;
            }
            if (!matches) {
                cells[row] = null;
            }
        }
    }

    /**
     * Which part of the layout a codeword of this row number carries.
     */
    private int layoutPart(int rowNumber) {
        return (isLeft ? rowNumber : rowNumber + 2) % 3;
    }

    private ResultPoint top() {
        return isLeft ? box.topLeft : box.topRight;
    }

    private ResultPoint bottom() {
        return isLeft ? box.bottomLeft : box.bottomRight;
    }
}

package app.print;

/**
 * What BarcodeDecoder2 knows of one PDF417 symbol while it reads it (zxing's pdf417
 * DetectionResult): the layout from the row indicator columns, the box it reads in, and a column
 * for each data column plus the two row indicator columns at either end.
 */
public final class ScanState {
    /**
     * The layout, as CenterColumn.findCell gives it.
     */
    public final GridCell startCell;
    /**
     * The data columns of the symbol.
     */
    public final int columns;
    public BoundingBox box;
    public final BinaryImage[] columnBins;

    public ScanState(GridCell layout, BoundingBox box) {
        this.startCell = layout;
        this.columns = layout.startRow;
        this.box = box;
        this.columnBins = new BinaryImage[columns + 2];
    }

    /**
     * Settles the row numbers of a row indicator column against the layout; a missing column is
     * left alone.
     */
    public void adjustIndicatorRows(BinaryImage column) {
        if (column != null) {
            ((CenterColumn) column).adjustRowNumbers(startCell);
        }
    }
}

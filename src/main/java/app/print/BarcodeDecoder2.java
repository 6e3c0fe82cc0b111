/*
 * Decodes Aztec or PDF417 symbols from a binarized image behind the zxing Reader interface,
 * choosing the path by the final mode field. The Aztec path runs zxing's Aztec detector, first
 * normal and then mirrored, turns the detection into a payload through Decoder2, and reports its
 * corner points to an optional result-point callback. The PDF417 path finds candidate symbols,
 * retrying on a copy rotated 180 degrees, and scans the row indicator columns and then every data
 * column row by row. It then repairs row numbers against the indicators and neighbouring cells and
 * retries codeword decoding over the alternative readings of ambiguous cells. Both paths build a
 * PrintJob, and any exception leaves decode unwrapped through rethrow.
 */
package app.print;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Common;
import com.google.zxing.pdf417.PDF417ResultMetadata;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 按 mode 读取条码：0 为 Aztec，其余为 PDF417
 */
public final class BarcodeDecoder2 implements Reader {

    /**
     * Fixed at construction and read by every decode call, so one instance decodes only one of the
     * two formats.
     */
    public final int mode;

    public BarcodeDecoder2(int mode) {
        this.mode = mode;
    }

    /**
     * Nothing to clear: the only field is final, and each decode call builds its detector,
     * matrices and lists locally.
     */
    @Override
    public void reset() {
    }

    @Override
    public Result decode(BinaryBitmap image) {
        // Passing null hints means no result-point callback is notified through this overload.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map hints) {
        try {
            switch (mode) {
                case 0:
                    // Both helpers build a PrintJob, which OneDReader.toResult turns into the
                    // returned Result; any exception, checked or not, is passed to rethrow.
                    return OneDReader.toResult(decodeAZ(image, hints));
                default:
                    return OneDReader.toResult(decodePdf417(image, hints));
            }
        } catch (Throwable thrown) {
            // The throw here is needed only because rethrow is typed as returning a value; rethrow
            // throws first, so the caller sees the original exception object.
            throw rethrow(thrown);
        }
    }

    private void resetState() {

    }

    private void clearState() {

    }

    /**
     * Decodes an Aztec symbol with a normal detection, then a mirrored one when the first yields
     * no payload.
     */
    private PrintJob decodeAZ(BinaryBitmap image, Map hints) throws Exception {

        ResultPoint[] points = null;

        Payload2 result = null;
        Exception attempt = null;
        FormatException formatError = null;

        // One detector on the image's black matrix serves both attempts; getBlackMatrix can throw
        // NotFoundException, which propagates before either attempt runs.
        Detector detector = new Detector(image.getBlackMatrix());
        try {
            AztecDetectorResult detectorResult = detector.detect(false);
            points = detectorResult.getPoints();
            result = new Decoder2(1, false).toPayload(detectorResult);
        } catch (NotFoundException e) {
            attempt = e;
        } catch (FormatException e) {
            formatError = e;
        }
        // Runs only when the first attempt threw; passing true makes zxing's Aztec Detector look
        // for a mirrored symbol, and points are replaced as soon as that detection succeeds.
        if (result == null) {
            try {
                AztecDetectorResult detectorResult = detector.detect(true);
                points = detectorResult.getPoints();
                result = new Decoder2(1, false).toPayload(detectorResult);
            } catch (Exception e) {
                // If this attempt fails too, the first attempt's NotFoundException is rethrown in
                // preference to its FormatException, and this attempt's own exception is
                // discarded.
                if (attempt != null) {
                    throw attempt;
                }
                if (formatError != null) {
                    throw formatError;
                }
            }
        }

        // 通知结果点回调
        if (hints != null && hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK) != null) {
            // Each corner point of the successful detection is reported in detector order before
            // the PrintJob is built.
            ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            for (ResultPoint point : points) {
                rpcb.foundPossibleResultPoint(point);
            }
        }

        PrintJob r = new PrintJob(
                result.label,
                result.data,
                points,
                BarcodeFormat.AZTEC,
                0
        );
        // Byte segments and error-correction level are attached only when the payload carries
        // them.
        if (result.entries != null) {
            r.setAttribute(ResultMetadataType.BYTE_SEGMENTS, result.entries);
        }
        if (result.extra != null) {
            r.setAttribute(ResultMetadataType.ERROR_CORRECTION_LEVEL, result.extra);
        }

        return r;

    }

    /**
     * 找到可能包含PDF417条码的区域，逐个区域解码，返回第一个结果
     */
    private PrintJob decodePdf417(BinaryBitmap image, Map hints) throws Exception {

        // Successful candidates are collected here and the first one is returned, but a candidate
        // that fails to decode throws out of the method, so the candidates after it are not tried.
        List<PrintJob> results = new ArrayList<>();
        BitMatrix matrix = image.getBlackMatrix();
        // Each candidate is an array of eight points: indices 4 to 7 are used below as the
        // codeword area's corners, and 0 to 3 pair with them to measure the widths of the start
        // and stop patterns.
        List<ResultPoint[]> candidates = Logger.findCandidates(matrix);
        if (candidates.isEmpty()) {

            // 尝试将图片旋转180度再次识别
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // The rotation works on a clone, so the image's own black matrix stays untouched; all
            // later scanning uses this rotated copy together with the candidates found in it.
            matrix = matrix.clone();

            BitArray ra = new BitArray(width);
            BitArray rb = new BitArray(width);
            // Swapping row y with row height-1-y and reversing both turns the copy by 180 degrees;
            // (height+1)/2 includes the middle row of an odd height, e.g. height 5 visits rows 0,
            // 1 and 2, and row 2 is read twice and written back reversed.
            for (int y = 0; y < (height + 1) / 2; y++) {
                ra = matrix.getRow(y, ra);
                rb = matrix.getRow(height - 1 - y, rb);
                ra.reverse();
                rb.reverse();
                matrix.setRow(y, rb);
                matrix.setRow(height - 1 - y, ra);
            }

            candidates = Logger.findCandidates(matrix);
        }

        candidateLoop:
        for (ResultPoint[] points : candidates) {
            // A null corner means that side of the symbol was not located, and the indicator scan
            // for that side is skipped below.
            ResultPoint topLeft = points[4];
            ResultPoint bottomLeft = points[5];
            ResultPoint topRight = points[6];
            ResultPoint bottomRight = points[7];

            // Stop-pattern widths are scaled by 17/18 because the PDF417 stop pattern is 18
            // modules wide and a codeword 17, e.g. a 36-pixel stop pattern gives 36*17/18 = 34;
            // missing points give Integer.MAX_VALUE, so they never win the minimum.
            int minColumnWidth = Math.min(
                    Math.min(
                            xDistanceOrMax(points[0], points[4]),
                            xDistanceOrMax(points[6], points[2]) * 17 / 18
                    ),
                    Math.min(
                            xDistanceOrMax(points[1], points[5]),
                            xDistanceOrMax(points[7], points[3]) * 17 / 18
                    )
            );
            // Here missing points give 0, so they never win the maximum; both bounds are widened
            // later by the cell widths actually found.
            int maxColumnWidth = Math.max(
                    Math.max(
                            xDistance(points[0], points[4]),
                            xDistance(points[6], points[2]) * 17 / 18
                    ),
                    Math.max(
                            xDistance(points[1], points[5]),
                            xDistance(points[7], points[3]) * 17 / 18
                    )
            );

            // Initial search area spanned by the four codeword corners; the first pass below may
            // replace it with the indicator columns' own bounds.
            BoundingBox box = new BoundingBox(matrix, topLeft, bottomLeft, topRight, bottomRight);
            CenterColumn leftColumn = null;
            CenterColumn rightColumn = null;
            ScanState state = null;
            // At most two passes are made, and the second runs only when the first one produced a
            // box that reaches beyond the current one vertically.
            for (int k = 0; k < 2; k++) {

                if (topLeft != null) {
                    leftColumn = Pdf417Scanner.scanLeftOrCenterColumn(matrix, box, topLeft, true, minColumnWidth, maxColumnWidth);
                }
                if (topRight != null) {
                    rightColumn = Pdf417Scanner.scanLeftOrCenterColumn(matrix, box, topRight, false, minColumnWidth, maxColumnWidth);
                }

                if (leftColumn == null && rightColumn == null) {
                    state = null;
                } else {
                    GridCell column;
                    GridCell otherColumn;
                    // The left indicator's cell wins unless the right indicator also yields a cell
                    // that differs from it in startRow, rows and score all at once, in which case
                    // neither is used; without a left cell, the right one is used alone.
                    if (leftColumn != null && (column = leftColumn.findCell()) != null) {
                        if (rightColumn != null && (otherColumn = rightColumn.findCell()) != null
                                && column.startRow != otherColumn.startRow
                                && column.rows != otherColumn.rows
                                && column.score != otherColumn.score) {
                            column = null;
                        }
                    } else if (rightColumn != null) {
                        column = rightColumn.findCell();
                    } else {
                        column = null;
                    }
                    if (column == null) {
                        state = null;
                    } else {
                        BoundingBox box0 = Pdf417Scanner.boundingBoxOf(leftColumn);
                        BoundingBox box1 = Pdf417Scanner.boundingBoxOf(rightColumn);
                        // The merged box takes its left corners from the left indicator and its
                        // right corners from the right one, or uses either box alone when the
                        // other side is missing.
                        BoundingBox merge = box0 == null ? box1 : (
                                box1 == null ? box0 : new BoundingBox(
                                        box0.matrix,
                                        box0.topLeft,
                                        box0.bottomLeft,
                                        box1.topRight,
                                        box1.bottomRight
                                )
                        );
                        state = new ScanState(column, merge);
                    }
                }

                // Throwing here leaves the whole method, not just this candidate.
                if (state == null) {
                    // 此处表示识别异常
                    throw NotFoundException.getNotFoundInstance();
                }

                // 若调整后的边界在纵向上超出原边界，则按新边界再扫描一次
                BoundingBox box0 = (BoundingBox) state.box;
                // The rescan happens only on the first pass and only when the new box starts above
                // minY or ends below maxY of the current one; otherwise the box just scanned
                // becomes the state's box.
                if (k == 0 && box0 != null && (box0.minY < box.minY || box0.maxY > box.maxY)) {
                    box = box0;
                    continue;
                }
                state.box = box;
                break;

            }

            // 从行指示列一侧开始逐列扫描
            final int barcodeColumnCount = state.columns + 1;
            // Slots 0 and barcodeColumnCount hold the left and right indicator columns, and slots
            // 1 to state.columns the data columns; e.g. 3 data columns use slots 0 to 4.
            BinaryImage[] columnBins = (BinaryImage[]) state.columnBins;

            columnBins[0] = leftColumn;
            columnBins[barcodeColumnCount] = rightColumn;

            // Scanning moves away from a found indicator, left to right when the left one exists
            // and right to left otherwise, so each column can start from its already scanned
            // neighbour.
            boolean pushLeft = leftColumn != null;
            for (int i0 = 1; i0 <= barcodeColumnCount; i0++) {
                // Example with barcodeColumnCount 4 and no left indicator: i0 = 1..4 gives i1 = 3,
                // 2, 1, 0; slots that are already filled, such as a found indicator, are skipped.
                int i1 = pushLeft ? i0 : (barcodeColumnCount - i0);
                BinaryImage bin = columnBins[i1];
                if (bin != null) {
                    continue;
                }

                // An unfound indicator slot gets an empty indicator column for its side, and every
                // other slot gets a plain column over the current box.
                if (i1 == 0 || i1 == barcodeColumnCount) {
                    bin = new CenterColumn(box, i1 == 0);
                } else {
                    bin = new BinaryImage(box);
                }
                columnBins[i1] = bin;
                // j holds the last search start that found a cell in this column and resets to -1
                // for each new column.
                for (int y = box.minY, j = -1; y <= box.maxY; y++) {
                    int step = pushLeft ? 1 : -1;
                    int searchFrom;
                    GridCell column = null;

                    // 尝试从相邻列获取识别参考点
                    int lastHandledColumn = i1 - step;

                    // 1. 根据已识别的上一邻边
                    if (lastHandledColumn >= 0 && lastHandledColumn <= barcodeColumnCount) {
                        // First choice is the neighbour column's cell for this y; startRow and
                        // rows serve as the cell's left and right x edges, since their difference
                        // is used as the cell width below.
                        BinaryImage lastBin = columnBins[lastHandledColumn];
                        column = ((GridCell[]) lastBin.cells)[lastBin.indexOf(y)];
                    }

                    found:
                    {
                        if (column != null) {
                            // The search continues from the neighbour's far edge in the scan
                            // direction: its right edge when moving right, its left edge when
                            // moving left.
                            searchFrom = pushLeft ? column.rows : column.startRow;
                        } else {

                            // 2. 根据当前存在的列
                            column = columnBins[i1].cellAt(y);
                            // Second choice is a cell this column already returns for y; moving
                            // right, the search starts at its left edge, and moving left at its
                            // right edge.
                            if (column != null) {
                                searchFrom = pushLeft ? column.startRow : column.rows;
                            } else {

                                // 3. 根据附近所有已识别的列
                                if (lastHandledColumn >= 0 && lastHandledColumn <= barcodeColumnCount) {
                                    // Third choice is the neighbour's cellAt(y), then the first
                                    // cell of any row in columns further back; with no cell
                                    // anywhere behind, the box's minX or maxX is used.
                                    column = columnBins[lastHandledColumn].cellAt(y);
                                }
                                if (column == null) {
                                    int a = i1;
                                    int skipped = 0;
                                    while (true) {
                                        a -= step;
                                        if (a < 0 || a > barcodeColumnCount) {
                                            break;
                                        }
                                        for (GridCell cell : (GridCell[]) columnBins[a].cells) {
                                            if (cell != null) {
                                                int from = cell.startRow;
                                                int to = cell.rows;
                                                // Extrapolates by one cell width per skipped column;
                                                // e.g. moving right, a cell at x 100..117 found two
                                                // columns back (skipped 1) gives 17*1 + 117 = 134.
                                                searchFrom = (to - from) * (step * skipped) + (pushLeft ? to : from);
                                                break found;
                                            }
                                        }
                                        skipped++;
                                    }
                                    // 从BoundingBox边界识别
                                    searchFrom = pushLeft ? ((BoundingBox) state.box).minX : ((BoundingBox) state.box).maxX;
                                } else {
                                    searchFrom = pushLeft ? column.rows : column.startRow;
                                }
                            }
                        }
                    }
                    // An out-of-range start falls back to the last start that worked in this
                    // column; if none has worked yet, the row is skipped.
                    if (searchFrom < 0 || searchFrom > box.maxX) {
                        if (j != -1) {
                            searchFrom = j;
                        } else {
                            continue;
                        }
                    }
                    // Searches the box's width at row y starting from searchFrom; a found cell is
                    // stored in this column's slot for y.
                    column = Pdf417Scanner.findGridCell(matrix, box.minX, box.maxX, pushLeft, searchFrom, y, minColumnWidth, maxColumnWidth);
                    if (column != null) {
                        ((GridCell[]) bin.cells)[bin.indexOf(y)] = column;
                        // Every found cell widens the accepted width range, so later rows and
                        // columns accept any width seen so far.
                        int span = column.rows - column.startRow;
                        minColumnWidth = Math.min(minColumnWidth, span);
                        maxColumnWidth = Math.max(maxColumnWidth, span);
                        j = searchFrom;
                    }
                }
            }

            // 将所有捕获的条码格数据根据相似度进行数值修正和纠正不平衡的边界
            GridCell startCell = (GridCell) state.startCell;
            // The chosen indicator cell supplies the row count through score and the
            // error-correction level through rows, as used below.
            int columnCount = state.columns;
            int rowCount = startCell.score;
            // One value holder per row and per slot, indicator slots included, so a matrix column
            // index equals its columnBins index.
            BarcodeValue[][] barcodeMatrix = (BarcodeValue[][]) Array.newInstance(BarcodeValue.class, rowCount, columnCount + 2);
            for (BarcodeValue[] matrixRow : barcodeMatrix) {
                for (int col = 0; col < matrixRow.length; col++) {
                    matrixRow[col] = new BarcodeValue();
                }
            }
            state.adjustIndicatorRows(columnBins[0]);
            state.adjustIndicatorRows(columnBins[barcodeColumnCount]);

            // 根据行指示列和相邻码格修正行号，直到不再改善
            int previousUnadjusted = 928;
            // Repeats the row-number repair until no mismatched cells remain or a pass fails to
            // lower their count; 928 only seeds that comparison so the first pass can continue.
            while (true) {
                BinaryImage leftIndicator = columnBins[0];
                BinaryImage rightIndicator = columnBins[barcodeColumnCount];
                // Where both indicators give the same row number at an index, every data cell at
                // that index is assigned that number, and a cell whose group does not fit it is
                // dropped from its column.
                if (leftIndicator != null && rightIndicator != null) {
                    GridCell[] leftCells = (GridCell[]) leftIndicator.cells;
                    for (int row = 0; row < leftCells.length; row++) {
                        GridCell leftCell = leftCells[row];
                        if (leftCell != null) {
                            GridCell rightCell = ((GridCell[]) rightIndicator.cells)[row];
                            if (rightCell != null && leftCell.score == rightCell.score) {
                                for (int col = 1; col <= columnCount; col++) {
                                    GridCell cell = ((GridCell[]) columnBins[col].cells)[row];
                                    if (cell != null && !cell.matchesGroup(cell.score = leftCells[row].score)) {
                                        ((GridCell[]) columnBins[col].cells)[row] = null;
                                    }
                                }
                            }
                        }
                    }
                }

                int leftUnadjusted = 0;
                if (leftIndicator != null) {
                    GridCell[] indicatorCells = (GridCell[]) leftIndicator.cells;
                    for (int row = 0; row < indicatorCells.length; row++) {
                        GridCell indicatorCell = indicatorCells[row];
                        if (indicatorCell != null) {
                            int rowNumber = indicatorCell.score;
                            int invalid = 0;
                            // Walks from the left indicator across the data columns, giving a
                            // mismatched cell the indicator's row number when its group fits it;
                            // two misfits in a row end the walk, and each cell still mismatched
                            // counts as unadjusted.
                            for (int col = 1; col < barcodeColumnCount && invalid < 2; col++) {
                                GridCell cell = ((GridCell[]) columnBins[col].cells)[row];
                                if (cell != null) {
                                    if (!cell.matchesGroup(cell.score)) {
                                        if (cell.matchesGroup(rowNumber)) {
                                            cell.score = rowNumber;
                                            invalid = 0;
                                        } else {
                                            invalid++;
                                        }
                                    }
                                    if (!cell.matchesGroup(cell.score)) {
                                        leftUnadjusted++;
                                    }
                                }
                            }
                        }
                    }
                }

                int rightUnadjusted = 0;
                if (rightIndicator != null) {
                    GridCell[] indicatorCells = (GridCell[]) rightIndicator.cells;
                    for (int row = 0; row < indicatorCells.length; row++) {
                        GridCell indicatorCell = indicatorCells[row];
                        if (indicatorCell != null) {
                            int rowNumber = indicatorCell.score;
                            int invalid = 0;
                            // The mirror walk starts at the right indicator's own slot and goes
                            // down to column 1.
                            for (int col = barcodeColumnCount; col > 0 && invalid < 2; col--) {
                                GridCell cell = ((GridCell[]) columnBins[col].cells)[row];
                                if (cell != null) {
                                    if (!cell.matchesGroup(cell.score)) {
                                        if (cell.matchesGroup(rowNumber)) {
                                            cell.score = rowNumber;
                                            invalid = 0;
                                        } else {
                                            invalid++;
                                        }
                                    }
                                    if (!cell.matchesGroup(cell.score)) {
                                        rightUnadjusted++;
                                    }
                                }
                            }
                        }
                    }
                }

                int unadjusted = leftUnadjusted + rightUnadjusted;
                if (unadjusted != 0) {
                    // Each data cell that is still mismatched takes the row number of the first
                    // consistent neighbour that has the same group.
                    for (int col = 1; col < barcodeColumnCount; col++) {
                        GridCell[] cells = (GridCell[]) columnBins[col].cells;
                        for (int row = 0; row < cells.length; row++) {
                            GridCell cell = cells[row];
                            if (cell != null && !cell.matchesGroup(cell.score)) {
                                GridCell[] previousCells = (GridCell[]) columnBins[col - 1].cells;
                                BinaryImage nextBin = columnBins[col + 1];
                                // When the next slot is empty, the previous column stands in for
                                // it.
                                GridCell[] nextCells = nextBin != null ? (GridCell[]) nextBin.cells : previousCells;
                                // Neighbour slots in priority order: 0 and 1 are the same column
                                // one index up and down, 2 and 3 left and right at the same index,
                                // 4 to 7 left and right one index off, 8 and 9 the same column two
                                // off, and 10 to 13 left and right two off; out-of-range slots
                                // stay null.
                                GridCell[] neighbors = new GridCell[14];
                                neighbors[2] = previousCells[row];
                                neighbors[3] = nextCells[row];
                                if (row > 0) {
                                    neighbors[0] = cells[row - 1];
                                    neighbors[4] = previousCells[row - 1];
                                    neighbors[5] = nextCells[row - 1];
                                }
                                if (row > 1) {
                                    neighbors[8] = cells[row - 2];
                                    neighbors[10] = previousCells[row - 2];
                                    neighbors[11] = nextCells[row - 2];
                                }
                                if (row < cells.length - 1) {
                                    neighbors[1] = cells[row + 1];
                                    neighbors[6] = previousCells[row + 1];
                                    neighbors[7] = nextCells[row + 1];
                                }
                                if (row < cells.length - 2) {
                                    neighbors[9] = cells[row + 2];
                                    neighbors[12] = previousCells[row + 2];
                                    neighbors[13] = nextCells[row + 2];
                                }
                                for (GridCell neighbor : neighbors) {
                                    if (neighbor != null && neighbor.matchesGroup(neighbor.score)
                                            && neighbor.group == cell.group) {
                                        cell.score = neighbor.score;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // The loop stops at zero or when the count does not drop; e.g. counts 6, 4, 4 end
                // the loop after the third pass.
                if (unadjusted <= 0 || unadjusted >= previousUnadjusted) {
                    break;
                }
                previousUnadjusted = unadjusted;
            }

            int columnIndex = 0;
            for (BinaryImage columnBin : columnBins) {
                if (columnBin != null) {
                    for (GridCell cell : (GridCell[]) columnBin.cells) {
                        if (cell != null) {
                            int rowNumber = cell.score;
                            if (rowNumber >= 0 && rowNumber < barcodeMatrix.length) {
                                // Each cell's span is recorded at its row number and slot, and row
                                // numbers outside 0..rowCount-1 are ignored.
                                barcodeMatrix[rowNumber][columnIndex].setValue(cell.span);
                            }
                        }
                    }
                }
                columnIndex++;
            }

            // 提取码字
            BarcodeValue barcodeValue = barcodeMatrix[0][1];
            // Row 0, column 1 holds the first data codeword, which PDF417 uses to give the number
            // of data codewords.
            int[] ints = barcodeValue.getValues();
            int codewordCount = columnCount * rowCount;
            int ecLevel = startCell.rows;
            // The number of error-correction codewords is 2 << ecLevel; e.g. 3 columns, 10 rows
            // and level 2 give 30 - 8 = 22.
            int dataCodewordCount = codewordCount - (2 << ecLevel);
            // With no reading, the computed count is recorded if it lies in 1..928, and otherwise
            // the symbol is rejected; a reading that differs from it also gets the computed count
            // recorded.
            if (ints.length == 0) {
                if (dataCodewordCount < 1 || dataCodewordCount > 928) {
                    throw NotFoundException.getNotFoundInstance();
                }
                barcodeMatrix[0][1].setValue(dataCodewordCount);
            } else if (ints[0] != dataCodewordCount) {
                barcodeMatrix[0][1].setValue(dataCodewordCount);
            }


            // find 码字/坏码

            List<Integer> erasures = new ArrayList<>();
            // Codewords are laid out row by row, so index = row * columnCount + column; e.g. row
            // 2, column 1 with 3 columns is index 7.
            int[] codewords = new int[codewordCount];
            List<int[]> ambiguousIndexValues = new ArrayList<>();
            List<Integer> ambiguousIndexCount = new ArrayList<>();

            for (int row = 0; row < rowCount; row++) {
                for (int column = 0; column < columnCount; column++) {

                    int[] values = barcodeMatrix[row][column + 1].getValues();
                    // A slot with no value becomes an erasure, one value is taken as is, and
                    // several values are kept for the retry loop below.
                    int codewordIndex = row * columnCount + column;

                    // 标识错码
                    if (values.length == 0) {
                        erasures.add(codewordIndex);
                    } else if (values.length == 1) {
                        // 明确码字
                        codewords[codewordIndex] = values[0];
                    } else {
                        // 疑似码字
                        ambiguousIndexCount.add(codewordIndex);
                        ambiguousIndexValues.add(values);
                    }
                }
            }

            int[][] ambiguousIndexValues2 = new int[ambiguousIndexValues.size()][];
            for (int i = 0; i < ambiguousIndexValues2.length; i++) {
                ambiguousIndexValues2[i] = ambiguousIndexValues.get(i);
            }

            int[] erasureArray = PDF417Common.toIntArray(erasures);
            int[] ambiguousIndices = PDF417Common.toIntArray(ambiguousIndexCount);

            int ambiguousIndexLength = ambiguousIndices.length;
            int[] ambiguousIndexCount2 = new int[ambiguousIndexLength];
            // At most 100 decoding attempts are made over combinations of ambiguous readings, and
            // running out throws ChecksumException.
            int i = 100;
            while (i-- > 0) {

                // 分类码字，解码阶段出现异常则有可能是因为分类的码字不对，逐个遍历可能性后再试
                for (int a = 0; a < ambiguousIndexLength; a++) {
                    // ambiguousIndexCount2 works as a counter whose digit a selects one candidate
                    // value for ambiguous position a.
                    codewords[ambiguousIndices[a]] = ambiguousIndexValues2[a][ambiguousIndexCount2[a]];
                }
                Payload2 pr;
                try {
                    pr = Pdf417Scanner.decodeCodewords(codewords, erasureArray, ecLevel);
                } catch (ChecksumException ignored) {

                    if (ambiguousIndexLength == 0) {
                        throw ChecksumException.getChecksumInstance();
                    }
                    // On a checksum failure the counter advances like an odometer, lowest position
                    // first; e.g. two positions with 2 and 3 values go [0,0], [1,0], [0,1], [1,1],
                    // [0,2], [1,2], and then all digits wrap and ChecksumException is thrown.
                    for (int a = 0; a < ambiguousIndexLength; a++) {
                        if (ambiguousIndexCount2[a] < ambiguousIndexValues2[a].length - 1) {
                            ambiguousIndexCount2[a]++;
                            break;
                        } else {
                            ambiguousIndexCount2[a] = 0;
                            if (a == ambiguousIndexLength - 1) {
                                throw ChecksumException.getChecksumInstance();
                            }
                        }
                    }
                    continue;

                }

                // The raw-bytes argument is null, and the result points are this candidate's eight
                // points.
                PrintJob r = new PrintJob(
                        pr.label,
                        null,
                        points,
                        BarcodeFormat.PDF_417
                );
                r.setAttribute(ResultMetadataType.ERROR_CORRECTION_LEVEL, pr.extra);
                PDF417ResultMetadata metadata = (PDF417ResultMetadata) pr.cache;
                if (metadata != null) {
                    r.setAttribute(ResultMetadataType.PDF417_EXTRA_METADATA, metadata);
                }
                results.add(r);
                // Success moves straight on to the next candidate.
                continue candidateLoop;

            }

            throw ChecksumException.getChecksumInstance();

        }

        // Only the first collected result is returned; NotFoundException follows when none was
        // collected, e.g. when no candidate was found even after rotation.
        PrintJob[] resultArray = results.toArray(new PrintJob[results.size()]);
        if (resultArray != null && resultArray.length != 0) {
            PrintJob result = resultArray[0];
            if (result != null) {
                return result;
            }
        }

        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Casting to the type variable T, which is erased at runtime, lets a checked exception leave
     * decode without a throws clause or wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Horizontal distance truncated to int, or 0 when either point is null.
     */
    public static int xDistance(ResultPoint a, ResultPoint b) {
        return (a != null && b != null) ? (int) Math.abs(a.getX() - b.getX()) : 0;
    }

    /**
     * Same distance, but Integer.MAX_VALUE when either point is null.
     */
    public static int xDistanceOrMax(ResultPoint a, ResultPoint b) {
        return (a != null && b != null) ? (int) Math.abs(a.getX() - b.getX()) : Integer.MAX_VALUE;
    }

}

package app.print;

/**
 * A Data Matrix symbol size (zxing's SymbolInfo): data and error codewords, the size and number of
 * its data regions, and how the codewords split into Reed-Solomon blocks. lookup gives the first
 * size, smallest first, that holds a message.
 */
public class SymbolLayoutSpec {
    private static final SymbolLayoutSpec[] SYMBOLS = {
        new SymbolLayoutSpec(false, 3, 5, 8, 8, 1, 3, 5),
        new SymbolLayoutSpec(false, 5, 7, 10, 10, 1, 5, 7),
        new SymbolLayoutSpec(true, 5, 7, 16, 6, 1, 5, 7),
        new SymbolLayoutSpec(false, 8, 10, 12, 12, 1, 8, 10),
        new SymbolLayoutSpec(true, 10, 11, 14, 6, 2, 10, 11),
        new SymbolLayoutSpec(false, 12, 12, 14, 14, 1, 12, 12),
        new SymbolLayoutSpec(true, 16, 14, 24, 10, 1, 16, 14),
        new SymbolLayoutSpec(false, 18, 14, 16, 16, 1, 18, 14),
        new SymbolLayoutSpec(false, 22, 18, 18, 18, 1, 22, 18),
        new SymbolLayoutSpec(true, 22, 18, 16, 10, 2, 22, 18),
        new SymbolLayoutSpec(false, 30, 20, 20, 20, 1, 30, 20),
        new SymbolLayoutSpec(true, 32, 24, 16, 14, 2, 32, 24),
        new SymbolLayoutSpec(false, 36, 24, 22, 22, 1, 36, 24),
        new SymbolLayoutSpec(false, 44, 28, 24, 24, 1, 44, 28),
        new SymbolLayoutSpec(true, 49, 28, 22, 14, 2, 49, 28),
        new SymbolLayoutSpec(false, 62, 36, 14, 14, 4, 62, 36),
        new SymbolLayoutSpec(false, 86, 42, 16, 16, 4, 86, 42),
        new SymbolLayoutSpec(false, 114, 48, 18, 18, 4, 114, 48),
        new SymbolLayoutSpec(false, 144, 56, 20, 20, 4, 144, 56),
        new SymbolLayoutSpec(false, 174, 68, 22, 22, 4, 174, 68),
        new SymbolLayoutSpec(false, 204, 84, 24, 24, 4, 102, 42),
        new SymbolLayoutSpec(false, 280, 112, 14, 14, 16, 140, 56),
        new SymbolLayoutSpec(false, 368, 144, 16, 16, 16, 92, 36),
        new SymbolLayoutSpec(false, 456, 192, 18, 18, 16, 114, 48),
        new SymbolLayoutSpec(false, 576, 224, 20, 20, 16, 144, 56),
        new SymbolLayoutSpec(false, 696, 272, 22, 22, 16, 174, 68),
        new SymbolLayoutSpec(false, 816, 336, 24, 24, 16, 136, 56),
        new SymbolLayoutSpec(false, 1050, 408, 18, 18, 36, 175, 68),
        new SymbolLayoutSpec(false, 1304, 496, 20, 20, 36, 163, 62),
        // 144x144: ten blocks, the last two one data codeword shorter.
        new ItemLayoutSpec(false, 1558, 620, 22, 22, 36, -1, 62),
    };

    public final boolean rectangular;
    public final int dataCapacity;
    public final int errorCodewords;
    public final int matrixWidth;
    public final int matrixHeight;
    public final int dataRegions;
    public final int blockData;
    public final int blockError;

    public SymbolLayoutSpec(boolean rectangular, int dataCapacity, int errorCodewords, int matrixWidth,
                            int matrixHeight, int dataRegions, int blockData, int blockError) {
        this.rectangular = rectangular;
        this.dataCapacity = dataCapacity;
        this.errorCodewords = errorCodewords;
        this.matrixWidth = matrixWidth;
        this.matrixHeight = matrixHeight;
        this.dataRegions = dataRegions;
        this.blockData = blockData;
        this.blockError = blockError;
    }

    /**
     * The number of Reed-Solomon blocks the codewords are interleaved into.
     */
    public int getColumnCount() {
        return dataCapacity / blockData;
    }

    /**
     * The data codewords of block index; the blocks of a size are all alike but for 144x144.
     */
    public int getWidthForColumn(int index) {
        return blockData;
    }

    /**
     * The first size that holds dataCodewords and has the shape asked for: FORCE_SQUARE passes
     * over rectangles, FORCE_RECTANGLE over squares.
     */
    public static SymbolLayoutSpec lookup(int dataCodewords, ForceMode shape) {
        for (SymbolLayoutSpec symbol : SYMBOLS) {
            if (shape == ForceMode.FORCE_SQUARE && symbol.rectangular) {
                continue;
            }
            if (shape == ForceMode.FORCE_RECTANGLE && !symbol.rectangular) {
                continue;
            }
            if (dataCodewords <= symbol.dataCapacity) {
                return symbol;
            }
        }
        throw new IllegalArgumentException(
                "Can't find a symbol arrangement that matches the message. Data codewords: " + dataCodewords);
    }
}

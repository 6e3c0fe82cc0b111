package app.print;

/**
 * count Reed-Solomon blocks of a Data Matrix symbol, each with dataCodewords data codewords
 * (zxing's Version.ECB).
 */
public final class BlockSpec {
    public final int count;
    public final int dataCodewords;
    /**
     * Kind tag of the block; LayoutVersion's Data Matrix blocks are all of kind 3.
     */
    public final int kind;

    public BlockSpec(int count, int dataCodewords, int kind) {
        this.count = count;
        this.dataCodewords = dataCodewords;
        this.kind = kind;
    }
}

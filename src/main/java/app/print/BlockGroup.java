package app.print;

/**
 * The Reed-Solomon blocks of a Data Matrix symbol and the error codewords each of them carries
 * (zxing's Version.ECBlocks).
 */
public final class BlockGroup {
    /**
     * Error codewords of each block of the 144x144 symbol, the only size whose blocks come in two
     * lengths.
     */
    private static final int EC_CODEWORDS_144 = 62;

    public final int ecCodewords;
    public final BlockSpec[] blocks;

    public BlockGroup(int ecCodewords, BlockSpec blocks) {
        this.ecCodewords = ecCodewords;
        this.blocks = new BlockSpec[]{blocks};
    }

    /**
     * The 144x144 symbol's blocks: eight of 156 data codewords and two of 155.
     */
    public BlockGroup(BlockSpec first, BlockSpec second) {
        this.ecCodewords = EC_CODEWORDS_144;
        this.blocks = new BlockSpec[]{first, second};
    }
}

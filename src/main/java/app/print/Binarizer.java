package app.print;

/**
 * A method's code as LayoutCalculator reads it: its list of blocks.
 */
public final class Binarizer {
    public final BlockList blocks;

    public Binarizer(BlockList blocks) {
        if (blocks == null) {
            throw new NullPointerException("blocks == null");
        }
        this.blocks = blocks;
    }

    /**
     * A copy of source, over the same blocks.
     */
    public Binarizer(Binarizer source) {
        this(source.blocks);
    }
}

package app.print;

/**
 * The blocks of a method's code; {@link #regCount} is the number of registers they use, -1 until
 * counted.
 */
public final class BlockList extends ArrayBase<Block> {
    public int regCount;

    public BlockList(int size) {
        super(size);
        this.regCount = -1;
    }
}

package app.print;

/**
 * The instructions of a block, in order.
 */
public final class InsnList extends ArrayBase<Insn> {
    public InsnList(int size) {
        super(size);
    }
}

package app.print;

/**
 * A basic block: instructions that run in order, from the first to the last.
 */
public final class Block {
    public final InsnList insns;

    public Block(InsnList insns) {
        if (insns == null) {
            throw new NullPointerException("insns == null");
        }
        this.insns = insns;
    }
}

package app.print;

/**
 * An instruction: its opcode, its source position ({@link #result}: BranchInsn hands the position
 * on under this name) and the registers it reads. Visitors receive it through accept.
 */
public abstract class Insn {
    public final RopType opcode;
    public final Placeholder2 result;
    public final TypeList sources;

    public Insn(RopType opcode, Placeholder2 position, TypeList sources) {
        if (opcode == null) {
            throw new NullPointerException("opcode == null");
        }
        if (position == null) {
            throw new NullPointerException("position == null");
        }
        if (sources == null) {
            throw new NullPointerException("sources == null");
        }
        this.opcode = opcode;
        this.result = position;
        this.sources = sources;
    }

    /**
     * Calls the visitor's method for this instruction's kind.
     */
    public abstract void accept(PrintCallback2 visitor);
}

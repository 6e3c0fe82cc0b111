package app.print;

/**
 * An instruction that may write a register ({@link #resultReg}, null when it writes none), and
 * branches as its opcode does.
 */
public abstract class Instruction extends Insn {
    public final CacheSlot resultReg;
    public final int branchingness;

    public Instruction(RopType opcode, Placeholder2 position, CacheSlot result, TypeList sources) {
        super(opcode, position, sources);
        this.resultReg = result;
        this.branchingness = opcode.branchingness;
    }

    /**
     * The arguments as text; here the source registers.
     */
    public String describe() {
        return sources.toString();
    }

    /**
     * The text shown after the registers; here the arguments.
     */
    public String toHumanString() {
        return describe();
    }

    /**
     * The types of the exceptions caught: none, for an instruction that does not throw.
     */
    public Parcelable2 getCatches() {
        return PatternSet.EMPTY;
    }

    @Override
    public String toString() {
        String target = resultReg == null ? "" : " " + resultReg + " <-";
        return opcode.name + target + " " + toHumanString() + " " + result;
    }
}

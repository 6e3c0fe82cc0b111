package app.print;

/**
 * Instruction with a branch target.
 */
public final class BranchInsn extends BaseInsn {
    /** {@code non-null;} the branch target */
    public final Constant target;

    /**
     * Constructs an instance.
     *
     * @param opcode {@code non-null;} the opcode
     * @param position {@code non-null;} source position
     * @param sources {@code non-null;} sources array list
     * @param target {@code non-null;} the branch target
     */
    public BranchInsn(RopType opcode, Placeholder2 position,
                      TypeList sources, Constant target) {
        // The superclass constructor runs first, so its own checks apply before the null check on
        // target.
        super(opcode, position, sources);

        // The target is never null after construction, and later code relies on that.
        if (target == null) {
            throw new NullPointerException("target == null");
        }

        this.target = target;
    }

    /** {@inheritDoc} */
    @Override
    public final String describe() {
        if (target == null) {
            return "????";
        } else {
            return target.toHuman();
        }
    }

    /** {@inheritDoc} */
    @Override
    public final Insn withOpcode(RopType opcode) {
        return new BranchInsn(opcode, result, sources, target);
    }

    /** {@inheritDoc} */
    @Override
    public final Insn withSources(TypeList sources) {
        return new BranchInsn(opcode, result, sources, target);
    }

    /**
     * Gets the position of the target as a (signed) delta from this
     * instruction.
     *
     * @return the delta
     */
    public final int getDelta() {
        // The result is signed: a target at position 10 seen from position 4 gives 6, and a target
        // behind this instruction gives a negative delta.
        return target.position() - position();
    }

    /**
     * Returns whether this instance has been assigned an address and
     * an address of its target.
     *
     * @return true if both addresses have been assigned.
     */
    public final boolean isResolved() {
        // A negative address means none has been assigned yet, so both this instruction and its
        // target must hold an address of 0 or more.
        return (address >= 0) && (target.address >= 0);
    }

    /**
     * Returns an instance like this one, but with the given target and
     * the opposite branch condition.
     *
     * @param target {@code non-null;} target branch
     * @return {@code non-null;} the new instance
     */
    public final BranchInsn withTarget(Constant target) {
        RopType reverseOpcode;

        // Each listed code maps to the opposite comparison, keeping the same sources and taking
        // the new target. Any other code throws, so only conditional branches can be inverted.
        switch (opcode.code) {
            case 0x32: reverseOpcode = Rop.IF_NE; break;
            case 0x33: reverseOpcode = Rop.IF_EQ; break;
            case 0x34: reverseOpcode = Rop.IF_GE; break;
            case 0x35: reverseOpcode = Rop.IF_LT; break;
            case 0x36: reverseOpcode = Rop.IF_LE; break;
            case 0x37: reverseOpcode = Rop.IF_GT; break;
            case 0x38: reverseOpcode = Rop.IF_NEZ; break;
            case 0x39: reverseOpcode = Rop.IF_EQZ; break;
            case 0x3a: reverseOpcode = Rop.IF_GEZ; break;
            case 0x3b: reverseOpcode = Rop.IF_LTZ; break;
            case 0x3c: reverseOpcode = Rop.IF_LEZ; break;
            case 0x3d: reverseOpcode = Rop.IF_GTZ; break;
            default:
                throw new IllegalArgumentException("bogus opcode: " + opcode);
        }
        return new BranchInsn(reverseOpcode, result, sources, target);
    }
}

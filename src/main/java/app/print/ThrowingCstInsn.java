/*
 * Instruction node that carries a non-empty opcode check and a list of catch types. Construction
 * accepts only an opcode whose branchingness is 6 and a non-null catches list; describe prints
 * "catch" followed by each type's display string, and accept hands the node to the callback's
 * onVmEvent.
 */
package app.print;

public final class ThrowingCstInsn extends InstructionBase {
    public final Parcelable2 catches;

    public static String describeCatches(Parcelable2 parcelable2) {
        StringBuilder insn = new StringBuilder(100);
        insn.append("catch");
        // The count comes from the ArrayBase elements array, so catches must be that class or the
        // cast fails; an empty list describes as just "catch".
        int byteCount = ((ArrayBase) parcelable2).elements.length;
        for (int cstData = 0; cstData < byteCount; cstData++) {
            insn.append(" ");
            insn.append(parcelable2.getType(cstData).toDisplayString());
        }
        return insn.toString();
    }

    @Override
    public final Parcelable2 getCatches() {
        return this.catches;
    }

    @Override
    public final String describe() {
        return describeCatches(this.catches);
    }

    @Override
    public final void accept(PrintCallback2 callback) {
        callback.onVmEvent(this);
    }

    public ThrowingCstInsn(Instruction previousOffset, Placeholder2 position, TypeList levelHint, Parcelable2 catches) {
        super(previousOffset, position, null, levelHint);
        int opcode = previousOffset.branchingness;
        // Any branchingness other than 6 throws before catches is checked, so a bad opcode wins
        // over a null list.
        if (opcode != 6) {
            throw new IllegalArgumentException(
                    TextUtil.concat(opcode, "opcode with invalid branchingness: "));
        } else if (catches == null) {
            throw new NullPointerException("catches == null");
        } else {
            this.catches = catches;
        }
    }
}

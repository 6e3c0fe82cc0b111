/*
 * Encodes a branch instruction that has no registers as three 16-bit units: the opcode unit, then
 * the 32-bit branch delta as its low half followed by its high half. Display and short text come
 * from ArgChecks helpers.
 */
package app.print;

public final class IntCodec extends ArgChecks {
    public static final IntCodec INSTANCE = new IntCodec();

    @Override
    public final void writeValue(DumpWriter out, Instruction element) {
        int delta =  ( (BranchInsn) element).getDelta();

        out.writeShort(ArgChecks.opcodeUnit(element, 0));
        out.writeShort((short) delta);
        // Example: delta -2 writes 0xFFFE, then 0xFFFF; delta 0x12345 writes 0x2345, then 0x0001.
        out.writeShort((short) (delta >> 16));
    }

    @Override
    public final int getSize() {
        return 3;
    }

    @Override
    public final String toDisplayString(Instruction v) {
        return ArgChecks.branchString(v);
    }

    @Override
    public final String toShortString(Instruction v) {
        return ArgChecks.branchComment(v);
    }

    @Override
    public final boolean isCompatible(DalvikInstruction insn) {
        return insn instanceof BranchInsn && insn.registers.items.length == 0;
    }
}

package app.print;

import com.android.dx.util.Hex;

/**
 * Paper size arithmetic of the print screens. For the dx copies it is also the base of an
 * instruction format (IntCodec): how an instruction is written and shown.
 */
public abstract class ArgChecks {

    protected ArgChecks() {
    }

    /**
     * Width and height in mm to pixels at dpi (180 when the printer reports none); a height of 0
     * (roll paper) stays 0.
     */
    public static int[] toPixelSize(int widthMm, int heightMm, int dpi) {
        int density = dpi > 0 ? dpi : 180;
        return new int[]{(int) (widthMm * density / 25.4f), (int) (heightMm * density / 25.4f)};
    }

    /**
     * Writes the instruction's code units to out.
     */
    public abstract void writeValue(DumpWriter out, Instruction insn);

    /**
     * The number of 16-bit code units an instruction of this format takes.
     */
    public abstract int getSize();

    /**
     * The instruction's arguments as text.
     */
    public abstract String toDisplayString(Instruction insn);

    /**
     * The comment shown beside the instruction.
     */
    public abstract String toShortString(Instruction insn);

    /**
     * Whether insn can be written in this format.
     */
    public abstract boolean isCompatible(DalvikInstruction insn);

    /**
     * The first code unit: the opcode in the low byte, arg (0 to 255) in the high byte.
     */
    public static short opcodeUnit(Instruction insn, int arg) {
        if ((arg & 0xff) != arg) {
            throw new IllegalArgumentException("arg out of range 0..255");
        }
        int opcode = insn.opcode.code;
        if ((opcode & 0xff) != opcode) {
            throw new IllegalArgumentException("opcode out of range 0..255");
        }
        return (short) (opcode | (arg << 8));
    }

    /**
     * A branch's target address in hex: 4 digits, or 8 when it needs them.
     */
    public static String branchString(Instruction insn) {
        int address = ((BranchInsn) insn).target.position();
        return address == (char) address ? Hex.u2(address) : Hex.u4(address);
    }

    /**
     * A branch's signed distance to its target in hex, e.g. "+0006".
     */
    public static String branchComment(Instruction insn) {
        int delta = ((BranchInsn) insn).getDelta();
        return delta == (short) delta ? Hex.s2(delta) : Hex.s4(delta);
    }
}

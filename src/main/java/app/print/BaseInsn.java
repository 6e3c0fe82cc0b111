package app.print;

/**
 * A Dalvik instruction that can be remade with another opcode or other source registers.
 */
public abstract class BaseInsn extends DalvikInstruction {
    public BaseInsn(RopType opcode, Placeholder2 position, TypeList sources) {
        super(opcode, position, sources);
    }

    public abstract Insn withOpcode(RopType opcode);

    public abstract Insn withSources(TypeList sources);
}

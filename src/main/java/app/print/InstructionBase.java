package app.print;

/**
 * An instruction that throws, built with the opcode of another instruction ({@code like}); it
 * names the exceptions it catches.
 */
public abstract class InstructionBase extends Instruction {
    public InstructionBase(Instruction like, Placeholder2 position, CacheSlot result, TypeList sources) {
        super(like.opcode, position, result, sources);
    }

    @Override
    public abstract Parcelable2 getCatches();
}

package app.print;

/**
 * An instruction of the kind that visitors receive through onStateEvent.
 */
public final class StateEvent extends Instruction {
    public StateEvent(RopType opcode, Placeholder2 position, CacheSlot result, TypeList sources) {
        super(opcode, position, result, sources);
    }

    @Override
    public void accept(PrintCallback2 visitor) {
        visitor.onStateEvent(this);
    }
}

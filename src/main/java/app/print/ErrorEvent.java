package app.print;

/**
 * An instruction of the kind that visitors receive through onErrorEvent.
 */
public final class ErrorEvent extends Instruction {
    public ErrorEvent(RopType opcode, Placeholder2 position, CacheSlot result, TypeList sources) {
        super(opcode, position, result, sources);
    }

    @Override
    public void accept(PrintCallback2 visitor) {
        visitor.onErrorEvent(this);
    }
}

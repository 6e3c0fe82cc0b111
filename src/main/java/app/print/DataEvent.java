package app.print;

/**
 * A plain instruction: no constant, no catch list. Visitors receive it through onDataEvent.
 */
public class DataEvent extends Instruction {
    public DataEvent(RopType opcode, Placeholder2 position, CacheSlot result, TypeList sources) {
        super(opcode, position, result, sources);
    }

    @Override
    public void accept(PrintCallback2 visitor) {
        visitor.onDataEvent(this);
    }
}

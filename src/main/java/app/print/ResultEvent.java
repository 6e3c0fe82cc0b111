package app.print;

/**
 * A plain instruction with a constant and no catch list, e.g. a parameter move (the constant is
 * the parameter's number). Visitors receive it through onResultEvent.
 */
public final class ResultEvent extends ConstantInsn {
    public ResultEvent(RopType opcode, Placeholder2 position, CacheSlot result, TypeList sources,
                       SortableItem2 constant) {
        super(opcode, position, result, sources, constant);
    }

    @Override
    public void accept(PrintCallback2 visitor) {
        visitor.onResultEvent(this);
    }
}

/*
 * Instruction that carries a constant; the constant must be non-null and supplies the
 * instruction's human-readable form.
 */
package app.print;

public abstract class ConstantInsn extends Instruction {
    public final SortableItem2 constant;

    public ConstantInsn(RopType operation, Placeholder2 placeholder2, CacheSlot cacheSlot, TypeList typeList, SortableItem2 sortableItem2) {
        super(operation, placeholder2, cacheSlot, typeList);
        if (sortableItem2 == null) {
            throw new NullPointerException("cst == null");
        }
        this.constant = sortableItem2;
    }

    @Override
    public String toHumanString() {
        // The human form comes from the constant alone, with no operation or operands.
        return this.constant.toHuman();
    }
}

/*
 * Instruction that holds a constant and a required catch list, and is accepted only for opcodes
 * whose branchingness is 6. It reports its catches, dispatches itself to a visitor and renders a
 * readable form.
 */
package app.print;

public final class CatchingInsn extends ConstantInsn{
    public final Parcelable2 catches;

    public CatchingInsn(RopType opcode, Placeholder2 position, TypeList sources, Parcelable2 catches, SortableItem2 cst) {
        super(opcode, position, null, sources, cst);
        // Any branchingness other than 6 is rejected with its value in the message. A null catch
        // list throws before the field is set.
        switch (opcode.branchingness) {
            case 6:
                if (catches == null) {
                    throw new NullPointerException("catches == null");
                }
                this.catches = catches;
                return;
            default:
                throw new IllegalArgumentException(TextUtil.concatWithInt(opcode.branchingness, "opcode with invalid branchingness: "));
        }
    }

    @Override
    public final void accept(PrintCallback2 visitor) {
        visitor.visitCatchingInsn(this);
    }

    @Override
    public final Parcelable2 getCatches() {
        return this.catches;
    }

    @Override
    public final String toHumanString() {
        Sortable cst = this.constant;
        StringBuilder sb = new StringBuilder();
        String typeName = cst.typeName();
        // For a StringData constant the string value replaces the type name. The text then reads
        // as the value, a space, and the described catches.
        if(cst instanceof StringData){
            typeName = ((StringData)cst).getValue();
        }
        sb.append(typeName);
        sb.append(" ");
        sb.append(ThrowingCstInsn.describeCatches(this.catches));
        return sb.toString();
    }
}

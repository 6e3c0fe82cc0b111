package app.print;

/**
 * Checks that a method's parameters already sit at the top of its registers: a parameter move
 * (opcode {@link #MOVE_PARAM}, the constant being the parameter's number n) must write register
 * regCount - paramSize + n. The first move that writes elsewhere clears {@code inlined[0]}.
 */
public final class InlineChecker implements PrintCallback2 {
    public static final int MOVE_PARAM = 3;

    public final boolean[] inlined;
    public final int regCount;
    public final int paramSize;

    public InlineChecker(boolean[] inlined, int regCount, int paramSize) {
        this.inlined = inlined;
        this.regCount = regCount;
        this.paramSize = paramSize;
    }

    @Override
    public void onDataEvent(DataEvent dataEvent) {
        check(dataEvent);
    }

    @Override
    public void onErrorEvent(ErrorEvent errorEvent) {
        check(errorEvent);
    }

    @Override
    public void onStateEvent(StateEvent stateEvent) {
        check(stateEvent);
    }

    @Override
    public void onResultEvent(ResultEvent resultEvent) {
        check(resultEvent);
    }

    @Override
    public void visitCatchingInsn(CatchingInsn catchingInsn) {
        check(catchingInsn);
    }

    @Override
    public void onVmEvent(ThrowingCstInsn throwingCstInsn) {
        check(throwingCstInsn);
    }

    private void check(Instruction insn) {
        if (insn.opcode.code != MOVE_PARAM || !(insn instanceof ConstantInsn) || insn.resultReg == null) {
            return;
        }
        int param = ((IntValue) ((ConstantInsn) insn).constant).value;
        if (regCount - paramSize + param != insn.resultReg.index) {
            inlined[0] = false;
        }
    }
}

package app.print;

/**
 * Counts the registers that the visited instructions use: {@link #count} ends one past the
 * highest register any of them writes or reads, a long or double taking two.
 */
public final class RegisterCounter implements PrintCallback2 {
    public int count;

    @Override
    public void onDataEvent(DataEvent dataEvent) {
        visit(dataEvent);
    }

    @Override
    public void onErrorEvent(ErrorEvent errorEvent) {
        visit(errorEvent);
    }

    @Override
    public void onStateEvent(StateEvent stateEvent) {
        visit(stateEvent);
    }

    @Override
    public void onResultEvent(ResultEvent resultEvent) {
        visit(resultEvent);
    }

    @Override
    public void visitCatchingInsn(CatchingInsn catchingInsn) {
        visit(catchingInsn);
    }

    @Override
    public void onVmEvent(ThrowingCstInsn throwingCstInsn) {
        visit(throwingCstInsn);
    }

    private void visit(Instruction insn) {
        if (insn.resultReg != null) {
            take(insn.resultReg);
        }
        TypeList sources = insn.sources;
        for (int i = 0; i < sources.items.length; i++) {
            take((RegisterSpec) sources.get(i));
        }
    }

    private void take(RegisterSpec register) {
        int next = register.index + register.width();
        if (next > count) {
            count = next;
        }
    }
}

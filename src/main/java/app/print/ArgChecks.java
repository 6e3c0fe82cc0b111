package app.print;

import com.android.dx.util.Hex;

import kotlin.jvm.internal.Intrinsics;

/**
 * Paper size arithmetic of the print screens; also the thread-context and exception helpers of
 * the coroutine copies. For the dx copies it is also the base of an instruction format
 * (IntCodec): how an instruction is written and shown.
 */
public abstract class ArgChecks {

    protected ArgChecks() {
    }

    /**
     * Width and height in mm to pixels at dpi (180 when the printer reports none); a height of 0
     * (roll paper) stays 0.
     */
    public static int[] toPixelSize(int widthMm, int heightMm, int dpi) {
        int density = dpi > 0 ? dpi : 180;
        return new int[]{(int) (widthMm * density / 25.4f), (int) (heightMm * density / 25.4f)};
    }

    /**
     * The thread state of a context without thread elements: nothing to update or restore.
     */
    public static final Object NO_THREAD_ELEMENTS = new AdapterCallback("NO_THREAD_ELEMENTS", 29);

    /**
     * Reports an exception that no coroutine caught: to each installed handler, then to the
     * current thread's uncaught exception handler.
     */
    public static void handleException(Throwable exception, CoroutineContext context) {
        for (Object provider : ServiceProviders.providers) {
            try {
                ((ProvidedService) provider).handleException(context, exception);
            } catch (Throwable handlerException) {
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, handlerException);
            }
        }
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }

    /**
     * Counts the thread elements of context: 0 for none, the element itself when there is one,
     * else their number.
     */
    public static Object newCoroutineContext(CoroutineContext context) {
        Object count = context.fold(0, CombineFunction.COUNT_THREAD_ELEMENTS);
        Intrinsics.checkNotNull(count);
        return count;
    }

    /**
     * Installs the thread elements of context on the current thread and returns what
     * restoreThreadContext needs to put the old values back. countOrElement is the result of
     * newCoroutineContext, or null to count here.
     */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        Object count = countOrElement != null ? countOrElement : newCoroutineContext(context);
        if (count instanceof Integer) {
            int number = (Integer) count;
            if (number == 0) {
                return NO_THREAD_ELEMENTS;
            }
            return context.fold(new SlotHolder(number, context), CombineFunction.UPDATE_THREAD_STATE);
        }
        return ((ThreadStateElement) count).updateContext(context);
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        if (oldState == NO_THREAD_ELEMENTS) {
            return;
        }
        if (oldState instanceof SlotHolder) {
            // Restored in the reverse order of installation.
            SlotHolder state = (SlotHolder) oldState;
            for (int i = state.slots.length - 1; i >= 0; i--) {
                state.slots[i].restoreContext(context, state.values[i]);
            }
            return;
        }
        ThreadStateElement element = (ThreadStateElement) context.fold(null, CombineFunction.FIND_THREAD_ELEMENT);
        element.restoreContext(context, oldState);
    }

    /**
     * Runs block(value) with newContext's thread elements installed, without dispatching; block
     * resumes uCont through a frame that reports newContext.
     */
    public static Object withContext(final CoroutineContext newContext, Object value, Object countOrElement,
                                     BinaryOperation block, final Continuation uCont) {
        Object oldValue = updateThreadContext(newContext, countOrElement);
        try {
            Continuation frame = new Continuation() {
                @Override
                public CoroutineContext getContext() {
                    return newContext;
                }

                @Override
                public void resumeWith(Object result) {
                    uCont.resumeWith(result);
                }
            };
            return block.invoke(value, frame);
        } finally {
            restoreThreadContext(newContext, oldValue);
        }
    }

    /**
     * Writes the instruction's code units to out.
     */
    public abstract void writeValue(DumpWriter out, Instruction insn);

    /**
     * The number of 16-bit code units an instruction of this format takes.
     */
    public abstract int getSize();

    /**
     * The instruction's arguments as text.
     */
    public abstract String toDisplayString(Instruction insn);

    /**
     * The comment shown beside the instruction.
     */
    public abstract String toShortString(Instruction insn);

    /**
     * Whether insn can be written in this format.
     */
    public abstract boolean isCompatible(DalvikInstruction insn);

    /**
     * The first code unit: the opcode in the low byte, arg (0 to 255) in the high byte.
     */
    public static short opcodeUnit(Instruction insn, int arg) {
        if ((arg & 0xff) != arg) {
            throw new IllegalArgumentException("arg out of range 0..255");
        }
        int opcode = insn.opcode.code;
        if ((opcode & 0xff) != opcode) {
            throw new IllegalArgumentException("opcode out of range 0..255");
        }
        return (short) (opcode | (arg << 8));
    }

    /**
     * A branch's target address in hex: 4 digits, or 8 when it needs them.
     */
    public static String branchString(Instruction insn) {
        int address = ((BranchInsn) insn).target.position();
        return address == (char) address ? Hex.u2(address) : Hex.u4(address);
    }

    /**
     * A branch's signed distance to its target in hex, e.g. "+0006".
     */
    public static String branchComment(Instruction insn) {
        int delta = ((BranchInsn) insn).getDelta();
        return delta == (short) delta ? Hex.s2(delta) : Hex.s4(delta);
    }
}

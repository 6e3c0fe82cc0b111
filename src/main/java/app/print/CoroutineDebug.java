/*
 * Static setup that builds a synthetic stack frame named after ObjectAllocatorBase and resolves
 * two class names, each falling back to a fixed name if getCanonicalName throws.
 */
package app.print;

public abstract class CoroutineDebug {
    public static final int RECOVERY_FLAG;

    static {
        RECOVERY_FLAG = 0;
        // Builds the artificial coroutine frame and resolves the class names used for stack-trace recovery.
        Throwable exception = new Exception();
        String classSimpleName = ObjectAllocatorBase.class.getSimpleName();
        // Frame zero of a fresh exception supplies this initializer's file name and line number
        // for the synthetic frame.
        StackTraceElement element = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(classSimpleName), "_", element.getFileName(), element.getLineNumber());
        Object baseContinuationName;
        try {
            baseContinuationName = BaseContinuation.class.getCanonicalName();
        } catch (Throwable failure) {
            // The failure is wrapped as a result value instead of escaping, so class
            // initialization goes on and the check below picks the fallback name.
            baseContinuationName = ResultFailures.create(failure);
        }
        String baseContinuationClassName = (String) (ResultUtils.exceptionOrNull(baseContinuationName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : baseContinuationName);
        Object recoveryName;
        try {
            recoveryName = CoroutineDebug.class.getCanonicalName();
        } catch (Throwable failure) {
            recoveryName = ResultFailures.create(failure);
        }
        String recoveryClassName = (String) (ResultUtils.exceptionOrNull(recoveryName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : recoveryName);
    }
}

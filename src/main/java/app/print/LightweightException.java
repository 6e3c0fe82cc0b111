package app.print;

/**
 * 轻量异常, 不记录异常栈.
 */
public abstract class LightweightException extends Exception {

    /** 当junit测试在运行时，值为true。反之则值为false. */
    public static final boolean IN_TEST = System.getProperty("surefire.test.class.path") != null;
    /** 静态空数组 */
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    public LightweightException() {
    }

    public LightweightException(final Throwable cause) {
        super(cause);
    }

    /**
     * Throwable's constructors call this, so because it returns without filling anything in, no
     * instance captures the current stack.
     */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }

}

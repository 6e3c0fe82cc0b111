/*
 * Logs each uncaught exception through Timber, unwrapping it to its direct cause when one exists,
 * then hands the exception to the wrapped handler.
 */
package app.print;

import timber.log.Timber;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        Timber.Tree logger = Timber.asTree();
        // Only the logged throwable is unwrapped; the wrapped handler still receives the original
        // exception.
        Throwable cause = ex.getCause();
        logger.e(cause == null ? ex : cause);

        // A null default handler means the exception is only logged.
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, ex);
        }
    }
}

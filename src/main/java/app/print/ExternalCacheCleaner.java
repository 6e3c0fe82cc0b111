/*
 * Coroutine lambda run once per invocation. invoke pairs a fresh instance with the caller's
 * continuation and runs invokeSuspend at once, which finishes without suspending. The logger is
 * planted only when the application has an external cache directory.
 */
package app.print;

import java.io.File;

import timber.log.Timber;

// Registers a file logger that writes into the application's external cache directory.
public final class ExternalCacheCleaner extends LambdaContinuation implements BinaryOperation {
    public final FileLoggingApplication application;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExternalCacheCleaner(this.application, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance for the given continuation and starts its body with
        // Unit, so one instance is never reused across calls.
        return ((ExternalCacheCleaner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArgValues coroutineSupport = ArgValues.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before any work is done.
        ResultUtils2.throwOnFailure(obj);
        FileLoggingApplication fileLoggingApplication = this.application;
        File externalCacheDir = fileLoggingApplication.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable. In that case, no
        // logger is planted, but the coroutine still completes with Unit.
        if (externalCacheDir != null) {
            CacheFileLogger cacheFileLogger = new CacheFileLogger(externalCacheDir, fileLoggingApplication);
            Timber.plant(cacheFileLogger);
        }
        return UnitValue.INSTANCE;
    }

    public ExternalCacheCleaner(FileLoggingApplication fileLoggingApplication, Continuation continuation) {
        super(continuation);
        this.application = fileLoggingApplication;
    }
}

/*
 * Carries up to three objects and a kind code, so one Runnable type can run one of several calls
 * later. run casts target, argument and extra to the types the chosen call needs.
 */
package app.print;

import androidx.room.QueryInterceptorDatabase;
import androidx.work.WorkRequest;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.futures.SettableFuture;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public DispatchRunnable(
            Object target,
            Object argument,
            Object extra,
            int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Kind 0 calls Processor.c, and kinds 1 and 2 call the two QueryInterceptorDatabase
        // methods with a string and either an object array or a QueryBindings. Every other value,
        // including 3, takes the default branch; placing default before case 0 does not change
        // which case matches.
        switch (kind) {
            case 1:
                String str = (String) this.argument;
                Object[] objArr = (Object[]) this.extra;
                QueryInterceptorDatabase.J((QueryInterceptorDatabase) this.target, str, objArr);
                break;
            case 2:
                String str2 = (String) this.argument;
                QueryInterceptorDatabase.G((QueryInterceptorDatabase) this.target, str2, (QueryBindings) this.extra);
                break;
            default:
                SettableFuture settableFuture = (SettableFuture) this.target;
                WorkManagerImpl workManagerImpl = (WorkManagerImpl) this.argument;
                WorkRequest workSpec = (WorkRequest) this.extra;
                WorkerUpdater.b(settableFuture, workManagerImpl, workSpec);
                break;
            case 0:
                Processor.c((Processor) this.target, (WorkFuture) this.argument,
                        (WorkerWrapper) this.extra);
        }
    }
}

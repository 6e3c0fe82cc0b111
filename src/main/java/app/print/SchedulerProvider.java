package app.print;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers requests run on: io for the work, the main thread for the results.
 */
public final class SchedulerProvider {

    public static SchedulerProvider instance;

    public static synchronized SchedulerProvider getInstance() {
        if (instance == null) instance = new SchedulerProvider();
        return instance;
    }

    public Scheduler io() {
        return Schedulers.io();
    }

    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}

package app.print;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Subscribes on the provider's io scheduler and delivers on its ui scheduler.
 */
public final class SchedulerTransformer implements ObservableTransformer {

    public final SchedulerProvider provider;

    public SchedulerTransformer(SchedulerProvider provider) {
        this.provider = provider;
    }

    @Override
    public final ObservableSource apply(Observable upstream) {
        return upstream.subscribeOn(provider.io()).observeOn(provider.ui());
    }
}

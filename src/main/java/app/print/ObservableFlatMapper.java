/*
 * Function that flat-maps every emission of the given Observable through a new RetryErrorMapper
 * built with this object and 1.
 */
package app.print;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class ObservableFlatMapper implements Function {
    public int mode;

    @Override
    public final Object apply(Object upstream) {
        Observable obs = (Observable) upstream;
        return obs.flatMap(new RetryErrorMapper(this, 1));
    }
}

/*
 * Builds the static providers list once, at class initialisation, from a single ProvidedService
 * passed through WrappedSequence and ConstrainedSequence; a failure while creating it is rethrown
 * as ServiceConfigurationError, which fails class initialisation.
 */
package app.print;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceProviders {
    public static final List providers;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new ProvidedService[]{new ProvidedService()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        providers = SequenceUtilsKt.toList(new ConstrainedSequence(new WrappedSequence(iterator, 3)));
    }
}

package app.print;

import java.util.Random;

/**
 * Random numbers from one generator per thread, created on the thread's first use.
 */
public final class LegacyImpl extends RandomSource {
    private final ThreadLocal<Random> implStorage = ThreadLocal.withInitial(Random::new);

    @Override
    public Random random() {
        return implStorage.get();
    }
}

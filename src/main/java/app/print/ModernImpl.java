package app.print;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Random numbers from the platform's per-thread generator.
 */
public final class ModernImpl extends RandomSource {
    @Override
    public Random random() {
        return ThreadLocalRandom.current();
    }
}

package app.print;

import java.util.Random;

/**
 * Subclasses supply the generator. The superclass is always built with 0.
 */
public abstract class RandomSource extends PlatformSelector {
    /**
     * Returns a random number generator instance.
     */
    public abstract Random random();

    public RandomSource() {
        super(0);
    }
}

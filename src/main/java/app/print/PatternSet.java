/*
 * Fixed-length sequences of DataType values built on ArrayBase, with the common one-, two- and
 * three-element patterns kept as shared static constants. ofOne, ofTwo and ofThree each create a
 * set of exactly the needed length and fill its slots in argument order, so element 0 is always
 * the first argument. Every constant is created once when the class initializes, and each use of a
 * constant refers to that same object.
 */
package app.print;

public final class PatternSet extends ArrayBase implements Parcelable2 {

    /**
     * Zero-length set with no slots filled.
     */
    public static final PatternSet EMPTY = new PatternSet(0);

    /**
     * Single-element sets, one for each plain DataType; each is built on its own, so their
     * declaration order does not change their contents.
     */
    public static final PatternSet ONE_ALPHA = ofOne(DataType.ALPHA);

    public static final PatternSet ONE_BETA = ofOne(DataType.BETA);

    public static final PatternSet ONE_GAMMA = ofOne(DataType.GAMMA);

    public static final PatternSet ONE_DELTA = ofOne(DataType.DELTA);

    public static final PatternSet ONE_EPSILON = ofOne(DataType.EPSILON);

    public static final PatternSet ONE_ZETA = ofOne(DataType.ZETA);

    public static final PatternSet ONE_ETA = ofOne(DataType.ETA);

    /**
     * Two-element sets in which order matters, so PAIR_BETA_ALPHA holds BETA at index 0 and ALPHA
     * at index 1.
     */
    public static final PatternSet PAIR_ALPHA_ALPHA = ofTwo(DataType.ALPHA, DataType.ALPHA);

    public static final PatternSet PAIR_BETA_BETA = ofTwo(DataType.BETA, DataType.BETA);

    public static final PatternSet PAIR_GAMMA_GAMMA = ofTwo(DataType.GAMMA, DataType.GAMMA);

    public static final PatternSet PAIR_DELTA_DELTA = ofTwo(DataType.DELTA, DataType.DELTA);

    public static final PatternSet PAIR_EPSILON_EPSILON = ofTwo(DataType.EPSILON, DataType.EPSILON);

    /**
     * Pairs that end in EPSILON; only the first element varies.
     */
    public static final PatternSet PAIR_ALPHA_EPSILON = ofTwo(DataType.ALPHA, DataType.EPSILON);

    public static final PatternSet PAIR_BETA_EPSILON = ofTwo(DataType.BETA, DataType.EPSILON);

    public static final PatternSet PAIR_GAMMA_EPSILON = ofTwo(DataType.GAMMA, DataType.EPSILON);

    public static final PatternSet PAIR_DELTA_EPSILON = ofTwo(DataType.DELTA, DataType.EPSILON);

    public static final PatternSet PAIR_BETA_ALPHA = ofTwo(DataType.BETA, DataType.ALPHA);

    /**
     * Pairs of a group DataType followed by ALPHA in slot 1.
     */
    public static final PatternSet PAIR_ALPHA_GROUP_ALPHA = ofTwo(DataType.ALPHA_GROUP, DataType.ALPHA);

    public static final PatternSet PAIR_BETA_GROUP_ALPHA = ofTwo(DataType.BETA_GROUP, DataType.ALPHA);

    public static final PatternSet PAIR_GAMMA_GROUP_ALPHA = ofTwo(DataType.GAMMA_GROUP, DataType.ALPHA);

    public static final PatternSet PAIR_DELTA_GROUP_ALPHA = ofTwo(DataType.DELTA_GROUP, DataType.ALPHA);

    public static final PatternSet PAIR_EPSILON_GROUP_ALPHA = ofTwo(DataType.EPSILON_GROUP, DataType.ALPHA);
    public static final PatternSet PAIR_THETA_GROUP_ALPHA = ofTwo(DataType.THETA_GROUP, DataType.ALPHA);
    public static final PatternSet PAIR_IOTA_GROUP_ALPHA = ofTwo(DataType.IOTA_GROUP, DataType.ALPHA);
    public static final PatternSet PAIR_KAPPA_GROUP_ALPHA = ofTwo(DataType.KAPPA_GROUP, DataType.ALPHA);
    public static final PatternSet PAIR_LAMBDA_GROUP_ALPHA = ofTwo(DataType.LAMBDA_GROUP, DataType.ALPHA);
    /**
     * Three-element sets with ALPHA last and a group DataType in slot 1; here slot 0 is the plain
     * type that matches the group.
     */
    public static final PatternSet TRIPLE_ALPHA_ALPHA_GROUP_ALPHA = ofThree(DataType.ALPHA, DataType.ALPHA_GROUP, DataType.ALPHA);
    public static final PatternSet TRIPLE_BETA_BETA_GROUP_ALPHA = ofThree(DataType.BETA, DataType.BETA_GROUP, DataType.ALPHA);

    public static final PatternSet TRIPLE_GAMMA_GAMMA_GROUP_ALPHA = ofThree(DataType.GAMMA, DataType.GAMMA_GROUP, DataType.ALPHA);

    public static final PatternSet TRIPLE_DELTA_DELTA_GROUP_ALPHA = ofThree(DataType.DELTA, DataType.DELTA_GROUP, DataType.ALPHA);

    public static final PatternSet TRIPLE_EPSILON_EPSILON_GROUP_ALPHA = ofThree(DataType.EPSILON, DataType.EPSILON_GROUP, DataType.ALPHA);

    /**
     * For the THETA, IOTA, KAPPA and LAMBDA groups, slot 0 is ALPHA rather than a matching plain
     * type.
     */
    public static final PatternSet TRIPLE_ALPHA_THETA_GROUP_ALPHA = ofThree(DataType.ALPHA, DataType.THETA_GROUP, DataType.ALPHA);

    public static final PatternSet TRIPLE_ALPHA_IOTA_GROUP_ALPHA = ofThree(DataType.ALPHA, DataType.IOTA_GROUP, DataType.ALPHA);
    public static final PatternSet TRIPLE_ALPHA_KAPPA_GROUP_ALPHA = ofThree(DataType.ALPHA, DataType.KAPPA_GROUP, DataType.ALPHA);
    public static final PatternSet TRIPLE_ALPHA_LAMBDA_GROUP_ALPHA = ofThree(DataType.ALPHA, DataType.LAMBDA_GROUP, DataType.ALPHA);

    /**
     * The size goes to ArrayBase, and the factories below fill each slot afterward with set.
     */
    public PatternSet(int size) {
        super(size);
    }

    /**
     * Builds a one-slot set; for example, ofOne(DataType.GAMMA) yields [GAMMA].
     */
    public static PatternSet ofOne(DataType dataType) {
        PatternSet patternSet = new PatternSet(1);
        patternSet.set(0, dataType);
        return patternSet;
    }

    /**
     * Slot 0 takes the first argument and slot 1 the second, so ofTwo(BETA, ALPHA) yields [BETA,
     * ALPHA], the value of PAIR_BETA_ALPHA.
     */
    public static PatternSet ofTwo(DataType dataType, DataType dataType2) {
        PatternSet patternSet = new PatternSet(2);
        patternSet.set(0, dataType);
        patternSet.set(1, dataType2);
        return patternSet;
    }

    /**
     * Fills three slots in argument order; ofThree(ALPHA, THETA_GROUP, ALPHA) yields
     * TRIPLE_ALPHA_THETA_GROUP_ALPHA, with ALPHA at both ends.
     */
    public static PatternSet ofThree(DataType dataType, DataType dataType2, DataType dataType3) {
        PatternSet patternSet = new PatternSet(3);
        patternSet.set(0, dataType);
        patternSet.set(1, dataType2);
        patternSet.set(2, dataType3);
        return patternSet;
    }
}

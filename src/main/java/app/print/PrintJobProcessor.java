package app.print;

public abstract class PrintJobProcessor {
    /**
     * The int system property propertyName, or defaultValue when it is not set. The value must
     * lie between 1 and Integer.MAX_VALUE. defaultMask tells which bounds were left at those
     * defaults.
     */
    public static int systemProp(int defaultValue, int defaultMask, String propertyName) {
        String value;
        try {
            value = System.getProperty(propertyName);
        } catch (SecurityException e) {
            value = null;
        }
        if (value == null) {
            return defaultValue;
        }
        int parsed;
        try {
            parsed = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + propertyName + "' has unrecognized value '" + value + '\'');
        }
        if (parsed < 1) {
            throw new IllegalStateException("System property '" + propertyName + "' should be in range 1.." + Integer.MAX_VALUE + ", but is '" + parsed + '\'');
        }
        return parsed;
    }

    public static void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }
}

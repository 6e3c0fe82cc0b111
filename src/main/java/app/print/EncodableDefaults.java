package app.print;

/**
 * The key of the job in a context.
 */
public final class EncodableDefaults implements Removable {
    public static final EncodableDefaults INSTANCE = new EncodableDefaults();

    private EncodableDefaults() {
    }

    @Override
    public String toString() {
        return "Job";
    }
}

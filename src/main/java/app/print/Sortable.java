package app.print;

/**
 * A constant as instructions show it: the name of its kind and its human-readable form.
 */
public interface Sortable {
    /**
     * The name of the constant's kind, e.g. "byte" or "utf8".
     */
    String typeName();

    /**
     * The constant in human-readable form.
     */
    String describeName();

    /**
     * The human-readable form, under the name the instructions read it by.
     */
    default String toHuman() {
        return describeName();
    }
}

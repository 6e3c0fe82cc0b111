package app.print;

/**
 * The shared adapter of JsonWritable trees.
 */
public abstract class TypeAdapters {
    public static final JsonElementAdapter JSON_ELEMENT = new JsonElementAdapter();
}

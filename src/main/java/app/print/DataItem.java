package app.print;

import com.android.dx.dex.file.ItemType;

/**
 * Base class for the items written to a dex file.
 */
public abstract class DataItem {

    /**
     * Gets the {@link ItemType} constant that indicates what particular
     * concrete type this instance is.
     *
     * @return {@link ItemType} constant
     */
    public abstract ItemType getType();

    /**
     * Gets the size of this instance, in bytes, when written.
     *
     * @return the write size, in bytes
     */
    public abstract int getSize();

    /**
     * Writes the contents of this instance to the given output.
     */
    public abstract void writeTo(EncodeContext context, DumpWriter out);

    /**
     * Generates any necessary alignment padding.
     *
     * @param context {@code non-null;} context to use
     */
    public abstract void align(EncodeContext context);
}

package app.print;

import java.util.Collection;

/**
 * A section made of items: it gives their offsets, prepares them, sizes and writes them.
 */
public abstract class AbstractBlock extends Section {
    public AbstractBlock(String name, EncodeContext context, int alignment) {
        super(name, context, alignment);
    }

    /**
     * The items of this section, in file order.
     */
    public abstract Collection<? extends DataItem> items();

    /**
     * The items, under the name SizedBlock reads them by.
     */
    public final Collection<? extends DataItem> children() {
        return items();
    }

    /**
     * The offset in the file of child, an item of this section.
     */
    public abstract int getChildOffset(DataItem child);

    /**
     * Gets the items ready to be written.
     */
    public abstract void prepareAndWrite();

    /**
     * The size of the section's contents, in bytes.
     */
    public abstract int size2();

    public abstract void write(DumpWriter out);
}

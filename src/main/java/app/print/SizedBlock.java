/*
 * Abstract block whose children all have one size, so a child's position is its index times that
 * size past the block's fileOffset. prepareAndWrite runs the subclass's prepare and then aligns
 * each child. write outputs each child followed by alignment padding.
 */
package app.print;

import java.util.Collection;

/**
 * Base class for blocks whose children all have the same size.
 */
public abstract class SizedBlock extends AbstractBlock {

    public SizedBlock(String label, EncodeContext writer, int alignment) {
        super(label, writer, alignment);
    }

    /**
     * Called before the children are aligned.
     */
    public abstract void prepare();

    @Override
    public final int getChildOffset(DataItem child) {
        IndexedDataItem itm = (IndexedDataItem) child;
        int index = itm.getIndex();
        // For example, size 8 and index 3 give childOffset 24, which is added to fileOffset.
        // fileOffset must already be set to a non-negative value.
        int childOffset = itm.getSize() * index;

        if (childOffset < 0) {
            throw new IllegalArgumentException("relative < 0");
        }

        if (fileOffset < 0) {
            throw new RuntimeException("fileOffset not yet set");
        }

        return fileOffset + childOffset;
    }

    @Override
    public final void prepareAndWrite() {
        prepare();
        for (DataItem child : children()) {
            child.align(context);
        }
    }

    @Override
    public final int size2() {
        Collection<? extends DataItem> items = children();
        int items_size = items.size();
        // The total is the first child's size times the child count, which holds only because all
        // children share one size; an empty block is 0.
        return items_size == 0 ? 0 : items.iterator().next().getSize() * items_size;
    }

    @Override
    public final void write(DumpWriter out) {
        for (DataItem child : children()) {
            child.writeTo(context, out);
            out.align(alignment);
        }
    }
}

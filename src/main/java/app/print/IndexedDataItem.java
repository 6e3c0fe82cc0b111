package app.print;

/**
 * An item that has an index in its section, given once.
 */
public abstract class IndexedDataItem extends DataItem {
    public int index = -1;

    public final int getIndex() {
        if (index < 0) {
            throw new RuntimeException("index not yet set");
        }
        return index;
    }

    public final void setIndex(int index) {
        if (this.index != -1) {
            throw new RuntimeException("index already set");
        }
        this.index = index;
    }
}

package app.print;

/**
 * The id entry of a field or method reference, 8 bytes in the file; {@link #owner} is the class
 * that declares the member.
 */
public abstract class ReferenceItem extends IndexedDataItem {
    public final Handler2 owner;

    public ReferenceItem(Handler2 owner) {
        if (owner == null) {
            throw new NullPointerException("owner == null");
        }
        this.owner = owner;
    }

    @Override
    public final int getSize() {
        return 8;
    }

    /**
     * The declaring class's type must be in the file's pool.
     */
    @Override
    public void align(EncodeContext context) {
        context.pool.intern(owner.classType);
    }
}
